package com.ixtevik.levelcomplete;

//Next level
public final class RightButton extends org.andengine.c.e.c {
    boolean pressed;
    final com.ixtevik.manager.GameState gameState;
    final com.ixtevik.level.GameScene gameScene;
    final LevelCompleteScene this$0;
    final int levelNum;
 
    public RightButton(LevelCompleteScene levelcompletescene, float f, 
            org.andengine.opengl.c.c.c texture, org.andengine.opengl.d.e vbom, com.ixtevik.manager.GameState level, 
            com.ixtevik.level.GameScene gamescene, int i) {
        // Next-level button at y 50.
        super(f, 50F, texture, vbom);
        pressed = false;
        this.this$0 = levelcompletescene;
        gameState = level;
        gameScene = gamescene;
        levelNum = i;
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
                gameState.camera.a(0.0F, 1200F, 704F);
                gameState.camera.p = null;
                gameState.camera.a(600F, 352F);
                com.ixtevik.manager.GameState.getInstance();
                gameScene.j();
                com.ixtevik.manager.GameState.getInstance().levelActive = false;
                // No range check is made here; the level after levelNum is loaded as is, including
                // after a world's last level.
                com.ixtevik.manager.ActionDispatcher.getInstance().loadLevel(gameState.engine, levelNum + 1);
                gameState.activity.onLevelCompleteClosed();
            }
            return true;
        } else {
            return true;
        }
    }
}
