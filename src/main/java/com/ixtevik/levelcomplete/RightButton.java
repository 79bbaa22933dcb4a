/*
 * Advances from the level-complete dialog to the level after the finished one. Its touch handling
 * matches the restart and menu buttons: an e() event plays the click sound if loaded and sets
 * pressed, and an f() event after that acts only when introDone is true. Acting adjusts the
 * camera, calls j() on the finished GameScene, clears levelActive, loads the next level through
 * ActionDispatcher and notifies the activity.
 */
package com.ixtevik.levelcomplete;

//Next level
public final class RightButton extends org.andengine.c.e.c {
    boolean pressed;
    final com.ixtevik.manager.GameState gameState;
    final com.ixtevik.level.GameScene gameScene;
    final LevelCompleteScene levelComplete;
    final int levelNum;
 
    public RightButton(LevelCompleteScene levelComplete, float x, 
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
            // A release before introDone does nothing, and the method still returns true.
            if (levelComplete.introDone) {
                gameState.camera.a(0.0F, 1200F, 704F);
                gameState.camera.p = null;
                gameState.camera.a(600F, 352F);
                gameScene.j();
                com.ixtevik.manager.GameState.getInstance().levelActive = false;
                // Level 20 leads to level 21, which the (levelNum - 1) / 20 rule places in the
                // next world.
                com.ixtevik.manager.ActionDispatcher.getInstance().loadLevel(gameState.engine, levelNum + 1);
                gameState.activity.onLevelCompleteClosed();
            }
            return true;
        } else {
            return true;
        }
    }
}
