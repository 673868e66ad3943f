/*
 * Wraps one SharedPreferences file named "gxyhf", opened on the first getInstance call and reused
 * afterwards. It stores the account, password, voice switch, push alias and push code. Account,
 * password and voice writes use commit, which writes before returning, while alias, push code and
 * clear use apply, which writes in the background.
 */
package com.jc.yhf.util;

import android.content.Context;
import android.content.SharedPreferences;

public class ShareUtil {

    private static final String PREFERENCE_NAME = "gxyhf";
    private static ShareUtil instance;

    private SharedPreferences sharedPreferences;

    private ShareUtil(Context cxt) {
        if (null == sharedPreferences) {
            // Mode 0 is Context.MODE_PRIVATE.
            sharedPreferences = cxt.getSharedPreferences(PREFERENCE_NAME, 0);
        }
    }

    public static ShareUtil getInstance(Context cxt) {

        // Only the first call's Context is used; later Contexts are ignored once the instance
        // exists.
        if (null == instance) {
            instance = new ShareUtil(cxt);
        }

        return instance;
    }

    public void put_account(String set) {
        sharedPreferences.edit().putString("account", set).commit();
    }

    public String get_account() {
        return sharedPreferences.getString("account", "");
    }
    public void put_password(String set) {
        sharedPreferences.edit().putString("password", set).commit();
    }

    public String get_password() {
        return sharedPreferences.getString("password", "");
    }

    public void put_voice(boolean set) {
        sharedPreferences.edit().putBoolean("voice", set).commit();
    }

    public boolean get_voice() {
        // Voice defaults to on when it was never written. SpeechSynthesizerTool reads this value
        // to decide whether play queues text.
        return sharedPreferences.getBoolean("voice", true);
    }

    public void putAlias(String alias) {
        sharedPreferences.edit().putString("alias", alias).apply();
    }

    public String getAlias() {
       return sharedPreferences.getString("alias","");
    }

    public void setPushCode(int pushCode){
        sharedPreferences.edit().putInt("pushCode",pushCode).apply();
    }

    public int getPushCode(){
        // The push code defaults to 1 when unset.
        return sharedPreferences.getInt("pushCode",1);
    }


    public void clear(){
        // Clearing removes every key in this file, so voice and push code fall back to their
        // defaults.
        sharedPreferences.edit().clear().apply();
    }

}
