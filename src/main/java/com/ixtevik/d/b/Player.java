/*
 * Player state plus a lift follower. rideLift stores a lift and an end value, puts the player in
 * the given layer and places it; each frame call of a then re-places it from the lift until
 * lift.A() reaches that end or freeze clears the lift. addCoins changes the scene's coins and
 * refreshes the HUD.
 */
package com.ixtevik.d.b;

import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.ixtevik.level.GameScene;

/**
 * The player.
 */
public final class Player extends GameObject {

    public boolean dead;
    public boolean levelFinished;
    public int lives = 3;
    public int state;
    private final GameScene scene;
    private org.andengine.c.d.a_2 lift;
    private float liftEnd;

    public Player(float x, float y, org.andengine.opengl.c.c.c region, org.andengine.opengl.d.e vbom,
                  org.andengine.d.a.a.e physicsWorld, BodyDef.BodyType bodyType, FixtureDef fixtureDef,
                  org.andengine.b.a.a_2 camera, GameScene scene) {
        super(x, y, region, vbom);
        this.scene = scene;
    }

    public void addCoins(int count) {
        // Only the scene's count changes; GameScene.saveProgress is what stores it.
        scene.coins += count;
        scene.updateHud();
    }

    /** Stops the player where it is. */
    public void freeze() {
        lift = null;
    }

    /** Rides up on the lift in the given layer while the lift is between start and end. */
    public void rideLift(org.andengine.c.d.a_2 pLift, org.andengine.c.a_2 layer, float start, float end) {
        lift = pLift;
        liftEnd = end;
        layer.c(this);
        // Uses the higher of start and lift.A(), plus half of both D() values: start 100, lift.A()
        // 80, and D() values 20 and 60 give 100 + 40 = 140.
        b(z(), Math.max(start, pLift.A()) + (pLift.D() + D()) / 2);
    }

    @Override
    public void a(float pSecondsElapsed) {
        super.a(pSecondsElapsed);
        if (lift != null) {
            b(z(), lift.A() + (lift.D() + D()) / 2);
            // Following ends once lift.A() is at or above liftEnd; the placement from this frame
            // stays.
            if (lift.A() >= liftEnd) {
                lift = null;
            }
        }
    }
}
