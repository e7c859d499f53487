/*
 * Keeps the logged-in auth data and builds endpoint URLs from the stored server base plus the
 * lowercased enum name, e.g. AUTH gives base + "auth".
 */
package data;

import org.bitspark.android.beans.AuthBean;

import util.Prefs;

public class UserSession {
    public static AuthBean currentAuth;

    public enum Endpoint { AUTH, EVENTS, UPDATE }

    public static String getUrl(Endpoint e) {
        return Prefs.getString("server", "http://localhost:8765/") + e.name().toLowerCase();
    }
}
