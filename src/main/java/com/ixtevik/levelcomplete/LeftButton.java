/*
 * Restarts the finished level from the level-complete dialog, with the same touch handling as the
 * other bottom-row buttons. An e() event plays the click sound if loaded and sets pressed, and an
 * f() event after that acts only once introDone is true. Acting adjusts the camera, calls j() on
 * the finished GameScene, clears levelActive, reloads levelNum through ActionDispatcher and
 * notifies the activity.
 */
package com.ixtevik.levelcomplete;

//Restart
public final class LeftButton extends org.andengine.c.e.c {
    boolean pressed;
    final com.ixtevik.manager.GameState gameState;
    final com.ixtevik.level.GameScene gameScene;
    final LevelCompleteScene levelComplete;
    final int levelNum;
 
    public LeftButton(LevelCompleteScene levelComplete, float x, 
            org.andengine.opengl.c.c.c texture, org.andengine.opengl.d.e vbom, com.ixtevik.manager.GameState gameState, 
            com.ixtevik.level.GameScene gameScene, int levelNum) {
        super(x, 50F, texture, vbom);
        pressed = false;
        this.levelComplete = levelComplete;
        this.gameState = gameState;
        this.gameScene = gameScene;
        this.levelNum = levelNum;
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
            // introDone is false from the start of showLevelComplete until its 2.5f listener runs,
            // so a release before then does nothing.
            if (levelComplete.introDone) {
                gameState.camera.a(0.0F, 1200F, 704F);
                gameState.camera.p = null;
                gameState.camera.a(600F, 352F);
                gameScene.j();
                com.ixtevik.manager.GameState.getInstance().levelActive = false;
                // This passes the levelNum given at construction; RightButton differs here only by
                // passing levelNum + 1.
                com.ixtevik.manager.ActionDispatcher.getInstance().loadLevel(gameState.engine, levelNum);
                gameState.activity.onLevelCompleteClosed();
            }
            return true;
        } else {
            return true;
        }
    }
}
