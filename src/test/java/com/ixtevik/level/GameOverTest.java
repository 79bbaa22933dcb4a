/*
 * Each test starts the activity and reaches a game over through gameOver(). It then presses and
 * releases at scene points on the game over and its buttons. Afterwards it checks GameState flags,
 * the child scene, the loading view's visibility, the scene the engine shows and the activities
 * that were started.
 */
package com.ixtevik.level;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.MotionEvent;
import android.view.View;

import com.ixtevik.Play;
import com.ixtevik.manager.GameState;
import com.running.adventure.boy.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** Level 21 (world 1), whose end object the player is moved onto once play has begun. */
@RunWith(RobolectricTestRunner.class)
public class GameOverTest {

    static GameScene gameOver() {
        // Written before the menu is left, so world 1 is already open when the level select reads
        // the file.
        LevelEndTest.prefs("score_prefs").edit().putBoolean("world_unlocked1", true).apply();
        Play.tap(600, 352);
        Play.idle(0.1);
        // After the level select appears, this tap picks the level tile at 300, 620.
        Play.tap(300, 620);
        // The test allows 4.5 seconds for the level to be built and play to start before moving
        // the player.
        Play.idle(4.5);
        GameScene scene = GameState.getInstance().gameScene;
        // Places the player on the first entity; the following tick lets the game react and show
        // the game over.
        scene.player.b(scene.entities.get(0).z(), scene.entities.get(0).A());
        Play.idle(0.1);
        return scene;
    }

    /**
     * Returns the loading view's visibility, View.GONE or View.VISIBLE.
     */
    static int loading() {
        return GameState.getInstance().activity.findViewById(R.id.loading).getVisibility();
    }

    @Test
    public void anEnemyEndsTheGameAndReplayPlaysTheLevelAgain() {
        Play.start();
        GameScene scene = gameOver();
        GameState game = GameState.getInstance();
        GameOverScene over = (GameOverScene) scene.getChildScene();
        assertTrue(game.gameOver);
        assertEquals(View.GONE, loading());
        org.andengine.c.a_2 menu = over.getChildren().get(0);
        assertEquals("Game over", ((org.andengine.c.f.b_2) menu.getChildren().get(1)).getText());
        Play.idle(1);
        // After a second the game over is still the child scene, so it is not dismissed by time
        // alone.
        assertSame(over, scene.getChildScene());

        // 480, 252 is replay. Right after the release, the loading view shows, the child is gone
        // and the old scene is disposed, but the new level only appears after the next tick.
        Play.touch(MotionEvent.ACTION_DOWN, 480, 252);
        Play.touch(MotionEvent.ACTION_UP, 480, 252);
        assertEquals(View.VISIBLE, loading());
        assertNull(scene.getChildScene());
        assertFalse(game.gameOver);
        assertTrue(scene.isDisposed());
        Play.idle(0.1);
        assertNotSame(scene, game.gameScene);
        // The same level, 21, is built again as a new scene.
        assertEquals(21, game.gameScene.levelNumber);
        assertSame(game.gameScene, game.engine.getScene());
    }

    @Test
    public void levelsOpensTheLevelSelectOnTheLevelsWorld() {
        Play.start();
        GameScene scene = gameOver();
        GameState game = GameState.getInstance();
        // 720, 252 is the levels button; it clears levelActive and gameOver at once, and the level
        // select comes one tick later.
        Play.touch(MotionEvent.ACTION_DOWN, 720, 252);
        Play.touch(MotionEvent.ACTION_UP, 720, 252);
        assertEquals(View.VISIBLE, loading());
        assertFalse(game.levelActive || game.gameOver);
        assertNull(game.camera.o);
        assertNull(scene.getChildScene());
        Play.idle(0.1);
        // The level select opens on world 1, the world of level 21.
        assertEquals(1, ((LevelSelectScene) game.engine.getScene()).currentWorld);
    }

    @Test
    public void playGamesButtonsConnectFirstThenOpenTheirScreens() {
        Play.start();
        gameOver();
        GameState game = GameState.getInstance();
        ShadowActivity activity = shadowOf(game.activity);
        // The press lands off the buttons and the release lands on achievements, so that button
        // was never armed and nothing connects.
        Play.touch(MotionEvent.ACTION_DOWN, 300, 500);
        Play.touch(MotionEvent.ACTION_UP, 480, 602);
        assertFalse(game.googleApiClient.isConnected());

        // The first leaderboards tap only connects and starts no activity; the second opens the
        // screen with 123456.
        Play.tap(600, 602);
        assertTrue(game.googleApiClient.isConnected());
        assertNull(activity.getNextStartedActivity());
        Play.tap(600, 602);
        assertEquals(123456, activity.getNextStartedActivityForResult().requestCode);
        Play.tap(480, 602);
        ShadowActivity.IntentForResult achievements = activity.getNextStartedActivityForResult();
        assertEquals(1234567, achievements.requestCode);
        assertEquals("com.google.android.gms.games.SHOW_ACHIEVEMENTS", achievements.intent.getAction());
    }

    @Test
    public void theStoreOpensOverTheGameOverAndClosingItHidesTheLoading() {
        Play.start();
        // Set before the game over is built.
        GameState.getInstance().servicesDisabled = true;
        GameScene scene = gameOver();
        GameOverScene over = (GameOverScene) scene.getChildScene();
        GameState game = GameState.getInstance();

        // A press on the button with its release elsewhere opens nothing and leaves the loading
        // view hidden.
        Play.touch(MotionEvent.ACTION_DOWN, 600, 602);
        Play.touch(MotionEvent.ACTION_UP, 600, 400);
        assertEquals(View.GONE, loading());
        assertNull(over.getChildScene());
        Play.touch(MotionEvent.ACTION_DOWN, 600, 602);
        // The press alone neither connects nor opens anything; the shop appears on the release.
        assertFalse(game.googleApiClient.isConnected());
        Play.touch(MotionEvent.ACTION_UP, 600, 602);
        ShopScene shop = (ShopScene) over.getChildScene();
        assertEquals(3600, shop.getChildren().get(0).z(), 0);
        org.andengine.c.a_2 firstSlot = shop.getChildren().get(1).getChildren().get(0);
        // The first slot's label is the reward_coins string formatted with 50.
        assertEquals(game.activity.getString(R.string.reward_coins, 50),
                ((org.andengine.c.f.b_2) firstSlot.getChildren().get(1)).getText());
        assertEquals(View.VISIBLE, loading());

        // Tapping 600, 140 closes the shop: the game over stays the child scene and the loading
        // view is hidden again.
        Play.tap(600, 140);
        assertNull(over.getChildScene());
        assertSame(over, scene.getChildScene());
        assertEquals(View.GONE, loading());
    }
}
