package com.ixtevik.d.b;

/**
 * An animated object of a level; the level removes it once it is marked.
 */
public class GameObject extends org.andengine.c.e.AnimatedSprite {

    public boolean markedForRemoval;

    public GameObject(float x, float y, org.andengine.opengl.c.c.c region, org.andengine.opengl.d.e vbom) {
        super(x, y, region, vbom);
    }

    /** Runs once each tick of a running level. */
    public void update() {
    }
}
