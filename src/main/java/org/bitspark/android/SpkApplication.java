/*
 * Stores the application in a static field so Toasts and preferences can reach a Context, and
 * reads the installed versionCode into AppSettings at startup.
 */
package org.bitspark.android;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;

public class SpkApplication extends Application {
    public static Context context;

    public static Context getContext() {
        return context;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
        try {
            AppSettings.versionCode = getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // The app should always find its own package, so this is rethrown unchecked rather
            // than handled.
            throw new RuntimeException(e);
        }
    }
}
