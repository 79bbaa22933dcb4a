// The "coin_prefs" SharedPreferences file (the coin store).
package prefs;

import android.content.Context;

/**
 * A new wrapper is made on each call, always over the same private "coin_prefs" file.
 */
public final class CoinPreferences extends PreferenceFile {
    private CoinPreferences(Context context) {
        super(context.getSharedPreferences("coin_prefs", Context.MODE_PRIVATE));
    }

    public static CoinPreferences getInstance(Context context) {
        return new CoinPreferences(context);
    }
}
