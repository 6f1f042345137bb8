/*
 * Converts objects to and from JSON with one shared Gson instance, for single objects and for
 * typed lists.
 */
package yl.hw.com.app.utils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * JSON与实体类互相转换
 */
public class GsonTools {
    /**
     * Gson instances can be shared between threads, so one static instance serves every call.
     */
    private static final Gson gson = new Gson();

    public static String toJsonString(Object object) {
        return gson.toJson(object);
    }

    /**
     * 解析失败时返回null
     */
    public static <T> T parserJsonToArrayBean(String json, Class<T> clazz) {
        try {
            return gson.fromJson(json, clazz);
        } catch (Exception e) {
            MyLog.e("===解析失败:" + json, e);
            return null;
        }
    }

    public static <T> List<T> parserJsonToArrayBeans(String json, Class<T> clazz) {
        // Unlike the single-object method, parse errors here are not caught and reach the caller.
        return gson.fromJson(json, TypeToken.getParameterized(List.class, clazz).getType());
    }
}
