/*
 * Opens the Play Games achievements screen from the level-complete dialog. An e() event plays the
 * click sound if loaded and sets pressed. An f() event after that logs ACHIEVEMENT_CLICK, then
 * starts the achievements activity with request code 1234567 when GameState's client is connected,
 * or calls connect() on it otherwise. It never checks introDone, so it reacts during the dialog's
 * intro as well.
 */
package com.ixtevik.levelcomplete;

import com.google.android.gms.games.Games;

public final class LeftSmallButton extends org.andengine.c.e.c {
    boolean pressed;
    final LevelCompleteScene levelComplete;
 
 
    public LeftSmallButton(LevelCompleteScene levelComplete, float x, 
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
        	com.ixtevik.manager.GameState.getInstance().activity.logEvent("ACHIEVEMENT_CLICK", "LEVEL_COMPLETE");
            // While disconnected, a tap only starts connecting; a later tap opens the screen once
            // the client is connected.
            if (com.ixtevik.manager.GameState.getInstance().googleApiClient.isConnected()) {
                com.ixtevik.manager.GameState.getInstance().activity.startActivityForResult(
                        Games.Achievements.getAchievementsIntent(levelComplete.googleApiClient),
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
