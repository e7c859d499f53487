// Stand-in for Tencent Mars xlog (not served here): hands log lines on to android.util.Log.
package com.tencent.mars.xlog;

public class Log {
    public static void i(String tag, String msg) {
        android.util.Log.i(tag, msg);
    }
}
