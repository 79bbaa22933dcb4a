/*
 * Enemy whose collected call sets killed, so GameScene's contact check no longer kills the player
 * with it, adds one to the scene's enemiesKilled and starts two modifiers. When the second one
 * finishes, it sets markedForRemoval, and GameScene's next removal pass takes the enemy out.
 */
package com.ixtevik.d.b;

import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.ixtevik.manager.GameState;

/**
 * An enemy: once collected it is killed, counted, falls away and is removed.
 */
public class Enemy extends GameObject {

    public boolean killed;
    /** Side it falls away to: -1 left, 1 right. */
    public int bounceDirection = 1;

    public Enemy(float x, float y, org.andengine.opengl.c.c.c region, org.andengine.opengl.d.e vbom,
                 org.andengine.d.a.a.e physicsWorld, BodyDef.BodyType bodyType, FixtureDef fixtureDef,
                 org.andengine.b.a.a_2 camera) {
        super(x, y, region, vbom);
    }

    public void collected() {
        killed = true;
        // Nothing checks killed first, so a second call counts the enemy again.
        GameState.getInstance().gameScene.enemiesKilled++;
        // Gets z() and z() + bounceDirection * 200: at 500 with direction -1, that is 500 to 300.
        a(new org.andengine.c.a.k(z(), z() + bounceDirection * 200, null, org.andengine.g.g.a.e.a()));
        a(new org.andengine.c.a.l(1, A(), A() - 800, new org.andengine.c.a.h.a_2() {
            @Override
            public void a(org.andengine.g.g.g pModifier, Object pItem) {
                markedForRemoval = true;
            }

            @Override
            public void a(Object pItem) {
            }
        }));
    }
}
