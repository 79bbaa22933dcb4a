/*
 * Plays running levels under Robolectric and checks what happens in play: coin pickup, a lift, the
 * timer effect, death by an enemy, and spawned enemies that die on a sensor and pause while out of
 * view. play() goes from a fresh start through the level select and the countdown and asserts that
 * the level is running. Tests move the player with player.b and idle briefly so the scene can
 * react. find() and count() look up objects by exact class in the level layer and the entity list.
 */
package com.ixtevik.level;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.ixtevik.Play;
import com.ixtevik.d.a.Sensor;
import com.ixtevik.d.b.GameObject;
import com.ixtevik.manager.GameState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PlayTest {

    /** From the start to the level on the tile, running. */
    static GameScene play(float tileX, float tileY) {
        Play.start();
        Play.tap(600, 352);
        Play.idle(0.1);
        Play.tap(tileX, tileY);
        // 4.05 s covers the countdown, so the level is already running.
        Play.idle(4.05);
        GameScene scene = GameState.getInstance().gameScene;
        assertTrue(scene.running);
        return scene;
    }

    /**
     * Needs the exact class, so subclasses do not match. Searches only the level layer and returns
     * the first hit, or null.
     */
    static <T> T find(GameScene scene, Class<T> kind) {
        for (org.andengine.c.a_2 child : scene.levelLayer.getChildren()) {
            if (child.getClass() == kind) {
                return kind.cast(child);
            }
        }
        return null;
    }

    @Test
    public void theLivingPlayerCollectsACoinOnce() {
        GameScene scene = play(300, 620);
        com.ixtevik.d.a.PickupItem coin = scene.pickups.get(0);

        // The coin is collected on contact, and after 0.6 s it has left both the scene and the
        // pickups list while score and coins stay unchanged, so it is counted once.
        scene.player.b(coin.z(), coin.A());
        Play.idle(0.05);
        assertEquals(100, scene.score);
        assertEquals(1, scene.coins);
        assertEquals("1", scene.hud.coinsText.getText());

        Play.idle(0.6);
        assertNull(coin.getParent());
        assertFalse(scene.pickups.contains(coin));
        assertEquals(100, scene.score);
        assertEquals(1, scene.coins);
    }

    @Test
    public void theLiftTakesThePlayerUpOnceWhenTouchedFromAbove() {
        GameScene scene = play(300, 620);
        org.andengine.c.e.e lift = find(scene, org.andengine.c.e.e.class);

        // Contact with the player offset by -60 leaves the lift at 100.
        scene.player.b(lift.z(), lift.A() - 60);
        Play.idle(0.1);
        assertEquals(100, lift.A(), 0);

        // Contact with the player offset by +60 sets it moving, and the player's A() follows the
        // lift's at +70.
        scene.player.b(lift.z(), lift.A() + 60);
        Play.idle(0.5);
        assertTrue(lift.A() > 100);
        assertEquals(lift.A() + 70, scene.player.A(), 0.01);

        // After two more seconds the lift rests at 900, and touching it again does not move it.
        Play.idle(2);
        assertEquals(900, lift.A(), 0);
        scene.player.b(lift.z(), 940);
        Play.idle(0.1);
        assertEquals(940, scene.player.A(), 0);
        assertEquals(900, lift.A(), 0);
    }

    @Test
    public void theTimerPlaysItsEffect() {
        play(300, 620);
        // timerEffect.k() is still false 4.8 s into play and true 0.3 s later.
        Play.idle(4.8);
        assertFalse(GameState.getInstance().timerEffect.k());
        Play.idle(0.3);
        assertTrue(GameState.getInstance().timerEffect.k());
    }

    @Test
    public void anEnemyThatIsNotKilledKillsThePlayer() {
        GameScene scene = play(300, 620);
        LevelEndState end = find(scene, LevelEndState.class);

        // Touching the end object directly kills the player and opens the game-over child scene.
        scene.player.b(end.z(), end.A());
        Play.idle(0.05);
        assertTrue(scene.player.dead);
        assertTrue(scene.getChildScene() instanceof GameOverScene);
    }

    @Test
    public void spawnedEnemiesDieOnceOnASensorAndPauseOutOfViewOrAtTheEnd() {
        // Nine scores unlock level 10, on tile (900, 470).
        RuntimeEnvironment.getApplication().getSharedPreferences("score_prefs", Context.MODE_PRIVATE).edit()
                .putString("points0", "1,3;1,3;1,3;1,3;1,3;1,3;1,3;1,3;1,3").commit();
        GameScene scene = play(900, 470);
        assertEquals(10, scene.levelNumber);
        Sensor sensor = scene.sensors.get(0);
        // Within 0.5 s the first spawned enemy dies on the sensor: it bounces with direction -1,
        // the kill count is 1, the sensor's sprite goes inactive and its spawner's loader pauses
        // while out of view.
        Play.idle(0.5);
        BossFightState first = find(scene, BossFightState.class);
        assertTrue(first.killed);
        assertEquals(-1, first.bounceDirection);
        assertEquals(1, scene.enemiesKilled);
        assertFalse(sensor.sprite.isActive());
        assertTrue("out of view", first.spawner.loader.paused);

        // Touching the dead enemy does not kill the player. Moving to 1500 brings the spawner into
        // view and unpauses its loader.
        scene.player.b(first.getSceneX(), first.getSceneY());
        Play.idle(0.05);
        assertFalse(scene.player.dead);
        scene.player.b(1500, 150);
        Play.idle(0.05);
        assertFalse("in view", first.spawner.loader.paused);

        // 0.4 s later two enemies exist, and the newer one is alive without adding a kill.
        Play.idle(0.4);
        assertEquals(2, count(scene));
        assertFalse(((BossFightState) scene.entities.get(scene.entities.size() - 1)).killed);
        assertEquals(1, scene.enemiesKilled);

        // Once the level completes, the loader pauses again, the first enemy leaves the scene and
        // no BossFightState remains among the entities.
        Play.idle(1);
        assertTrue(scene.levelComplete);
        Play.idle(1);
        assertTrue("level complete", first.spawner.loader.paused);
        assertNull(first.getParent());
        assertEquals(0, count(scene));
    }

    /**
     * Only exact or sub-class BossFightState entries count; other entities are skipped.
     */
    private static int count(GameScene scene) {
        int enemies = 0;
        for (GameObject entity : scene.entities) {
            enemies += entity instanceof BossFightState ? 1 : 0;
        }
        return enemies;
    }
}
