/*
 * Creates one shared wrapper around the private "preference_cache" preferences file on first use,
 * and offers typed reads with defaults and typed writes.
 */
package shared.util;

import android.content.Context;
import android.content.SharedPreferences;

import app.data.AppContext;

/**
 * 全局配置缓存（SharedPreferences），取 AppContext 的 context
 */
public class PreferenceCache {
    public static PreferenceCache instance;
    public SharedPreferences preferences;

    public static PreferenceCache getInstance() {
        if (instance == null) {
            // The context comes from AppContext on the first call, so AppContext must be ready
            // before the first getInstance.
            instance = new PreferenceCache();
            instance.preferences = AppContext.INTERFACE.getContext().getSharedPreferences("preference_cache", Context.MODE_PRIVATE);
        }
        return instance;
    }

    /**
     * A missing key reads as an empty string.
     */
    public String getString(String key) { return preferences.getString(key, ""); }
    /**
     * apply saves to disk in the background, while reads through the same preferences object see
     * the new value at once.
     */
    public void putString(String key, String value) { preferences.edit().putString(key, value).apply(); }
    public boolean getBoolean(String key, boolean defaultValue) { return preferences.getBoolean(key, defaultValue); }
    public void putBoolean(String key, boolean value) { preferences.edit().putBoolean(key, value).apply(); }
    /**
     * A missing int key reads as 0.
     */
    public int getInt(String key) { return getInt(key, 0); }
    public int getInt(String key, int defaultValue) { return preferences.getInt(key, defaultValue); }
    public void putInt(String key, int value) { preferences.edit().putInt(key, value).apply(); }
}
