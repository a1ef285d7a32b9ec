package org.renvora.sdk.privacy;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class SPUtil {
    /**
     * Stores the value in the app's shared preferences under the key, as its own type; any other
     * type is stored as its string.
     */
    public static void put(Context context, String key, Object value) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            // A null value is stored as the string "null", and a Double as its text, such as 1.5
            // as "1.5".
            editor.putString(key, String.valueOf(value));
        }
        // apply returns at once and writes in the background, so a failed write is not reported.
        editor.apply();
    }
}
