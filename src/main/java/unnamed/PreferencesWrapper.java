/*
 * Reads preferences with fixed defaults and writes single values synchronously.
 */
package unnamed;

import android.content.SharedPreferences;

/**
 * Small wrapper over SharedPreferences; each put commits at once.
 */
public final class PreferencesWrapper {
    private SharedPreferences preferences;

    public PreferencesWrapper(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    public final boolean getBoolean(String key) {
        // A missing key reads as false here, and as "" in getString.
        return preferences.getBoolean(key, false);
    }

    public final String getString(String key) {
        return preferences.getString(key, "");
    }

    public final void putString(String key, String value) {
        // commit() writes before it returns, so a read right after sees the value. Each put opens
        // its own editor.
        preferences.edit().putString(key, value).commit();
    }

    public final void putBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).commit();
    }
}
