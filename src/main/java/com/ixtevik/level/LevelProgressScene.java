/*
 * Shows a loading screen made of a wide scroller sprite and a localized loading label, and lets
 * the caller pass that sprite a value chosen from the current level. createScene must run before
 * updateProgress, which uses the progressBar field that createScene assigns. The scene reports the
 * LOADING type, and its key, back and dispose hooks do nothing.
 */
package com.ixtevik.level;

import android.view.KeyEvent;

import org.andengine.c.f.b_2;

import com.ixtevik.manager.ActionDispatcher;
import com.ixtevik.scene.BaseScene;
import com.running.adventure.boy.R;

public final class LevelProgressScene extends BaseScene {

    /**
     * Null until createScene assigns it, so calling updateProgress first throws a
     * NullPointerException.
     */
    org.andengine.c.e.e progressBar;

    @Override
    public void createScene() {
        progressBar = new org.andengine.c.e.e(4800, 352, 9600, 704, game.scrollerTexture,
                                                            vertexBufferObjectManager) {
            @Override
            public void b(org.andengine.opengl.util.c pGLState, org.andengine.b.a.b pCamera) {
                super.b(pGLState, pCamera);
                pGLState.c();
            }
        };

        c(progressBar);

        b_2 loadingText = new b_2(600, 352, game.loadingFont,
                                                                         activity.getString(R.string.loading),
                                                                         vertexBufferObjectManager);

        c(loadingText);
    }

    /**
     * Picks the value passed to progressBar.b from game.currentLevel in bands of 20, starting at
     * 4800 and falling by 1200 per band. Level 45 lies in 41–60 and gives 2400, and level 130
     * passes every test and gives -2400. Level 0 or below takes the first branch, and each band
     * returns, so exactly one call is made.
     */
    public void updateProgress() {
        if (game.currentLevel <= 20) {
            progressBar.b(4800);
            return;
        }

        if (game.currentLevel > 20 && game.currentLevel <= 40) {
            progressBar.b(3600);
            return;
        }

        if (game.currentLevel > 40 && game.currentLevel <= 60) {
            progressBar.b(2400);
            return;
        }

        if (game.currentLevel > 60 && game.currentLevel <= 80) {
            progressBar.b(1200);
            return;
        }

        if (game.currentLevel > 80 && game.currentLevel <= 100) {
            progressBar.b(0);
            return;
        }

        if (game.currentLevel > 100 && game.currentLevel <= 120) {
            progressBar.b(-1200);
            return;
        }

        progressBar.b(-2400);
    }

    @Override
    public int getSceneType() {
        return ActionDispatcher.SceneType.LOADING;
    }

    @Override
    public boolean onKeyDown(final int pKeyCode, final KeyEvent pEvent) {
        // Do nothing
        return false;
    }

    @Override
    public void onBackKeyPressed() {
        // Do nothing
    }

    @Override
    public void disposeScene() {
        // Do nothing
    }

}
