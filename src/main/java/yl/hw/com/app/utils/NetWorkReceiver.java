/*
 * Keeps a static flag of whether a network connection is up, updated on each connectivity
 * broadcast this receiver gets.
 */
package yl.hw.com.app.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 监听网络状态，请求前读取isNetWorkOk
 */
public class NetWorkReceiver extends BroadcastReceiver {
    /**
     * Starts as true, so requests go ahead until a broadcast reports otherwise.
     */
    public static boolean isNetWorkOk = true;

    @Override
    public void onReceive(Context context, Intent intent) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // No active network counts as offline, and so does a network that exists but is not yet
        // connected.
        isNetWorkOk = info != null && info.isConnected();
        MyLog.e("===网络状态:" + isNetWorkOk);
    }
}
