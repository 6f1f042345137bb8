/*
 * Static toast shortcuts. show, showLongMessage and showLongToast use LENGTH_LONG, while
 * showShortMessage and both showShortToast overloads use LENGTH_SHORT; the int overload takes a
 * string resource id. Each call builds and shows a new toast at once.
 */
package yl.hw.com.app.utils;

import android.content.Context;
import android.widget.Toast;

public class CommonToast {

    public static void show(Context context,String str){
        Toast.makeText(context,str,Toast.LENGTH_LONG).show();
    }
    public static void showShortMessage(Context context,String str){
        Toast.makeText(context,str,Toast.LENGTH_SHORT).show();
    }
    public static void showLongMessage(Context context,String str){
        Toast.makeText(context,str,Toast.LENGTH_LONG).show();
    }
    public static void showShortToast(Context context,String str){
        showShortMessage(context,str);
    }
    public static void showShortToast(Context context,int resId){
        Toast.makeText(context,resId,Toast.LENGTH_SHORT).show();
    }
    public static void showLongToast(Context context,String str){
        showLongMessage(context,str);
    }
}
