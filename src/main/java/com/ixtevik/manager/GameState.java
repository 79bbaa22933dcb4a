/*
 * Holds one process-wide instance of the game's state. load() creates it, storing the activity,
 * engine and camera, making a vertex buffer manager and building fonts, sounds and texture
 * regions. getInstance returns null until load has run, and each load replaces the instance with a
 * fresh one whose flags are back at their defaults. Scenes and buttons read its fields directly
 * and set its flags. The release helpers dispose scenes or clear flags.
 */
package com.ixtevik.manager;

import com.google.android.gms.common.api.GoogleApiClient;
import com.ixtevik.MainActivity;
import com.ixtevik.level.GameOverScene;
import com.ixtevik.level.GameScene;
import com.ixtevik.level.ShopScene;
import com.ixtevik.scene.BaseScene;

import org.andengine.opengl.font.Font;

/**
 * The game's shared state: engine, camera, resources, flags and the scenes in use.
 */
public final class GameState {

    /**
     * Null before the first load. Objects that kept a reference, such as RightButton's gameState
     * field, keep the instance they were given even after a later load.
     */
    private static GameState instance;

    public org.andengine.b.a_2 engine;
    public MainActivity activity;
    public org.andengine.b.a.a_2 camera;
    public org.andengine.opengl.d.e vbom;
    /**
     * The camera is 1200 by 704, so its centre is 600, 352: the menu's play button sits there and
     * the level complete button recentres to it.
     */
    public final int cameraWidth = 1200;
    public final int cameraHeight = 704;
    /**
     * Not set in this class; the Play Games buttons call isConnected on it without a null check,
     * so it must be assigned before they can be released.
     */
    public GoogleApiClient googleApiClient;

    public Font font;
    public Font loadingFont;
    public org.andengine.a.b.a_2 music;
    /**
     * Set by loadResources, and still null-checked by every button before it is played.
     */
    public org.andengine.a.b.a_2 clickSound;
    public org.andengine.a.b.a_2 highScoreSound;
    public org.andengine.a.b.a_2 levelEndEffect;
    public org.andengine.a.b.a_2 timerEffect;
    public boolean musicEnabled = true;

    /**
     * The store test sets this before reaching the game over; a tap at 600, 602 then opens the
     * shop and leaves the client unconnected.
     */
    public boolean servicesDisabled;
    public boolean coinStoreOnly;
    public boolean gameOver;
    public boolean levelSelectActive;
    public boolean levelActive;
    public boolean levelEnded;
    public boolean gameFinished;
    public boolean shopOpen;
    public boolean rateLater;
    /**
     * Written by ActionDispatcher.loadLevel before the loading scene is shown.
     */
    public int currentLevel;
    /** World the level select opens on; -1 for none. */
    public int pendingWorld = -1;

    /**
     * MenuScene sets this to itself at the end of createScene.
     */
    public BaseScene currentScene;
    public GameScene gameScene;
    public ShopScene shopScene;

    public org.andengine.opengl.c.c.c playButtonRegion;
    public org.andengine.opengl.c.c.c restartRegion;
    public org.andengine.opengl.c.c.c menuRegion;
    public org.andengine.opengl.c.c.c nextRegion;
    public org.andengine.opengl.c.c.c achievementsRegion;
    public org.andengine.opengl.c.c.c leaderboardRegion;
    public org.andengine.opengl.c.c.c starRegion;
    public org.andengine.opengl.c.c.c storeButtonTexture;
    public org.andengine.opengl.c.c.c arrowTexture;
    public org.andengine.opengl.c.c.c backButtonTexture;
    public org.andengine.opengl.c.c.c buyButtonRegion;
    public org.andengine.opengl.c.c.c closeButtonRegion;
    public org.andengine.opengl.c.c.c levelTileTexture;
    public org.andengine.opengl.c.c.c rewardButtonTexture;
    public org.andengine.opengl.c.c.c starTexture;
    public org.andengine.opengl.c.c.c storeItemsRegion;
    public org.andengine.opengl.c.c.b dotTexture;
    public org.andengine.opengl.c.c.b mapBackgroundTexture;
    public org.andengine.opengl.c.c.b scrollerTexture;
    public org.andengine.opengl.c.c.b storeBackgroundRegion;
    public org.andengine.opengl.c.c.b backgroundRegion;
    public org.andengine.opengl.c.c.c playerRegion;
    public org.andengine.opengl.c.c.c enemyRegion;
    public org.andengine.opengl.c.c.c bossRegion;
    public org.andengine.opengl.c.c.b coinRegion;
    public org.andengine.opengl.c.c.b sensorRegion;
    public org.andengine.opengl.c.c.b liftRegion;

    public static GameState getInstance() {
        return instance;
    }

    /** Starts a fresh state for the activity and loads the resources. */
    public static GameState load(MainActivity activity, org.andengine.b.a_2 engine, org.andengine.b.a.a_2 camera) {
        // Each call makes a new object, so flags such as gameOver and levelActive start false and
        // pendingWorld starts at -1 again.
        instance = new GameState();
        instance.activity = activity;
        instance.engine = engine;
        instance.camera = camera;
        // A new vertex buffer manager per load; BaseScene copies it when each scene is
        // constructed.
        instance.vbom = new org.andengine.opengl.d.e();
        // Runs after instance is assigned, so getInstance already returns the new state while
        // resources load.
        instance.loadResources();
        return instance;
    }

    private void loadResources() {
        font = new Font(48);
        loadingFont = new Font(64);
        music = new org.andengine.a.b.a_2();
        clickSound = new org.andengine.a.b.a_2();
        highScoreSound = new org.andengine.a.b.a_2();
        levelEndEffect = new org.andengine.a.b.a_2();
        timerEffect = new org.andengine.a.b.a_2();

        playButtonRegion = new org.andengine.opengl.c.c.c(240, 120, 2);
        restartRegion = new org.andengine.opengl.c.c.c(120, 120, 2);
        menuRegion = new org.andengine.opengl.c.c.c(120, 120, 2);
        nextRegion = new org.andengine.opengl.c.c.c(120, 120, 2);
        achievementsRegion = new org.andengine.opengl.c.c.c(120, 120, 2);
        leaderboardRegion = new org.andengine.opengl.c.c.c(120, 120, 2);
        starRegion = new org.andengine.opengl.c.c.c(90, 90, 2);
        storeButtonTexture = new org.andengine.opengl.c.c.c(120, 120, 2);
        arrowTexture = new org.andengine.opengl.c.c.c(80, 120, 2);
        backButtonTexture = new org.andengine.opengl.c.c.c(100, 100, 2);
        buyButtonRegion = new org.andengine.opengl.c.c.c(160, 60, 2);
        closeButtonRegion = new org.andengine.opengl.c.c.c(120, 120, 2);
        levelTileTexture = new org.andengine.opengl.c.c.c(120, 120, 3);
        rewardButtonTexture = new org.andengine.opengl.c.c.c(80, 80, 2);
        starTexture = new org.andengine.opengl.c.c.c(90, 30, 3);
        storeItemsRegion = new org.andengine.opengl.c.c.c(100, 100, 9);
        dotTexture = new org.andengine.opengl.c.c.b(30, 30);
        mapBackgroundTexture = new org.andengine.opengl.c.c.b(800, 600);
        // 9600 wide is eight times the 1200 camera width; the store background uses the same size.
        scrollerTexture = new org.andengine.opengl.c.c.b(9600, 704);
        storeBackgroundRegion = new org.andengine.opengl.c.c.b(9600, 704);
        // The height of 704 matches the camera height.
        backgroundRegion = new org.andengine.opengl.c.c.b(400, 704);
        playerRegion = new org.andengine.opengl.c.c.c(60, 100, 4);
        enemyRegion = new org.andengine.opengl.c.c.c(80, 80, 4);
        bossRegion = new org.andengine.opengl.c.c.c(100, 100, 4);
        coinRegion = new org.andengine.opengl.c.c.b(40, 40);
        sensorRegion = new org.andengine.opengl.c.c.b(40, 40);
        liftRegion = new org.andengine.opengl.c.c.b(200, 40);
    }

    /** Clears the game over scene from its parent. */
    public void closeGameOver(GameOverScene scene) {
        // A game over scene without a parent is left alone; gameOver is cleared in both cases.
        if (scene.getParentScene() != null) {
            scene.getParentScene().p();
        }
        gameOver = false;
    }

    public void releaseLevelSelect() {
        // Only clears the flag; no scene is disposed here.
        levelSelectActive = false;
    }

    public void releaseScene(BaseScene scene) {
        // The subclass cleanup in disposeScene runs first (MenuScene's runs N()), then m_() on the
        // scene itself.
        scene.disposeScene();
        scene.m_();
    }
}
