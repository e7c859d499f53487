/*
 * Reads values from the application's private "prefs" SharedPreferences on every call.
 * SpkApplication.onCreate must have set the context first.
 */
package util;

import android.content.Context;
import android.content.SharedPreferences;

import org.bitspark.android.SpkApplication;

public class Prefs {
    public static SharedPreferences prefs() {
        return SpkApplication.getContext().getSharedPreferences("prefs", Context.MODE_PRIVATE);
    }

    public static int getInt(String key, int def) {
        return prefs().getInt(key, def);
    }

    public static String getString(String key, String def) {
        return prefs().getString(key, def);
    }
}
