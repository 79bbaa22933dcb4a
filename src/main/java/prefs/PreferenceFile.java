// One SharedPreferences file with the getters the game uses.
package prefs;

import android.content.SharedPreferences;

public class PreferenceFile {
    private final SharedPreferences prefs;

    /**
     * Package-private, so only subclasses in prefs choose which file is wrapped.
     */
    PreferenceFile(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    public String getString(String key, String defValue) {
        return prefs.getString(key, defValue);
    }

    /**
     * A missing key reads as 0, and a missing boolean as false; use contains() to tell an absent
     * key from a stored 0 or false.
     */
    public int getInt(String key) {
        return prefs.getInt(key, 0);
    }

    public boolean getBoolean(String key) {
        return prefs.getBoolean(key, false);
    }

    public boolean contains(String key) {
        return prefs.contains(key);
    }

    /**
     * Changes made through the editor take effect only after commit or apply.
     */
    public SharedPreferences.Editor edit() {
        return prefs.edit();
    }
}
