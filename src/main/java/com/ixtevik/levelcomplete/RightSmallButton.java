/*
 * Opens the Play Games list of all leaderboards from the level-complete dialog. An e() event plays
 * the click sound if loaded and sets pressed. An f() event after that logs LEADER_BOARD_CLICK,
 * then starts the leaderboards activity with request code 123456 when GameState's client is
 * connected, or calls connect() on it otherwise. Like the achievements button, it never checks
 * introDone.
 */
package com.ixtevik.levelcomplete;

import com.google.android.gms.games.Games;

public final class RightSmallButton extends org.andengine.c.e.c {
    boolean pressed;
    final LevelCompleteScene levelComplete;
 
    public RightSmallButton(LevelCompleteScene levelComplete, float x, 
            org.andengine.opengl.c.c.c texture, org.andengine.opengl.d.e vbom) {
        super(x, 520F, texture, vbom);
        pressed = false;
        this.levelComplete = levelComplete;
    }
 
    @Override
    public final boolean a(org.andengine.e.b.a_2 pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
        super.a(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
 
        if (pSceneTouchEvent.e()) {
            if (com.ixtevik.manager.GameState.getInstance().clickSound != null)
                com.ixtevik.manager.GameState.getInstance().clickSound.e();
            pressed = true;
            return true;
        }
        if (pSceneTouchEvent.f() && pressed) {
        	com.ixtevik.manager.GameState.getInstance().activity.logEvent("LEADER_BOARD_CLICK", "LEVEL_COMPLETE");
            // A disconnected client only begins connecting on this tap; the leaderboards open on a
            // later tap once it is connected.
            if (com.ixtevik.manager.GameState.getInstance().googleApiClient.isConnected()) {
                com.ixtevik.manager.GameState.getInstance().activity.startActivityForResult(
                        Games.Leaderboards.getAllLeaderboardsIntent(com.ixtevik.manager.GameState.getInstance().googleApiClient),
                        123456);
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
