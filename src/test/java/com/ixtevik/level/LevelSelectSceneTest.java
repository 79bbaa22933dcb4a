/*
 * Tests the level-select scene: world layout, which tiles are playable from saved scores and
 * unlock flags, stars and labels on the tiles, moving between worlds with the arrows or a pending
 * world, the shop opened from the scene, the back key and the daily rewarded-video button. open()
 * starts the game once per test, taps Play at (600, 352) and keeps the scene that results. tile()
 * and at() turn level numbers and grid points into the exact child at that spot in the scene's
 * level layer. playable() treats a tile as unlocked when it is one of the scene's touch areas.
 * Preferences are written before open(), so the game reads them when it starts.
 */
package com.ixtevik.level;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.view.KeyEvent;
import android.view.View;

import com.ixtevik.MainActivity;
import com.ixtevik.Play;
import com.ixtevik.manager.GameState;
import com.ixtevik.scene.MenuScene;
import com.running.adventure.boy.R;

import java.util.Calendar;
import java.util.GregorianCalendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LevelSelectSceneTest {

    /**
     * Filled by open(), or by a test that calls Play.start itself first; later open() calls in the
     * same test reuse the running activity.
     */
    private MainActivity activity;
    private GameState game;
    private LevelSelectScene scene;

    static SharedPreferences prefs(String name) {
        return RuntimeEnvironment.getApplication().getSharedPreferences(name, 0);
    }

    /** Today's rewarded-video count key. */
    static String watchKey() {
        Calendar cal = new GregorianCalendar();
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        return "watchRewardedVideoCount-" + cal.getTimeInMillis();
    }

    /**
     * The 0.1 s idle lets the scene change after the tap before the engine's scene is read.
     */
    private void open() {
        if (activity == null) {
            activity = Play.start();
            game = GameState.getInstance();
        }
        Play.tap(600, 352);
        Play.idle(0.1);
        scene = (LevelSelectScene) game.engine.getScene();
    }

    /**
     * Worlds are 1200 wide with 20 tiles in 4 rows of 5, 150 apart. Level 22 gives w = 1, k = 1: x
     * = 1200 + 300 + 150 = 1650, y = 620. Level 20 gives x = 900, y = 620 - 3*150 = 170.
     */
    private org.andengine.c.e.c tile(int level) {
        int w = (level - 1) / 20, k = (level - 1) % 20;
        return at(w * 1200 + 300 + k % 5 * 150, 620 - k / 5 * 150, org.andengine.c.e.c.class);
    }

    /** The level layer's first child of a kind (a tile, else that exact class) at a point. */
    private <T> T at(float x, float y, Class<T> kind) {
        for (org.andengine.c.a_2 child : scene.levelLayer.getChildren()) {
            if (kind.isInstance(child) && (kind == org.andengine.c.e.c.class || child.getClass() == kind)
                    && child.z() == x && child.A() == y) {
                return kind.cast(child);
            }
        }
        return null;
    }

    /**
     * A tile counts as playable only while it is registered as one of the scene's touch areas.
     */
    private boolean playable(int level) {
        return scene.getTouchAreas().contains(tile(level));
    }

    private void backKey() {
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        Play.idle(0.05);
    }

    @Test
    public void playOpensTheLevelSelectAndATileStartsItsLevel() {
        activity = Play.start();
        game = GameState.getInstance();
        // The client is connected before the scene opens so that the world-1 achievement is
        // recorded on opening.
        game.googleApiClient.connect();
        open();

        assertEquals(7, scene.worldSprites.length);
        assertEquals("21 - 40", at(1585, 640, org.andengine.c.f.b_2.class).getText());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ad_banner).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.loading).getVisibility());
        assertTrue(game.googleApiClient.unlockedAchievements.contains("achievement_world_1_unlocked"));
        assertEquals(0, scene.currentWorld);
        assertEquals(0, scene.levelLayer.z(), 0);

        // Locked tile 2 leaves the scene in place; tile 1 starts level 1.
        Play.tap(tile(2));
        assertSame(scene, game.engine.getScene());
        Play.tap(tile(1));
        Play.idle(0.1);
        assertEquals(1, ((GameScene) game.engine.getScene()).levelNumber);
    }

    @Test
    public void scoredLevelsUnlockTheNextAndShowTheirStars() {
        // Two scores unlock levels 1 to 3. The world-1 flag, stored in billing prefs here, also
        // makes level 21 playable.
        prefs("score_prefs").edit().putString("points0", "500,1;900,3;").commit();
        prefs("in_app_billing_prefs").edit().putBoolean("world_unlocked1", true).commit();
        open();

        assertTrue(playable(1) && playable(2) && playable(3) && playable(21));
        // Locked tiles of both worlds carry aM 2.
        for (int level : new int[]{4, 22, 41}) {
            assertFalse(playable(level));
            assertEquals(2, tile(level).aM);
        }
        // f children at (300, 570) and (450, 570) carry aM 0 and 2. There is none at (600, 570),
        // because level 3 has no score yet.
        assertEquals(0, at(300, 570, org.andengine.c.e.f.class).aM);
        assertEquals(2, at(450, 570, org.andengine.c.e.f.class).aM);
        assertNull(at(600, 570, org.andengine.c.e.f.class));
        assertEquals("3", at(600, 615, org.andengine.c.f.b_2.class).getText());
        assertEquals("21", at(1500, 615, org.andengine.c.f.b_2.class).getText());
    }

    @Test
    public void aFullWorldAndItsFlagOpenTheNextWorldAndBackLeaves() {
        StringBuilder points = new StringBuilder();
        for (int i = 0; i < 20; i++) {
            points.append("100,2;");
        }
        // Twenty scored entries complete world 0, and with world 1 unlocked the scene opens on
        // world 1.
        prefs("score_prefs").edit().putString("points0", points.toString()).putBoolean("world_unlocked1", true).commit();
        open();

        assertEquals(1, scene.currentWorld);
        // The level layer sits at -1200 per world, here -1200 * 1.
        assertEquals(-1200, scene.levelLayer.z(), 0);
        assertEquals(3600, scene.levelScroller.z(), 0);
        assertTrue(playable(20) && playable(21) && !playable(22) && !playable(41));
        assertTrue(at(900, 470, org.andengine.c.e.e.class) != null && at(900, 170, org.andengine.c.e.e.class) != null);
        assertEquals(1, at(900, 120, org.andengine.c.e.f.class).aM);

        // The tap at (120, 120) leaves for the menu.
        Play.tap(120, 120);
        assertTrue(game.engine.getScene() instanceof MenuScene);
        // A pending world is honoured on the next opening and then reset to -1: world 3 puts the
        // layer at -3600.
        game.pendingWorld = 3;
        open();
        assertEquals(3, scene.currentWorld);
        assertEquals(-3600, scene.levelLayer.z(), 0);
        assertEquals(-1, game.pendingWorld);
    }

    @Test
    public void arrowsMoveBetweenWorldsAndTheBackKeyClosesTheShopFirst() {
        open();
        // Action codes 0 and 1 are MotionEvent.ACTION_DOWN and ACTION_UP. This press followed by a
        // tap on the same arrow still ends on world 1, and idle stays false until the 1.1 s move
        // finishes.
        Play.touch(0, 1120, 370);
        Play.touch(1, 1120, 370);
        Play.tap(1120, 370);
        assertFalse(scene.idle);
        Play.idle(1.1);
        assertTrue(scene.idle);
        assertEquals(1, scene.currentWorld);
        assertEquals(-1200, scene.levelLayer.z(), 0);
        assertEquals(3600, scene.levelScroller.z(), 0);
        Play.tap(80, 370);
        Play.idle(1.1);
        assertEquals(0, scene.levelLayer.z(), 0);

        // The back key closes the shop child scene and clears storeScene first; only a second
        // press leaves for the menu.
        Play.tap(1080, 120);
        assertTrue(scene.getChildScene() instanceof ShopScene);
        backKey();
        assertNull(scene.getChildScene());
        assertNull(scene.storeScene);
        assertSame(scene, game.engine.getScene());
        backKey();
        assertTrue(game.engine.getScene() instanceof MenuScene);
    }

    @Test
    public void theRewardButtonPaysUntilTodaysLimit() {
        // The count is one short of the daily limit: one tap pays 50 coins and raises the count to
        // 50, and the next tap pays nothing and shows the limit toast.
        prefs("coin_prefs").edit().putInt(watchKey(), 49).commit();
        open();
        Play.tap(40, 40);
        assertEquals(50, prefs("coin_prefs").getInt("coinsCollectedGP", 0));
        assertEquals(50, prefs("coin_prefs").getInt(watchKey(), 0));

        Play.tap(40, 40);
        assertEquals(50, prefs("coin_prefs").getInt("coinsCollectedGP", 0));
        assertEquals(activity.getString(R.string.msg_you_reached_the_reward_limit), ShadowToast.getTextOfLatestToast());
    }
}
