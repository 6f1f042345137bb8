/*
 * Wraps android Log with fixed tags: i always logs under "xhw", while both e overloads log under
 * "james" only when isLog is true.
 */
package yl.hw.com.app.utils;

import android.util.Log;

public class MyLog {

    public static boolean isLog= true;


    public static void i(String error) {
          Log.i("xhw",error);


    }

    public static void e(String errorText) {
        if (isLog)
            Log.e("james",errorText);
    }

    public static void e(String errorText, Throwable ex) {
        if (isLog)
            Log.e("james",errorText,ex);
    }
}
