// The "score_prefs" SharedPreferences file (the score store).
package prefs;

import android.content.Context;

public final class ScorePrefs extends PreferenceFile {
    private ScorePrefs(Context context) {
        super(context.getSharedPreferences("score_prefs", Context.MODE_PRIVATE));
    }

    /**
     * Each call wraps the private "score_prefs" file anew; the tests write world_unlocked1 to the
     * same file.
     */
    public static ScorePrefs getInstance(Context context) {
        return new ScorePrefs(context);
    }
}
