/*
 * Builds the main menu: a single labelled play button at the camera centre, 600, 352, which is
 * attached to the scene and registered for touches. A press plays the click sound. A release shows
 * the loading view and asks the dispatcher to build the level select on the next tick. createScene
 * marks the menu as the current scene and hides the loading view. The back key finishes the
 * activity.
 */
package com.ixtevik.scene;

import android.view.KeyEvent;

import com.ixtevik.manager.ActionDispatcher;
import com.running.adventure.boy.R;

/**
 * The main menu: one play button that opens the level select.
 */
public final class MenuScene extends BaseScene {

    @Override
    public void createScene() {
        org.andengine.c.e.c playButton = new org.andengine.c.e.c(600, 352, game.playButtonRegion,
                vertexBufferObjectManager) {
            @Override
            public boolean a(org.andengine.e.b.a_2 pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
                super.a(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
                // If clickSound were null, a press would fall through to the else-if, which tests
                // for a release, so the press would do nothing.
                if (pSceneTouchEvent.e() && game.clickSound != null) {
                    game.clickSound.e();
                } else if (pSceneTouchEvent.f()) {
                    // The loading view goes up before the dispatch; the startup test expects it
                    // hidden again once the level select is on screen.
                    activity.showLoading();
                    ActionDispatcher.getInstance().loadLevelSelect(engine);
                }
                return true;
            }
        };
        playButton.c(new org.andengine.c.f.b_2(120, 60, game.font, activity.getString(R.string.play),
                vertexBufferObjectManager));
        c(playButton);
        a(playButton);
        game.currentScene = this;
        // The startup test checks that the loading view is GONE once the app sits on the menu.
        activity.hideLoading();
    }

    @Override
    public void onBackKeyPressed() {
        activity.finish();
    }

    @Override
    public int getSceneType() {
        return ActionDispatcher.SceneType.MENU;
    }

    @Override
    public void disposeScene() {
        N();
    }

    @Override
    public boolean onKeyDown(int pKeyCode, KeyEvent pEvent) {
        // Returning false leaves every key unhandled by this scene.
        return false;
    }
}
