package com.ixtevik;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.ixtevik.manager.GameState;
import com.running.adventure.boy.R;

import java.time.Duration;

import org.robolectric.Robolectric;

/** Drives the game as a user would: starts MainActivity, taps the game view, lets time pass. */
public final class Play {

    private Play() {
    }

    public static MainActivity start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle(0.1);
        return activity;
    }

    public static void idle(double seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long) (seconds * 1000)));
    }

    /** A touch at a point in scene space, sent to the game view as view pixels. */
    public static void touch(int action, float sceneX, float sceneY) {
        GameState game = GameState.getInstance();
        View view = game.activity.findViewById(R.id.game_view);
        float width = view.getWidth() > 0 ? view.getWidth() : game.camera.i();
        float height = view.getHeight() > 0 ? view.getHeight() : game.camera.j();
        float x = (sceneX - (game.camera.m() - game.camera.i() / 2)) * width / game.camera.i();
        float y = height - (sceneY - (game.camera.n() - game.camera.j() / 2)) * height / game.camera.j();
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    /** Press and release on a point, then one tick. */
    public static void tap(float sceneX, float sceneY) {
        touch(MotionEvent.ACTION_DOWN, sceneX, sceneY);
        touch(MotionEvent.ACTION_UP, sceneX, sceneY);
        idle(0.05);
    }

    /** Taps the middle of an entity. */
    public static void tap(org.andengine.c.a_2 entity) {
        tap(entity.getSceneX(), entity.getSceneY());
    }
}
