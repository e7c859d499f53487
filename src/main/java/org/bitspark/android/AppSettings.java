/*
 * Process-wide settings: the installed version code, and the auth token saved for requests.
 */
package org.bitspark.android;

public class AppSettings {
    public static int versionCode;
    public static String requestHeader;
}
