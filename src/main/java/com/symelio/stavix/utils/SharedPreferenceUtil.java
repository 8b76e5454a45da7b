/*
 * Static helpers for reading and writing private SharedPreferences files named by the caller. They
 * reach the file through the application context, except for one getString overload that takes its
 * own Context. Writes use commit(), so each put or remove is written synchronously on the calling
 * thread before the method returns. Besides primitives, it stores Serializable objects as Base64
 * text of their Java serialization and string lists as Gson JSON, and the matching getters reverse
 * those encodings.
 */
package com.symelio.stavix.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.symelio.stavix.SmartHomeApplication;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SharedPreferenceUtil {

    /**
     * Same effect as remove(): deletes one key from the named file and commits the change.
     */
    public static void removeUserAccount(String SHARED_PREFERENCES_USER, String key) {
        SmartHomeApplication.getApplication().getSharedPreferences(SHARED_PREFERENCES_USER, Context.MODE_PRIVATE).edit().remove(key).commit();
    }

    public static String getString(String SHARED_PREFERENCES_USER, String key, String default_value) {
        SharedPreferences sharedPreferences = SmartHomeApplication.getApplication().getSharedPreferences(SHARED_PREFERENCES_USER, Context.MODE_PRIVATE);
        return sharedPreferences.getString(key, default_value);
    }

    /**
     * Identical to the overload above, but reads through the supplied context instead of the
     * application.
     */
    public static String getString(Context context, String SHARED_PREFERENCES_USER, String key, String default_value) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(SHARED_PREFERENCES_USER, Context.MODE_PRIVATE);
        return sharedPreferences.getString(key, default_value);
    }

    public static int getInt(String SHARED_PREFERENCES_USER, String key, int default_value) {
        SharedPreferences sharedPreferences = SmartHomeApplication.getApplication().getSharedPreferences(SHARED_PREFERENCES_USER, Context.MODE_PRIVATE);
        return sharedPreferences.getInt(key, default_value);
    }

    /**
     * The int default is widened to long, and the primitive result is boxed into a Long.
     */
    public static Long getLong(String SHARED_PREFERENCES_USER, String key, int default_value) {
        SharedPreferences sharedPreferences = SmartHomeApplication.getApplication().getSharedPreferences(SHARED_PREFERENCES_USER, Context.MODE_PRIVATE);
        return sharedPreferences.getLong(key, default_value);
    }

    public static boolean getBoolean(String SHARED_PREFERENCES_USER, String key, boolean default_value) {
        SharedPreferences sharedPreferences = SmartHomeApplication.getApplication().getSharedPreferences(SHARED_PREFERENCES_USER, Context.MODE_PRIVATE);
        return sharedPreferences.getBoolean(key, default_value);
    }

    public static void putString(String SHARED_PREFERENCES_USER, String key, String value) {
        SharedPreferences sharedPreferences = SmartHomeApplication.getApplication().getSharedPreferences(SHARED_PREFERENCES_USER, Context.MODE_PRIVATE);
        sharedPreferences.edit().putString(key, value).commit();
    }

    public static void putInt(String SHARED_PREFERENCES_USER, String key, int value) {
        SharedPreferences sharedPreferences = SmartHomeApplication.getApplication().getSharedPreferences(SHARED_PREFERENCES_USER, Context.MODE_PRIVATE);
        sharedPreferences.edit().putInt(key, value).commit();
    }

    public static void putBoolean(String SHARED_PREFERENCES_USER, String key, boolean value) {
        SharedPreferences sharedPreferences = SmartHomeApplication.getApplication().getSharedPreferences(SHARED_PREFERENCES_USER, Context.MODE_PRIVATE);
        sharedPreferences.edit().putBoolean(key, value).commit();
    }

    public static void remove(String SHARED_PREFERENCES_USER, String key) {
        SharedPreferences sharedPreferences = SmartHomeApplication.getApplication().getSharedPreferences(SHARED_PREFERENCES_USER, Context.MODE_PRIVATE);
        sharedPreferences.edit().remove(key).commit();
    }


    /**
     * 保存一个可序列化的对象
     * @param SHARED_PREFERENCES_USER
     * @param key
     * @param obj
     */
    public static void putBean(String SHARED_PREFERENCES_USER, String key, Object obj){

        // The check runs before any I/O, so a non-Serializable object throws
        // IllegalArgumentException and nothing is written.
        if(obj instanceof Serializable){//判断传递过来的对象是否实现了 Serializable 接口

            try {
                ByteArrayOutputStream baos=new ByteArrayOutputStream();
                // writeObject also serializes everything the object references. Every object it
                // reaches must therefore be Serializable, or it throws NotSerializableException,
                // an IOException caught below.
                ObjectOutputStream oos=new ObjectOutputStream(baos);
                //将对象序列化写入 byte 缓存
                oos.writeObject(obj);
                //将序列化的数据转为Base64保存
                String bytesToHexString = new String(Base64.encode(baos.toByteArray()));
                SharedPreferences sharedPreferences = SmartHomeApplication.getApplication().getSharedPreferences(SHARED_PREFERENCES_USER, Context.MODE_PRIVATE);
                //保存该Base64字符串
                sharedPreferences.edit().putString(key,bytesToHexString).commit();

            } catch (IOException e) {
                // On a serialization failure the error is only printed. The key keeps its previous
                // value and the caller is not told.
                e.printStackTrace();
            }
        }else{
            throw new IllegalArgumentException("the obj must implement Serializble");
        }
    }

    /**
     * Returns the deserialized object, which the caller must cast. It returns null when the key is
     * missing or empty, and also when decoding or deserializing fails, because every exception is
     * caught. An object saved from a class that has since changed can fail here and then reads as
     * absent.
     */
    public static Object getBean(String SHARED_PREFERENCES_USER,String key) {

        Object obj = null;
        try {
            SharedPreferences sharedPreferences = SmartHomeApplication.getApplication().getSharedPreferences(SHARED_PREFERENCES_USER, Context.MODE_PRIVATE);
            // A missing key reads as the empty string, so one check covers both absent and blank
            // values.
            String string = sharedPreferences.getString(key, "");
            if (string.equals("")) {
                return null;
            }
            byte[] stringToBytes = Base64.decode(string);
            ByteArrayInputStream bais = new ByteArrayInputStream(stringToBytes);
            ObjectInputStream ois = new ObjectInputStream(bais);
            obj = ois.readObject();

        } catch (Exception e) {
            e.printStackTrace();
        }

        return obj;

    }

    /**
     * Stored with putLong, so it must be read back with getLong. Reading the key as an int or a
     * String throws ClassCastException.
     */
    public static void putLong(String SHARED_PREFERENCES_USER, String key, long value) {
        SharedPreferences sharedPreferences = SmartHomeApplication.getApplication().getSharedPreferences(SHARED_PREFERENCES_USER, Context.MODE_PRIVATE);
        sharedPreferences.edit().putLong(key, value).commit();
    }



    public static void putStrList(String SHARED_PREFERENCES_USER, String key, List<String> strList) {
            // A null or empty list writes nothing, so whatever was stored under the key before
            // stays in place. Use remove() to clear it.
            if (strList != null && strList.size() > 0) {
                SharedPreferences mSharedPreferences = SmartHomeApplication.getApplication().getSharedPreferences(SHARED_PREFERENCES_USER, Context.MODE_PRIVATE);
                Gson gson = new Gson();
                String json = gson.toJson(strList);
                mSharedPreferences.edit().putString(key, json).commit();
            }
    }

    public static ArrayList<String> getStrList(String SHARED_PREFERENCES_USER, String key) {
        ArrayList<String> lst = new ArrayList<>();
        SharedPreferences mSharedPreferences = SmartHomeApplication.getApplication().getSharedPreferences(SHARED_PREFERENCES_USER, Context.MODE_PRIVATE);
        // The null default marks a key that was never written, which yields a new empty list.
        String json = mSharedPreferences.getString(key, null);
        if(json == null) {
            return lst;
        }
        Gson gson = new Gson();
        // The TypeToken keeps the element type, so Gson builds a list of String. For example,
        // stored ["a","b"] comes back as a two-element list.
        lst = gson.fromJson(json, new TypeToken<List<String>>(){}.getType());
        return lst;
    }

}
