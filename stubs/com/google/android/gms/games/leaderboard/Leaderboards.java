// Stand-in for Google Play Games' leaderboards API: records scores on the client, no network.
package com.google.android.gms.games.leaderboard;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;

public class Leaderboards {
    public void submitScore(GoogleApiClient client, String boardId, long score) {
        if (client.isConnected()) {
            client.submittedScores.put(boardId, Long.valueOf(score));
        }
    }

    public Intent getAllLeaderboardsIntent(GoogleApiClient client) {
        return new Intent("com.google.android.gms.games.SHOW_LEADERBOARDS");
    }
}
