package com.ixtevik.levelcomplete;

// Back to the world's level selection
public final class CenterButton extends org.andengine.c.e.c {
    boolean pressed;
    final com.ixtevik.manager.GameState gameState;
    final int levelNum;
    final com.ixtevik.level.GameScene gameScene;
    final LevelCompleteScene this$0;
 
    public CenterButton(LevelCompleteScene levelcompletescene, float f, 
            org.andengine.opengl.c.c.c texture, org.andengine.opengl.d.e vbom, com.ixtevik.manager.GameState level, int i, 
            com.ixtevik.level.GameScene gamescene) {
        // Menu button at y 50; it leads back to the current world's level selection.
        super(f, 50F, texture, vbom);
        pressed = false;
        this.this$0 = levelcompletescene;
        gameState = level;
        levelNum = i;
        gameScene = gamescene;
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
            if (this$0.introDone) {
                // Removes the camera's attached entity before resetting bounds, then centres lower
                // (y 240) than the restart path.
                gameState.camera.a((org.andengine.b.a.a.a_2) null);
                gameState.camera.a(0.0F, 1200F, 704F);
                gameState.camera.p = null;
                gameState.camera.a(600F, 240F);
                // Same world index as the score key: level 21 returns to world 1.
                int saveX = (levelNum - 1) / 20;
                // Sets the world before loadLevelSelect so the selection screen opens on this
                // world.
                com.ixtevik.manager.GameState.getInstance().pendingLevel = saveX;
                com.ixtevik.manager.GameState.getInstance();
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
