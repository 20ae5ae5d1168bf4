/*
 * Keeps string values in one private SharedPreferences file and reads them back by key; every key
 * shares that one file.
 */
package com.example.zhibaoteacher.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 本地保存的登录信息等（id、classid、termid、gradeid…）
 */
public class LocalData {

    private static final String NAME = "zhibaoteacher";

    public String GetStringData(Context context, String key) {
        // A key that was never saved reads as an empty string.
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE).getString(key, "");
    }

    public void SaveData(Context context, String key, String value) {
        SharedPreferences.Editor editor = context.getSharedPreferences(NAME, Context.MODE_PRIVATE).edit();
        editor.putString(key, value);
        // apply updates the in-memory values at once and writes to disk in the background, so a
        // read right after sees the new value.
        editor.apply();
    }
}
