/*
 * Follows a level from its tile through the loading scene and the countdown into play, and checks
 * where a scrolling background is drawn as the camera moves. tapTile presses and releases a tile
 * and returns the loading scene it opens. The Tile subclass records the positions it is drawn at,
 * and acrossTheView checks that those positions cover the view. The countdown assertions rely on
 * idle times adding up: 0.85, 0.2, 1, 1 and 1 seconds after the game scene appears.
 */
package com.ixtevik.level;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.ixtevik.MainActivity;
import com.ixtevik.Play;
import com.ixtevik.levelcomplete.ScrollingLayer;
import com.ixtevik.manager.GameState;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LevelStartTest {

    /** A background tile that keeps where the last draw pass drew it. */
    static final class Tile extends org.andengine.c.e.e {
        /**
         * Drawing positions from the latest pass, in increasing order.
         */
        final ArrayList<Float> xs = new ArrayList<Float>();

        Tile() {
            super(0, 0, GameState.getInstance().backgroundRegion, GameState.getInstance().vbom);
        }

        @Override
        public void a(org.andengine.opengl.util.c gl, org.andengine.b.a.b camera) {
            // A value not above the last one recorded means a new pass has begun, so the old pass
            // is dropped first.
            if (!xs.isEmpty() && gl.v.getX() <= xs.get(xs.size() - 1)) {
                xs.clear();
            }
            xs.add(gl.v.getX());
        }
    }

    /**
     * Down and up at the same point, with no idle between them, so the returned scene is the
     * loading scene and not yet the level.
     */
    static LevelProgressScene tapTile(float x, float y) {
        Play.touch(MotionEvent.ACTION_DOWN, x, y);
        Play.touch(MotionEvent.ACTION_UP, x, y);
        return (LevelProgressScene) GameState.getInstance().engine.getScene();
    }

    static void back(MainActivity activity) {
        // dispatchKeyEvent is used here rather than onKeyDown, which LevelSelectSceneTest calls
        // directly.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    }

    /** The view is covered from its left edge to its right edge; gives the first tile's offset. */
    static float acrossTheView(Tile tile) {
        // The view is taken as 1200 wide, centred on camera.m(). The first drawn tile must start
        // at or before its left edge, and the last must end at or past left + 1200.
        float left = GameState.getInstance().camera.m() - 600;
        assertTrue(tile.xs.get(0) <= left);
        assertTrue(tile.xs.get(tile.xs.size() - 1) + tile.C() >= left + 1200);
        return tile.xs.get(0) - left;
    }

    @Test
    public void aTileTapLoadsTheLevelAndTheCountdownStartsIt() {
        MainActivity activity = Play.start();
        GameState game = GameState.getInstance();
        Play.tap(600, 352);
        Play.idle(0.1);

        // For level 1 the loading bar's z() is 4800.
        LevelProgressScene loading = tapTile(300, 620);
        assertEquals(4800, loading.progressBar.z(), 0);
        // Back during loading is ignored: the loading scene stays and the activity keeps running.
        back(activity);
        assertSame(loading, game.engine.getScene());
        assertFalse(activity.isFinishing());

        Play.idle(0.05);
        GameScene scene = (GameScene) game.engine.getScene();
        assertSame(scene, game.gameScene);
        assertEquals(1, scene.levelNumber);
        assertSame(scene.hud, game.camera.o);
        assertSame(scene.player, game.camera.p);
        // The test tile is added to the scene's first child with a repeat of 1, so its draw
        // positions can be read.
        Tile tile = new Tile();
        ((ScrollingLayer) scene.getChildren().get(0)).addTile(new ScrollingLayer.RepeatedTile(1, tile));
        CountdownScene countdown = (CountdownScene) scene.getChildScene();
        assertSame(scene, countdown.previousScene);

        scene.player.b(360, 150);
        // The countdown text ends in 3, then 2, then 1, changing about once a second.
        Play.idle(0.85);
        assertTrue(countdown.countdownText.getText().endsWith(" 3"));
        Play.idle(0.2);
        assertTrue(countdown.countdownText.getText().endsWith(" 2"));
        Play.idle(1);
        assertTrue(countdown.countdownText.getText().endsWith(" 1"));
        Play.idle(1);
        // At the end of the last count the panels have moved apart, but the countdown is still
        // attached and the level is not running yet.
        assertTrue(countdown.topPanel.A() > 604 && countdown.bottomPanel.A() < 100);
        assertSame(countdown, scene.getChildScene());
        assertFalse(scene.running);
        assertEquals(0, scene.score);
        assertEquals(0, acrossTheView(tile), 0);

        // One more second detaches the countdown, starts the level, sets the score to 100 and
        // starts the time at "0".
        Play.idle(1);
        assertNull(scene.getChildScene());
        assertTrue(scene.running);
        assertEquals(100, scene.score);
        assertEquals("0", scene.hud.timeText.getText());
        Play.idle(1);
        assertEquals("1", scene.hud.timeText.getText());

        // Back during play returns to the level select and clears camera.o.
        back(activity);
        Play.idle(0.05);
        assertTrue(game.engine.getScene() instanceof LevelSelectScene);
        assertNull(game.camera.o);
    }

    @Test
    public void theBarMovesByTwentyLevelsAndTheBackgroundFollowsTheCamera() {
        // Nine entries with no trailing separator unlock up to level 10 in worlds 2 and 6.
        String nine = "100,3;100,3;100,3;100,3;100,3;100,3;100,3;100,3;100,3";
        Context context = RuntimeEnvironment.getApplication();
        context.getSharedPreferences("score_prefs", Context.MODE_PRIVATE).edit()
                .putBoolean("world_unlocked2", true).putString("points2", nine).putString("points6", nine).commit();
        MainActivity activity = Play.start();
        GameState game = GameState.getInstance();
        Play.tap(600, 352);
        Play.idle(0.1);
        // 2400 = 4800 - 2*1200 for world 2, and tile (900, 620) there is level 2*20 + 5 = 45.
        assertEquals(2400, tapTile(900, 620).progressBar.z(), 0);
        Play.idle(0.05);
        assertEquals(45, game.gameScene.levelNumber);

        // World 6 is unlocked only now, and the level select reopened by back sees it.
        context.getSharedPreferences("score_prefs", Context.MODE_PRIVATE).edit()
                .putBoolean("world_unlocked6", true).commit();
        back(activity);
        Play.idle(0.1);
        // World 6: 4800 - 6*1200 = -2400, and tile (900, 470) is level 6*20 + 10 = 130.
        assertEquals(-2400, tapTile(900, 470).progressBar.z(), 0);
        Play.idle(0.05);
        GameScene scene = game.gameScene;
        assertEquals(130, scene.levelNumber);
        Tile tile = new Tile();
        ((ScrollingLayer) scene.getChildren().get(0)).addTile(new ScrollingLayer.RepeatedTile(1, tile));
        Play.idle(4.1);
        assertEquals(0, acrossTheView(tile), 0);

        // Placing the player at 1100 brings camera.m() to 1100, and the first tile then starts 100
        // before the view's left edge.
        scene.player.b(1100, 150);
        Play.idle(0.05);
        assertEquals(1100, game.camera.m(), 0);
        assertEquals(-100, acrossTheView(tile), 0.01);
    }
}
