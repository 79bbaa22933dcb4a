/*
 * Sends the player from the level-complete dialog back to level selection for the finished level's
 * world. An event matching e() plays the click sound when one is loaded and sets pressed. A later
 * event matching f() acts only once the owning LevelCompleteScene has set introDone. Acting stores
 * the world in GameState.pendingWorld, calls j() on the finished GameScene, clears levelActive,
 * asks ActionDispatcher to load level select and notifies the activity.
 */
package com.ixtevik.levelcomplete;

// Back to the world's level selection
public final class CenterButton extends org.andengine.c.e.c {
    boolean pressed;
    final com.ixtevik.manager.GameState gameState;
    final int levelNum;
    final com.ixtevik.level.GameScene gameScene;
    final LevelCompleteScene levelComplete;
 
    public CenterButton(LevelCompleteScene levelComplete, float x, 
            org.andengine.opengl.c.c.c texture, org.andengine.opengl.d.e vbom, com.ixtevik.manager.GameState gameState, int levelNum, 
            com.ixtevik.level.GameScene gameScene) {
        super(x, 50F, texture, vbom);
        pressed = false;
        this.levelComplete = levelComplete;
        this.gameState = gameState;
        this.levelNum = levelNum;
        this.gameScene = gameScene;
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
            // Before introDone a release is ignored; every path through this method still returns
            // true.
            if (levelComplete.introDone) {
                gameState.camera.a(null);
                gameState.camera.a(0.0F, 1200F, 704F);
                gameState.camera.p = null;
                gameState.camera.a(600F, 240F);
                // Worlds hold twenty levels and are counted from zero: level 20 gives 19 / 20 = 0,
                // level 21 gives 20 / 20 = 1.
                int world = (levelNum - 1) / 20;
                com.ixtevik.manager.GameState.getInstance().pendingWorld = world;
                gameScene.j();
                com.ixtevik.manager.GameState.getInstance().levelActive = false;
                com.ixtevik.manager.ActionDispatcher.getInstance().loadLevelSelect(gameState.engine);
                gameState.activity.onLevelCompleteClosed();
            }
            return true;
        } else {
            return true;
        }
    }
}
