/*
 * Drives whole level finishes through the real game under Robolectric and checks what a cleared
 * level leaves behind: the end object's last walk, saved scores and stars, unlocks, achievements
 * and leaderboard submissions, the level-complete screen and its buttons, the rating dialog and
 * the level-140 finale. Each test seeds shared preferences, starts the game with Play.start, opens
 * the level select with a tap at (600, 352), taps a tile and idles simulated seconds before
 * asserting. finish() and rate() bundle that path for reuse. shown() and child() read what a
 * level-complete scene displays, so the assertions can compare whole screens as one string.
 */
package com.ixtevik.level;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;

import com.ixtevik.Play;
import com.ixtevik.levelcomplete.CenterButton;
import com.ixtevik.levelcomplete.LeftButton;
import com.ixtevik.levelcomplete.LeftSmallButton;
import com.ixtevik.levelcomplete.LevelCompleteScene;
import com.ixtevik.levelcomplete.RightButton;
import com.ixtevik.levelcomplete.RightSmallButton;
import com.ixtevik.manager.GameState;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class LevelEndTest {

    /**
     * Mode 0 is Context.MODE_PRIVATE, the same files the game reads, so values written here before
     * or after Play.start are seen when the game next reads them.
     */
    static SharedPreferences prefs(String file) {
        return RuntimeEnvironment.getApplication().getSharedPreferences(file, 0);
    }

    /**
     * Repeats one "points,stars;" entry, so scores(2) gives "9000,3;9000,3;" and scores(0) gives
     * an empty string. Seeding n entries marks levels 1 to n as scored, which makes tile n+1
     * playable.
     */
    static String scores(int entries) {
        String points = "";
        for (int i = 0; i < entries; i++) {
            points += "9000,3;";
        }
        return points;
    }

    /** From the menu through a level tile until the level's end object has reached its sensor. */
    static GameScene finish(float tileX, float tileY) {
        Play.tap(600, 352);
        Play.idle(0.1);
        Play.tap(tileX, tileY);
        Play.idle(6.5);
        return GameState.getInstance().gameScene;
    }

    /**
     * Matches with isInstance, so subclasses count, unlike PlayTest.find, which needs the exact
     * class. Returns the first match in child order, or null when there is none.
     */
    static <T> T child(org.andengine.c.a_2 parent, Class<T> type) {
        for (org.andengine.c.a_2 c : parent.getChildren()) {
            if (type.isInstance(c)) {
                return type.cast(c);
            }
        }
        return null;
    }

    /**
     * Walks the children in order and keeps each b_2's text and each f's aM, skipping f children
     * that are also c. The list's toString then reads, for example, "[0, 0, 0, Level complete,
     * ...]": the three aM values come first because those children come first.
     */
    static List<Object> shown(org.andengine.c.a_2 parent) {
        List<Object> shown = new ArrayList<Object>();
        for (org.andengine.c.a_2 c : parent.getChildren()) {
            if (c instanceof org.andengine.c.f.b_2) {
                shown.add(((org.andengine.c.f.b_2) c).getText());
            } else if (c instanceof org.andengine.c.e.f && !(c instanceof org.andengine.c.e.c)) {
                shown.add(((org.andengine.c.e.f) c).aM);
            }
        }
        return shown;
    }

    @Test
    public void atTheEndOfItsWalkTheEndObjectTurnsTowardThePlayerAndWalksOn() {
        Play.start();
        // Two scored entries unlock level 3, the tile tapped at (600, 620): k = 2 gives x = 300 +
        // 2*150 = 600.
        prefs("score_prefs").edit().putString("points0", scores(2)).apply();
        Play.tap(600, 352);
        Play.idle(0.1);
        Play.tap(600, 620);
        Play.idle(1);
        // One second in, camera.m() is 600.
        assertEquals("the countdown's view", 600, GameState.getInstance().camera.m(), 0);
        // 6.1 s later the end object has stopped, faces 1 and runs a horizontally flipped
        // animation.
        Play.idle(3.05 + 3.05);
        GameScene scene = GameState.getInstance().gameScene;
        LevelEndState end = PlayTest.find(scene, LevelEndState.class);
        assertFalse(end.walking);
        assertEquals(1, end.facing);
        assertTrue(end.isFlippedHorizontal() && end.isAnimationRunning());

        // Half a second later it walks again with z() past 400, and 4.5 s after that the level
        // counts as complete.
        Play.idle(0.5);
        assertTrue(end.walking);
        assertTrue(end.z() > 400);
        Play.idle(4.5);
        assertTrue(scene.levelComplete);
    }

    @Test
    public void aFinishedLevelSavesItsResultsAndNextPlaysTheFollowingLevel() {
        Play.start();
        // Nineteen entries make tile 20 playable. Ten stored kills let the ten-kills achievement
        // fire when the level is saved.
        prefs("score_prefs").edit().putString("points0", scores(19)).apply();
        prefs("coin_prefs").edit().putInt("enemiesKilledGP", 10).apply();
        GameState game = GameState.getInstance();
        // The client is connected first so that unlocks and submissions are recorded during the
        // finish.
        game.googleApiClient.connect();

        GameScene scene = finish(900, 170);

        assertEquals(20, scene.levelNumber);
        assertTrue(scene.levelComplete && scene.won && scene.player.levelFinished);
        // The expected score is written as 7000 + 3*500 = 8500, the same figure saved to points0
        // and totalScoreGP.
        assertEquals(7000 + 3 * 500, scene.score);
        assertFalse(scene.hud.isActive());
        assertSame(scene, scene.levelCompleteScene.getParent());
        assertTrue(prefs("progress").getBoolean("completed20", false));
        assertTrue(prefs("score_prefs").getBoolean("world_unlocked1", false));
        assertEquals(20, prefs("score_prefs").getInt("playerStateInLevel", 0));
        // The new result is appended as the twentieth entry, after the nineteen seeded ones.
        assertEquals(scores(19) + "8500,3;", prefs("score_prefs").getString("points0", ""));
        assertEquals(8500, prefs("coin_prefs").getInt("totalScoreGP", 0));
        assertTrue(game.googleApiClient.unlockedAchievements.contains("achievement_world_2_unlocked"));
        assertTrue(game.googleApiClient.unlockedAchievements.contains("achievement_2nd_boss_killed"));
        assertTrue(game.googleApiClient.unlockedAchievements.contains("achievement_10_enemies_killed"));
        assertEquals(6, game.googleApiClient.submittedScores.size());

        // The 2.5 s wait lets the level-complete screen build its texts, including the
        // new-high-score line.
        Play.idle(2.5);
        assertEquals("[0, 0, 0, Level complete, Score\t\t\t\n8500, New high score!]", shown(scene.levelCompleteScene).toString());
        Play.tap(child(scene.levelCompleteScene, LeftSmallButton.class));
        // LeftSmallButton starts an activity for result with request code 1234567.
        assertEquals(1234567, shadowOf(game.activity).getNextStartedActivityForResult().requestCode);
        // RightButton moves on to level 21 within 0.1 s, and the new scene becomes the engine's
        // scene.
        Play.tap(child(scene.levelCompleteScene, RightButton.class));
        Play.idle(0.1);
        assertEquals(21, game.gameScene.levelNumber);
        assertSame(game.gameScene, game.engine.getScene());
    }

    @Test
    public void restartMenuNextWaitForTheIntroLeaderboardsConnectsAtOnce() {
        Play.start();
        // With world 1 unlocked, the level select opens on world 1, so tile (300, 620) is level 21
        // rather than 1.
        prefs("score_prefs").edit().putBoolean("world_unlocked1", true).apply();
        GameState game = GameState.getInstance();
        GameScene scene = finish(300, 620);
        assertEquals(21, scene.levelNumber);
        assertTrue(scene.entities.isEmpty());

        // Restart, menu and next pressed straight after the finish do nothing yet: the finished
        // scene stays the engine's scene.
        Play.tap(child(scene.levelCompleteScene, LeftButton.class));
        Play.tap(child(scene.levelCompleteScene, CenterButton.class));
        Play.tap(child(scene.levelCompleteScene, RightButton.class));
        Play.idle(0.1);
        assertSame(scene, game.engine.getScene());

        // The leaderboard button connects the client at once, with no wait.
        Play.tap(child(scene.levelCompleteScene, RightSmallButton.class));
        assertTrue(game.googleApiClient.isConnected());
        Play.idle(2.5);
        // After the 2.5 s intro, the menu button opens the level select on world 1, the world of
        // level 21.
        Play.tap(child(scene.levelCompleteScene, CenterButton.class));
        Play.idle(0.1);
        assertEquals(1, ((LevelSelectScene) game.engine.getScene()).currentWorld);
    }

    /** Level 7 (time 10700): 8500 is 79 %, 2 stars on a first clear and on a beaten high score. */
    @Test
    public void starsAndHighScoreOfFirstBeatenAndUnbeatenClears() {
        Play.start();
        // Six entries unlock level 7, tile (450, 470): k = 6 gives x = 300 + 1*150 and y = 620 -
        // 1*150.
        prefs("score_prefs").edit().putString("points0", scores(6)).apply();
        GameScene scene = finish(450, 470);
        assertEquals(scores(6) + "8500,2;", prefs("score_prefs").getString("points0", ""));
        Play.idle(2.5);
        assertEquals("[0, 0, 1, Level complete, Score\t\t\t\n8500, New high score!]", shown(scene.levelCompleteScene).toString());

        // A lower stored result (8000, 1 star) is seeded; replaying with LeftButton must overwrite
        // it with 8500, 2 stars.
        prefs("score_prefs").edit().putString("points0", scores(6) + "8000,1;").apply();
        Play.tap(child(scene.levelCompleteScene, LeftButton.class));
        Play.idle(6.5);
        scene = GameState.getInstance().gameScene;
        assertEquals(scores(6) + "8500,2;", prefs("score_prefs").getString("points0", ""));

        Play.idle(2.5);
        // The stored 8500 now equals the new score, so the entry stays as it is and the sixth
        // shown item reads "High score 8500" instead of "New high score!".
        Play.tap(child(scene.levelCompleteScene, LeftButton.class));
        Play.idle(9);
        scene = GameState.getInstance().gameScene;
        assertEquals(scores(6) + "8500,2;", prefs("score_prefs").getString("points0", ""));
        assertEquals("High score 8500", shown(scene.levelCompleteScene).get(5));
    }

    /**
     * Clears level 1 from a fresh start and expects the rating dialog to be the latest dialog
     * shown.
     */
    static AlertDialog rate() {
        Play.start();
        finish(300, 620);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Do you enjoy the game? Please rate it.", shadowOf(dialog).getMessage().toString());
        return dialog;
    }

    @Test
    public void laterPutsTheQuestionOffForTheSession() {
        AlertDialog dialog = rate();
        // The negative button only hides the dialog: gameRated stays false.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        Play.idle(2.5);
        assertFalse(dialog.isShowing());
        Play.tap(child(GameState.getInstance().gameScene.levelCompleteScene, LeftButton.class));
        Play.idle(6.5);
        assertTrue(GameState.getInstance().gameScene.levelComplete);
        // Still the same dialog object after a second clear, so no new rating dialog opened in
        // this session.
        assertSame(dialog, ShadowAlertDialog.getLatestAlertDialog());
        assertFalse(prefs("score_prefs").getBoolean("gameRated", false));
    }

    @Test
    public void okOpensTheMarketPageAndIsRemembered() {
        // The positive button opens the store page through an intent and sets gameRated.
        rate().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Play.idle(0.1);
        Intent market = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("market://details?id=com.running.adventure.boy", market.getDataString());
        assertTrue(prefs("score_prefs").getBoolean("gameRated", false));
    }

    @Test
    public void neverIsRememberedAndOpensNothing() {
        // The neutral button sets gameRated but starts no activity.
        rate().getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        Play.idle(0.1);
        assertTrue(prefs("score_prefs").getBoolean("gameRated", false));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void level140ShowsTheGameFinishedDialogInstead() {
        Play.start();
        // World 6 unlocked with nineteen entries in points6 puts level 6*20 + 20 = 140 on tile
        // (900, 170).
        prefs("score_prefs").edit().putBoolean("world_unlocked6", true).putString("points6", scores(19)).apply();
        prefs("coin_prefs").edit().putInt("enemiesKilledGP", 10).apply();
        GameState game = GameState.getInstance();
        game.googleApiClient.connect();
        // servicesDisabled is set, yet the achievement and score assertions below still expect
        // records on the client.
        game.servicesDisabled = true;

        GameScene scene = finish(900, 170);

        assertEquals(140, scene.levelNumber);
        // The usual level-complete scene is not attached and no rating dialog appears; a separate
        // LevelCompleteScene child shows the finale.
        assertNull(scene.levelCompleteScene.getParent());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        LevelCompleteScene finale = child(scene, LevelCompleteScene.class);
        assertNotSame(scene.levelCompleteScene, finale);
        assertEquals("[0, 0, 0, Game finished, You have finished every level!]", shown(finale).toString());
        // The finale's LeftSmallButton has z() at -1000.
        assertEquals(-1000, child(finale, LeftSmallButton.class).z(), 0);
        assertEquals(scores(19) + "8500,3;", prefs("score_prefs").getString("points6", ""));
        assertEquals(8500, prefs("coin_prefs").getInt("totalScoreGP", 0));
        assertTrue(game.googleApiClient.unlockedAchievements.contains("achievement_game_finished"));
        assertEquals(Long.valueOf(8500), game.googleApiClient.submittedScores.get("leaderboard_total_score"));
        assertEquals(Long.valueOf(19), game.googleApiClient.submittedScores.get("leaderboard_finished_levels"));
        assertTrue(game.googleApiClient.unlockedAchievements.contains("achievement_10_enemies_killed"));
        assertEquals(140, prefs("score_prefs").getInt("playerStateInLevel", 0));
        assertTrue(game.gameFinished);

        // Its center button returns to the level select on world 6.
        Play.tap(child(finale, CenterButton.class));
        Play.idle(0.1);
        assertEquals(6, ((LevelSelectScene) game.engine.getScene()).currentWorld);
    }
}
