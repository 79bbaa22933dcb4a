// Stand-in for Google Play Games' API client: no network; connect() signs in at once.
package com.google.android.gms.common.api;

import android.content.Context;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

public class GoogleApiClient {
    public final Set<String> unlockedAchievements = new LinkedHashSet<String>();
    public final Map<String, Long> submittedScores = new LinkedHashMap<String, Long>();
    private boolean connected;

    public GoogleApiClient(Context context) {
    }

    public void connect() {
        connected = true;
    }

    public boolean isConnected() {
        return connected;
    }
}
