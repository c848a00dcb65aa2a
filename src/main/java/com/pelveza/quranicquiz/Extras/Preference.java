/*
 * Static helpers that read, write and delete values in named private SharedPreferences files,
 * taking the file name and a Context on each call. When a key is absent, reads fall back to
 * "default" for strings, false for booleans and 0 for ints. A missing key therefore looks the same
 * as one stored with that value.
 */
package com.pelveza.quranicquiz.Extras;

import android.content.Context;
import android.content.SharedPreferences;

public class Preference {
    private final static int PREFERENCE_MODE_PRIVATE = Context.MODE_PRIVATE;

    public static SharedPreferences getPrefs(String prefs, Context act) {
        return act.getSharedPreferences(prefs, PREFERENCE_MODE_PRIVATE);
    }

    public static String getMyStringPref(String prefFile, String key, Context act) {
        return getPrefs(prefFile, act).getString(key, "default");
    }

    public static boolean getMyBooleanPref(String prefFile, String key, Context act) {
        return getPrefs(prefFile, act).getBoolean(key, false);
    }

    public static int getMyIntPref(String prefFile, String key, Context act) {
        return getPrefs(prefFile, act).getInt(key, 0);
    }

    public static void setMyStringPref(String prefFile, String key, Context act, String value) {
        SharedPreferences settings = getPrefs(prefFile, act);
        SharedPreferences.Editor prefsPrivateEditor = settings.edit();
        // commit writes synchronously on the calling thread, so the value is on disk before this
        // method returns.
        prefsPrivateEditor.putString(key, value).commit();
    }

    public static void setMyBooleanPref(String prefFile, String key, Context act, boolean value) {
        SharedPreferences settings = getPrefs(prefFile, act);
        SharedPreferences.Editor prefsPrivateEditor = settings.edit();
        prefsPrivateEditor.putBoolean(key, value).commit();
    }

    public static void setMyIntPref(String prefFile, String key, Context act, int value) {
        SharedPreferences settings = getPrefs(prefFile, act);
        SharedPreferences.Editor prefsPrivateEditor = settings.edit();
        prefsPrivateEditor.putInt(key, value).commit();
    }

    public static void remove(String prefFile, String key, Context act) {
        SharedPreferences settings = getPrefs(prefFile, act);
        SharedPreferences.Editor settingsEditor = settings.edit();
        settingsEditor.remove(key).commit();
    }

    public static void removeAll(String prefFile, Context act) {
        SharedPreferences settings = getPrefs(prefFile, act);
        SharedPreferences.Editor settingsEditor = settings.edit();
        // clear removes every key in this one file only and leaves other preference files
        // untouched.
        settingsEditor.clear().commit();
    }
}
