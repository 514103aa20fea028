/*
 * Reads and writes values in the private SharedPreferences file named "config". put picks the
 * typed setter from the value's runtime class, then passes the editor to EditorCompat, which calls
 * apply when the Editor class exposes it and commit otherwise. The getters return defValue when a
 * key is missing.
 */
package com.obdafen.commonlib.uiutils;

import android.content.Context;
import android.content.SharedPreferences;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * 工具类
 * SharedPreferences
 */
public class SpUtils {

    //这个是保存用户设置数据的
    public static void put(Context context, String key, Object data) {
        SharedPreferences sp = context.getSharedPreferences("config",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sp.edit();

        // A Double or any other type is stored as its toString text, e.g. 1.5 becomes the string
        // "1.5"; null data fails every instanceof test and throws at toString.
        if (data instanceof String) {
            edit.putString(key, (String) data);
        } else if (data instanceof Integer) {
            edit.putInt(key, (int) data);
        } else if (data instanceof Boolean) {
            edit.putBoolean(key, (boolean) data);
        } else if (data instanceof Float) {
            edit.putFloat(key, (float) data);
        } else if (data instanceof Long) {
            edit.putLong(key, (long) data);
        } else {
            edit.putString(key, data.toString());
        }

        EditorCompat.apply(edit);
    }

    //这个是得到用户设置数据的
    public static String getString(Context context, String key, String defValue) {
        return getString2(context, key, defValue);
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return getBoolean2(context, key, defValue);
    }

    /**
     * Reading a key with a getter of a different type than the one it was stored with, such as
     * getString2 on an Integer, makes SharedPreferences throw ClassCastException.
     */
    public static String getString2(Context context, String key, String defValue) {
        SharedPreferences sp = context.getSharedPreferences("config",
                Context.MODE_PRIVATE);
        return sp.getString(key, defValue);
    }

    //这个是得到用户设置数据的
    public static int getInt2(Context context, String key, int defValue) {
        SharedPreferences sp = context.getSharedPreferences("config",
                Context.MODE_PRIVATE);
        return sp.getInt(key, defValue);
    }


    //这个是得到用户设置数据的
    public static boolean getBoolean2(Context context, String key, boolean defValue) {
        SharedPreferences sp = context.getSharedPreferences("config",
                Context.MODE_PRIVATE);
        return sp.getBoolean(key, defValue);
    }

    private static class EditorCompat {
        /**
         * Looked up once when EditorCompat loads; it is null if the method isn't found.
         */
        private static final Method applyMethod = findApplyMethod();

        private static Method findApplyMethod() {
            try {
                Class<SharedPreferences.Editor> cls = SharedPreferences.Editor.class;
                return cls.getMethod("apply");
            } catch (NoSuchMethodException unused) {
                // fall through
            }
            return null;
        }

        /**
         * apply queues the disk write and returns at once, while commit writes synchronously and
         * returns a success flag, which is dropped here.
         */
        public static void apply(SharedPreferences.Editor editor) {
            try {
                if (applyMethod != null) {
                    applyMethod.invoke(editor);
                    return;
                }
            } catch (IllegalArgumentException unused) {
                // fall through
            } catch (IllegalAccessException unused) {
                // fall through
            } catch (InvocationTargetException unused) {
                // fall through
            }
            // Reached when apply is missing or the reflective call throws, so the edit is still
            // saved.
            editor.commit();
        }
    }
}
