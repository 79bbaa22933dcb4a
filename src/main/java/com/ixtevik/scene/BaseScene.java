package com.ixtevik.scene;

import android.view.KeyEvent;

import com.ixtevik.MainActivity;
import com.ixtevik.manager.GameState;

/**
 * A scene of the game with the shared state at hand. The dispatcher calls createScene() once the
 * scene is constructed.
 */
public abstract class BaseScene extends org.andengine.c.c.e {

    public GameState game;
    public MainActivity activity;
    public org.andengine.opengl.d.e vertexBufferObjectManager;
    public org.andengine.b.a.a_2 camera;
    public org.andengine.b.a_2 engine;

    public BaseScene() {
        game = GameState.getInstance();
        activity = game.activity;
        vertexBufferObjectManager = game.vbom;
        camera = game.camera;
        engine = game.engine;
    }

    public abstract void createScene();

    public abstract void onBackKeyPressed();

    public abstract int getSceneType();

    public abstract void disposeScene();

    public abstract boolean onKeyDown(int pKeyCode, KeyEvent pEvent);
}
