package com.umeng.update;

import android.content.Context;

/**
 * Stand-in for Umeng's update service (not served by any registry): it finds no update.
 */
public class UmengUpdateAgent {

    public static void setUpdateOnlyWifi(boolean updateOnlyWifi) {
    }

    public static void update(Context context) {
    }
}
