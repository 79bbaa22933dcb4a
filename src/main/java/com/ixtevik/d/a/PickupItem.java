/*
 * Base for items that GameScene checks through checkPickup on every tick while the level runs.
 * Subclasses decide when a pickup happens, and vanish takes the item out of the level.
 */
package com.ixtevik.d.a;

import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.ixtevik.manager.GameState;

/**
 * Something the player picks up; checked each tick of a running level.
 */
public abstract class PickupItem extends org.andengine.c.e.e {

    public PickupItem(float x, float y, org.andengine.opengl.c.c.b region, org.andengine.opengl.d.e vbom,
                      org.andengine.d.a.a.e physicsWorld, FixtureDef fixtureDef) {
        super(x, y, region, vbom);
    }

    public abstract void checkPickup();

    /** Fades out, then leaves the level. */
    public void vanish() {
        // When the fade's modifier finishes, m_() is called and the item is dropped from the
        // scene's pickups list, which ends its checks; with no game scene, only m_() runs.
        a(new org.andengine.c.a.a_2(0.5f, 1, 0, new org.andengine.c.a.h.a_2() {
            @Override
            public void a(org.andengine.g.g.g pModifier, Object pItem) {
                m_();
                if (GameState.getInstance().gameScene != null) {
                    GameState.getInstance().gameScene.pickups.remove(PickupItem.this);
                }
            }

            @Override
            public void a(Object pItem) {
            }
        }));
    }
}
