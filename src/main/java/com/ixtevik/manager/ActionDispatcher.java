/*
 * A single shared dispatcher that swaps the engine's scene. show() always runs the scene's
 * createScene before handing it to the engine. The menu is shown at once, while the level select
 * and a level are built one update tick later. The delayed work goes through an update handler
 * that removes itself before running its action. For a level, a loading scene is shown and updated
 * first, then released on that tick just before the GameScene for the level is built.
 */
package com.ixtevik.manager;

import com.ixtevik.level.GameScene;
import com.ixtevik.level.LevelProgressScene;
import com.ixtevik.level.LevelSelectScene;
import com.ixtevik.scene.BaseScene;
import com.ixtevik.scene.MenuScene;

/**
 * Switches the engine between the menu, the level select, the loading screen and a level.
 */
public final class ActionDispatcher {

    /**
     * Created eagerly when the class loads, so getInstance never returns null.
     */
    private static final ActionDispatcher INSTANCE = new ActionDispatcher();

    /**
     * Plain int constants; each scene returns one from getSceneType, as MenuScene returns MENU
     * (0).
     */
    public static final class SceneType {
        public static final int MENU = 0;
        public static final int LOADING = 1;
        public static final int LEVEL_SELECT = 2;
        public static final int GAME = 3;
    }

    public static ActionDispatcher getInstance() {
        return INSTANCE;
    }

    public void showMenu(org.andengine.b.a_2 engine) {
        show(engine, new MenuScene());
    }

    /** Builds the level select on the next tick. */
    public void loadLevelSelect(final org.andengine.b.a_2 engine) {
        onNextTick(engine, new Runnable() {
            @Override
            public void run() {
                show(engine, new LevelSelectScene());
            }
        });
    }

    /** Shows the loading screen, then builds the level on the next tick. */
    public void loadLevel(final org.andengine.b.a_2 engine, final int level) {
        // Stored before anything is built, so currentLevel already names the new level while the
        // loading scene shows.
        GameState.getInstance().currentLevel = level;
        final LevelProgressScene loading = new LevelProgressScene();
        show(engine, loading);
        // Called after show, so it runs on a scene whose createScene has already run.
        loading.updateProgress();
        onNextTick(engine, new Runnable() {
            @Override
            public void run() {
                // The loading scene is disposed before the level is built, so only one of the two
                // scenes is alive once the GameScene is set.
                GameState.getInstance().releaseScene(loading);
                show(engine, new GameScene(level));
            }
        });
    }

    private void show(org.andengine.b.a_2 engine, BaseScene scene) {
        // createScene runs before setScene, so the engine never holds a scene that has not been
        // built.
        scene.createScene();
        engine.setScene(scene);
    }

    private void onNextTick(final org.andengine.b.a_2 engine, final Runnable action) {
        engine.registerUpdateHandler(new org.andengine.b.b.b.b(0, new org.andengine.b.b.b.a_2() {
            @Override
            public void a(org.andengine.b.b.b.b timer) {
                // Unregistering before running makes the action fire once, and the handler is
                // already gone even if the action throws.
                engine.unregisterUpdateHandler(timer);
                action.run();
            }
        }));
    }
}
