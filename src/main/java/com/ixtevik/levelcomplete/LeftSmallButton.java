package com.ixtevik.levelcomplete;

import com.google.android.gms.games.Games;

public final class LeftSmallButton extends org.andengine.c.e.c {
    boolean pressed;
    final LevelCompleteScene this$0;
 
 
    public LeftSmallButton(LevelCompleteScene levelcompletescene, float f, 
            org.andengine.opengl.c.c.c texture, org.andengine.opengl.d.e vbom) {
        // Achievements button near the top at y 520; the caller moves it to x -1000 when services
        // are disabled.
        super(f, 520F, texture, vbom);
        pressed = false;
        this.this$0 = levelcompletescene;
    }
 
    @Override
    public final boolean a(org.andengine.e.b.a_2 sceneevent, float f, float f1) {
        super.a(sceneevent, f, f1);
 
        if (sceneevent.e()) {
            if (com.ixtevik.manager.GameState.getInstance().clickSound != null)
                com.ixtevik.manager.GameState.getInstance().clickSound.e();
            pressed = true;
            return true;
        }
        if (sceneevent.f() && pressed) {
        	// Logged on every release, whether or not the client is connected.
        	com.ixtevik.manager.GameState.getInstance().activity.logEvent("ACHIEVEMENT_CLICK", "LEVEL_COMPLETE");
            // When not connected, a release only starts a connect; the player must tap again once
            // it succeeds.
            if (com.ixtevik.manager.GameState.getInstance().googleApiClient.isConnected()) {
                // The request code 1234567 is what the activity result handler sees for this
                // screen.
                com.ixtevik.manager.GameState.getInstance().activity.startActivityForResult(
                        Games.Achievements.getAchievementsIntent(this$0.googleApiClient),
                        1234567);
            }
            else {
                com.ixtevik.manager.GameState.getInstance().googleApiClient.connect();
            }
            return true;
        } else {
            return true;
        }
    }
}
