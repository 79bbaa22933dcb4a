/*
 * Enemy that, on each frame call of a, shifts by facing * SPEED * elapsed and reverses facing once
 * it is RANGE past its start on the side it is heading. Its collected override only sets killed,
 * which stops the walk, and calls playEndAnimation, so it is neither counted nor made to fall away
 * as a plain Enemy is.
 */
package com.ixtevik.d.b;

import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.ixtevik.d.LevelData;
import com.ixtevik.level.GameScene;

/**
 * An enemy that walks to and fro over its range, turning at each end, and ends the level when
 * collected.
 */
public class Boss extends Enemy {

    private static final float SPEED = 100;
    private static final float RANGE = 300;

    public boolean walking = true;
    /** Walking direction: -1 left, 1 right. */
    public int facing = -1;
    public final long[] fullAnimation = {100, 100, 100, 100};
    public final long[] turnAnimation = {100, 100, 100, 100};
    /**
     * Centre of the walk, taken from the constructor's x.
     */
    private final float startX;

    public Boss(float x, float y, org.andengine.opengl.c.c.c region, org.andengine.opengl.d.e vbom,
                org.andengine.d.a.a.e physicsWorld, BodyDef.BodyType bodyType, FixtureDef fixtureDef,
                org.andengine.b.a.a_2 camera, int id, LevelData group, GameScene scene) {
        super(x, y, region, vbom, physicsWorld, bodyType, fixtureDef, camera);
        startX = x;
    }

    @Override
    public void a(float pSecondsElapsed) {
        super.a(pSecondsElapsed);
        if (!walking || killed) {
            return;
        }
        // b gets z() plus facing * SPEED * elapsed; with facing -1 and 0.5 elapsed, that is z() -
        // 50.
        b(z() + facing * SPEED * pSecondsElapsed);
        // Only the limit on the current side is tested: with startX 1000, a left-moving boss turns
        // at 700 or below and a right-moving one at 1300 or above.
        if (facing < 0 ? z() <= startX - RANGE : z() >= startX + RANGE) {
            turn();
        }
    }

    @Override
    public void collected() {
        killed = true;
        playEndAnimation();
    }

    public void playEndAnimation() {
    }

    /** At the end of its walk. */
    public void turn() {
        facing = -facing;
    }

    public void clearEntities() {
    }

    public void onLevelComplete() {
    }
}
