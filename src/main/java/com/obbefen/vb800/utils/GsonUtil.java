/*
 * Converts objects to and from JSON with Gson. The exposeGson instance handles only fields marked
 * @Expose, while GSON and the methods built on it cover every field. The byte-array and string
 * methods log the JSON they handled in a finally block, so the log is written even when the method
 * returns null or parsing throws.
 */
package com.obbefen.vb800.utils;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.obbefen.logger.Logger;

import java.io.UnsupportedEncodingException;

public class GsonUtil {
    private static final String TAG = "GsonUtil";
    public static final String charSet = "UTF-8";
    public static final Gson GSON = new Gson();
    public static Gson exposeGson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();

    public static <T> byte[] toJson(T cmd) throws UnsupportedEncodingException {
        String json = exposeGson.toJson(cmd);
        try {
            if (TextUtils.isEmpty(json))
                return null;
            return json.getBytes(charSet);
        } finally {
            Logger.i(TAG, json);
        }
    }

    public static <T> String toJsonAllFields(T target){
        return GSON.toJson(target);
    }

    public static <T> String toStringJson(T cmd) throws UnsupportedEncodingException {
        String json = exposeGson.toJson(cmd);
        try {
            if (TextUtils.isEmpty(json)) {
                return null;
            }
            return json;
        } finally {
            Logger.i(TAG, json);
        }
    }

    public static <T> T toObj(Class<T> clazz, byte[] dataInfo) throws UnsupportedEncodingException {
        String jsonStr = new String(dataInfo, GsonUtil.charSet);
        try {
            // filter json string
            int indexLeft = jsonStr.indexOf('{');
            int indexRight = jsonStr.lastIndexOf('}', jsonStr.length() - 1);
            // Text with no '{', or whose last '}' comes before the first '{', yields null without
            // calling Gson.
            if (indexLeft < 0 || indexRight <= indexLeft)
                return null;

            // Trims to the span from the first '{' to the last '}'. For example, xx{"a":1}yy gives
            // indexLeft 2 and indexRight 8 and becomes {"a":1}. When '}' is the last character,
            // only the prefix is dropped.
            if (indexRight == jsonStr.length() - 1)
                jsonStr = jsonStr.substring(indexLeft);
            else
                jsonStr = jsonStr.substring(indexLeft, indexRight + 1);
            return GsonUtil.exposeGson.fromJson(jsonStr, clazz);
        } finally {
            Logger.i(TAG, jsonStr);
        }
    }

    /**
     * Applies the same trimming as the byte-array overload, after a null check that returns null
     * directly.
     */
    public static <T> T toObj(Class<T> clazz, String jsonStr) throws UnsupportedEncodingException {
        if (jsonStr == null)
            return null;
        try {
            // filter json string
            int indexLeft = jsonStr.indexOf('{');
            int indexRight = jsonStr.lastIndexOf('}', jsonStr.length() - 1);
            if (indexLeft < 0 || indexRight <= indexLeft)
                return null;

            if (indexRight == jsonStr.length() - 1)
                jsonStr = jsonStr.substring(indexLeft);
            else
                jsonStr = jsonStr.substring(indexLeft, indexRight + 1);
            return GsonUtil.exposeGson.fromJson(jsonStr, clazz);
        } finally {
            Logger.i(TAG, jsonStr);
        }
    }

    public static <T> T fromJson(String json, Class<T> clazz) {
        try {
            // Any parse or state failure is printed and turned into a null result, so callers
            // cannot tell bad JSON from a JSON null.
            return GSON.fromJson(json, clazz);
        } catch (JsonSyntaxException e){
            e.printStackTrace();
        } catch (IllegalStateException e){
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

}
