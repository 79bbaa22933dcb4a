/*
 * Runs one level. createScene reads the level's line from levels.txt, lets ObjectLoader fill the
 * layer and lists, restores carried-over player state, then sets up the HUD, the camera and a
 * countdown scene whose end sets running. Each frame call of a moves the background; while
 * running, it checks pickups, updates entities, kills the player on contact with a live enemy,
 * drops marked entities and shows one game-over scene. Score, coins and counters are public fields
 * that objects change directly.
 */
package com.ixtevik.level;

import android.view.KeyEvent;

import com.ixtevik.d.LevelData;
import com.ixtevik.d.a.PickupItem;
import com.ixtevik.d.a.Sensor;
import com.ixtevik.d.b.Enemy;
import com.ixtevik.d.b.GameObject;
import com.ixtevik.d.b.Player;
import com.ixtevik.levelcomplete.LevelCompleteScene;
import com.ixtevik.levelcomplete.ScrollingLayer;
import com.ixtevik.manager.ActionDispatcher;
import com.running.adventure.boy.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;

import prefs.CoinPreferences;
import prefs.ScorePrefs;

/**
 * The level being played: builds it from its line in levels.txt and runs it each tick.
 */
public final class GameScene extends com.ixtevik.scene.BaseScene {

    public final int levelNumber;
    public Player player;
    public final ArrayList<Sensor> sensors = new ArrayList<Sensor>();
    public final ArrayList<GameObject> entities = new ArrayList<GameObject>();
    public final ArrayList<PickupItem> pickups = new ArrayList<PickupItem>();
    public GameHud hud;
    public LevelCompleteScene levelCompleteScene;
    public LevelData levelLayer;
    public final org.andengine.d.a.a.e physicsWorld = new org.andengine.d.a.a.e();

    public int score;
    public int levelTime;
    public int coins;
    public int enemiesKilled;
    public int blocksDestroyed;
    public int hiddenBlocks;
    public int bullets;
    public boolean levelComplete;
    public boolean won;
    public boolean running;

    public org.andengine.c.a_2 liftLayer;
    public float liftStart;
    public float liftEnd;

    private boolean gameOverShown;
    private ScrollingLayer background;

    public GameScene(int levelNumber) {
        this.levelNumber = levelNumber;
    }

    @Override
    public void createScene() {
        game.gameScene = this;
        // Coins start from the stored count, so the HUD includes what purchases and rewards have
        // added.
        coins = CoinPreferences.getInstance(activity).getInt("coinsCollectedGP");

        background = new ScrollingLayer(camera, 1200);
        background.addTile(new ScrollingLayer.RepeatedTile(0.5f,
                new org.andengine.c.e.e(0, 0, game.backgroundRegion, vertexBufferObjectManager)));
        c(background);

        levelLayer = new LevelData();
        liftLayer = levelLayer;
        c(levelLayer);
        // The loader fills player, sensors, entities, pickups and the layer while it is built; it
        // lives on only through the callbacks it registers.
        new ObjectLoader(this, readLevelLine(levelNumber));

        ScorePrefs prefs = ScorePrefs.getInstance(activity);
        // State and bullets carry over only when the save names the level just before this one:
        // level 5 needs playerStateInLevel 4. This relies on the loader having set player.
        if (levelNumber > 1 && prefs.getInt("playerStateInLevel") == levelNumber - 1) {
            player.state = prefs.getInt("playerState");
            bullets = prefs.getInt("bullets");
        }

        hud = new GameHud(game.font, vertexBufferObjectManager);
        a(hud.timer);
        camera.a(hud);
        updateHud();
        // The second value is at least 1200: a level whose widest child gives 900 still uses 1200.
        camera.a(0, Math.max(1200, levelWidth()), 704);
        camera.p = player;

        levelCompleteScene = new LevelCompleteScene(vertexBufferObjectManager);

        CountdownScene countdown = new CountdownScene(game, vertexBufferObjectManager);
        countdown.previousScene = this;
        // running stays false until the countdown's end sets it, so the tick logic waits for the
        // countdown.
        a(countdown, false, true, true);

        game.levelActive = true;
        game.gameOver = false;
        game.currentScene = this;
        // Hides the loading view that closing the level-complete screen showed.
        activity.hideLoading();
    }

    private float levelWidth() {
        float width = 0;
        // Largest z() of the layer's children plus 200; an empty layer gives 0.
        for (org.andengine.c.a_2 child : levelLayer.getChildren()) {
            width = Math.max(width, child.z() + 200);
        }
        return width;
    }

    private String readLevelLine(int level) {
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(activity.getAssets().open("levels.txt")));
            try {
                String line = null;
                // Lines are 1-based: level 3 reads three lines and keeps the third. Level 0, or a
                // level past the end, leaves null and throws.
                for (int i = 0; i < level; i++) {
                    line = reader.readLine();
                }
                if (line == null) {
                    throw new IllegalArgumentException("No level " + level);
                }
                return line;
            } finally {
                // Closed whatever the outcome; read errors become an IllegalStateException.
                reader.close();
            }
        } catch (IOException e) {
            throw new IllegalStateException("levels.txt can't be read", e);
        }
    }

    @Override
    public void a(float pSecondsElapsed) {
        // The background is drawn in the camera's view.
        background.b(camera.m() - camera.i() / 2, camera.n() - camera.j() / 2);
        super.a(pSecondsElapsed);
        // Until running is set, only the background and the base update run.
        if (!running) {
            return;
        }
        // Iterates copies because checkPickup, vanish and entity updates can change these lists,
        // and changing a list while iterating it directly would throw
        // ConcurrentModificationException.
        for (PickupItem pickup : new ArrayList<PickupItem>(pickups)) {
            pickup.checkPickup();
        }
        for (GameObject entity : new ArrayList<GameObject>(entities)) {
            entity.update();
            // Only a live enemy kills, and only while the player is alive; a killed enemy that is
            // still falling can overlap the player harmlessly.
            if (entity instanceof Enemy && !((Enemy) entity).killed && !player.dead && entity.a(player)) {
                player.dead = true;
            }
        }
        // Removal is a separate pass over a fresh copy, so every entity is updated before any is
        // taken out.
        for (GameObject entity : new ArrayList<GameObject>(entities)) {
            if (entity.markedForRemoval) {
                entity.m_();
                entities.remove(entity);
            }
        }
        // gameOverShown keeps this to a single game-over scene per level.
        if (player.dead && !gameOverShown) {
            gameOverShown = true;
            a(new GameOverScene(camera, game, vertexBufferObjectManager, this, engine, levelNumber,
                    activity.getString(R.string.game_over)), false, true, true);
        }
    }

    /**
     * 3 when the player is dead or the level complete, 1 when the enemy is within the camera's
     * width of its centre (or the view is not checked), else 2.
     */
    static int enemyViewState(GameScene scene, Player player, Enemy enemy, boolean paused, boolean checkView) {
        // With camera.m() 1200 and camera.i() 1200, an enemy at scene x 2300 is 1100 away and gets
        // 1; at 2500 it is 1300 away and gets 2.
        if (player.dead || scene.levelComplete) {
            return 3;
        }
        if (!checkView || Math.abs(enemy.getSceneX() - scene.camera.m()) <= scene.camera.i()) {
            return 1;
        }
        return 2;
    }

    public void addScore(int points) {
        score += points;
        updateHud();
    }

    public void updateHud() {
        hud.update(score, coins);
    }

    /** Saves the coins. */
    public void saveProgress() {
        // Overwrites the shared key that purchases and rewards add to, with the scene's count.
        CoinPreferences.getInstance(activity).edit().putInt("coinsCollectedGP", coins).apply();
    }

    /** Reloads the coins. */
    public void refresh() {
        // Picks up coins that were added outside the level, such as by a purchase.
        coins = CoinPreferences.getInstance(activity).getInt("coinsCollectedGP");
        updateHud();
    }

    @Override
    public void onBackKeyPressed() {
        // Camera following and bounds are reset before leaving; then the scene is released and
        // level selection is loaded.
        camera.a(null);
        camera.p = null;
        camera.a(0, 1200, 704);
        camera.a(600, 352);
        game.levelActive = false;
        game.releaseScene(this);
        ActionDispatcher.getInstance().loadLevelSelect(engine);
    }

    @Override
    public int getSceneType() {
        return ActionDispatcher.SceneType.GAME;
    }

    @Override
    public void disposeScene() {
        // Stops the tick's game logic; the objects stay where they are.
        running = false;
    }

    @Override
    public boolean onKeyDown(int pKeyCode, KeyEvent pEvent) {
        // Returning false lets MainActivity pass the key on to the activity.
        return false;
    }
}
