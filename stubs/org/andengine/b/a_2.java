// Stand-in for AndEngine's Engine (obfuscated name kept): ticks on the main looper at about 60 Hz
// (update handlers, camera, scene, then a draw pass that renders nothing) and turns touches on the
// game view into scene-space touch events.
package org.andengine.b;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

public class a_2 implements View.OnTouchListener {
    private static final long TICK_MILLIS = 16;

    private final org.andengine.b.a.b camera;
    private final org.andengine.opengl.util.c glState = new org.andengine.opengl.util.c();
    private final ArrayList<org.andengine.b.b.c> updateHandlers = new ArrayList<org.andengine.b.b.c>();
    /**
     * Ticks run on the main thread here, whereas AndEngine's Engine updates on its own update
     * thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private org.andengine.c.c.e scene;
    private boolean running;
    private long lastTick;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (!running) {
                return;
            }
            long now = SystemClock.uptimeMillis();
            float seconds = (now - lastTick) / 1000f;
            lastTick = now;
            onTick(seconds);
            handler.postDelayed(this, TICK_MILLIS);
        }
    };

    public a_2(org.andengine.b.a.b pCamera) {
        camera = pCamera;
    }

    public org.andengine.c.c.e getScene() {
        return scene;
    }

    public void setScene(org.andengine.c.c.e pScene) {
        scene = pScene;
    }

    public void registerUpdateHandler(org.andengine.b.b.c pHandler) {
        updateHandlers.add(pHandler);
    }

    public void unregisterUpdateHandler(org.andengine.b.b.c pHandler) {
        updateHandlers.remove(pHandler);
    }

    public void start() {
        if (!running) {
            running = true;
            lastTick = SystemClock.uptimeMillis();
            handler.postDelayed(tick, TICK_MILLIS);
        }
    }

    public void stop() {
        running = false;
        handler.removeCallbacks(tick);
    }

    private void onTick(float pSecondsElapsed) {
        for (org.andengine.b.b.c updateHandler : new ArrayList<org.andengine.b.b.c>(updateHandlers)) {
            if (updateHandlers.contains(updateHandler)) {
                updateHandler.a_(pSecondsElapsed);
            }
        }
        camera.onUpdate(pSecondsElapsed);
        if (scene != null) {
            scene.onUpdate(pSecondsElapsed);
            scene.onDraw(glState, camera);
        }
        if (camera.o != null) {
            camera.o.onDraw(glState, camera);
        }
    }

    /** View pixels are mapped onto the camera, y up. */
    @Override
    public boolean onTouch(View pView, MotionEvent pEvent) {
        if (scene == null) {
            return false;
        }
        float viewWidth = pView.getWidth() > 0 ? pView.getWidth() : camera.i();
        float viewHeight = pView.getHeight() > 0 ? pView.getHeight() : camera.j();
        float x = camera.m() - camera.i() / 2 + pEvent.getX() * camera.i() / viewWidth;
        float y = camera.n() - camera.j() / 2 + (viewHeight - pEvent.getY()) * camera.j() / viewHeight;
        scene.a(new org.andengine.e.b.a_2(pEvent.getActionMasked(), x, y));
        return true;
    }
}
