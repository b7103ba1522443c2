/*
 * Wraps one private SharedPreferences file with string and boolean getters and setters, plus typed
 * get overloads and a put that picks the setter by the value's type.
 */
package app.ui;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefsStore {
    public SharedPreferences preferences;

    public PrefsStore(Context context,String file) {
        preferences = context.getSharedPreferences(file, Context.MODE_PRIVATE);
    }

    public String getString(String key, String defaultValue) { return preferences.getString(key, defaultValue);}

    public boolean putString(String key, String value) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(key, value);
        // commit writes synchronously and returns whether the write succeeded, and each put method
        // passes that result back.
        return editor.commit();
    }

    public Boolean getBoolean(String key, Boolean defaultValue) { return preferences.getBoolean(key, defaultValue);}

    public boolean putBoolean(String key, Boolean value) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(key, value);
        return editor.commit();
    }

    public boolean get(String key, boolean defaultValue) { return getBoolean(key, defaultValue); }

    public String get(String key, String defaultValue) { return getString(key, defaultValue); }

    public boolean put(String key, Object value) {
        // Only Boolean values are stored as booleans; anything else is stored as its
        // String.valueOf text, so 5 becomes "5" and null becomes "null".
        return value instanceof Boolean ? putBoolean(key, (Boolean) value) : putString(key, String.valueOf(value));
    }
}
