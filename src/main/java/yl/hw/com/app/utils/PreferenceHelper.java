/*
 * Serializes an object with Java serialization, stores the bytes as a Base64 string under a key,
 * and rebuilds the object on read.
 */
package yl.hw.com.app.utils;

import android.content.Context;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * 以序列化的形式把对象保存到SharedPreferences。mode保留给调用者；文件总是私有的，
 * 因为Android不再允许MODE_WORLD_READABLE（targetSdk 24起抛出SecurityException）。
 */
public class PreferenceHelper {

    /**
     * The object and everything it refers to must be Serializable; otherwise writeObject throws,
     * the error is only logged, and nothing is stored.
     */
    public static void saveObject(Context context, Object object, int mode, String name, String key) {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(bytes);
            out.writeObject(object);
            out.close();
            // commit writes synchronously, so a readObject call right afterwards sees the value.
            context.getSharedPreferences(name, Context.MODE_PRIVATE).edit()
                    .putString(key, Base64.encodeToString(bytes.toByteArray(), Base64.DEFAULT)).commit();
        } catch (Exception e) {
            MyLog.e("===保存失败:" + key, e);
        }
    }

    /**
     * 没有保存过或读取失败时返回null
     */
    public static Object readObject(Context context, String name, String key, int mode) {
        String saved = context.getSharedPreferences(name, Context.MODE_PRIVATE).getString(key, null);
        if (saved == null) {
            return null;
        }
        try {
            // Base64 DEFAULT is used for both encoding and decoding, so the line breaks it adds
            // are accepted on read.
            ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(Base64.decode(saved, Base64.DEFAULT)));
            // The caller casts the result; if the stored class has changed incompatibly,
            // deserializing throws and null comes back.
            Object object = in.readObject();
            in.close();
            return object;
        } catch (Exception e) {
            MyLog.e("===读取失败:" + key, e);
            return null;
        }
    }
}
