// Thin wrapper over the "score_prefs" SharedPreferences file (the score store).
package prefs;

import android.content.Context;
import android.content.SharedPreferences;

public final class ScorePrefs {
    private final SharedPreferences prefs;

    private ScorePrefs(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    public static ScorePrefs getInstance(Context context) {
        return new ScorePrefs(context.getSharedPreferences("score_prefs", Context.MODE_PRIVATE));
    }

    public String getString(String key, String defValue) {
        return prefs.getString(key, defValue);
    }

    public int getInt(String key) {
        return prefs.getInt(key, 0);
    }

    public boolean getBoolean(String key) {
        return prefs.getBoolean(key, false);
    }

    public boolean contains(String key) {
        return prefs.contains(key);
    }

    public SharedPreferences.Editor edit() {
        return prefs.edit();
    }
}
