/*
 * Exposes a method to JavaScript running in a WebView that shows the passed string as a long toast
 * in the stored context.
 */
package yl.hw.com.app.utils;

import android.content.Context;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

public class JavaScriptObject {
    Context mContxt;

    public JavaScriptObject(Context mContxt) {
        this.mContxt = mContxt;
    }

    @JavascriptInterface//被js调用的方法必须加入@JavascriptInterface  否则无法交互
    public void alert(String type) {//被js调用的方法
        Toast.makeText(mContxt, type, Toast.LENGTH_LONG).show();
    }
}
