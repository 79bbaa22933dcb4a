package com.ixtevik.d.a;

/**
 * A spot that enemies can run into once: its marker sprite is active until it is triggered.
 */
public final class Sensor extends org.andengine.c.b.b {

    public final org.andengine.c.e.e sprite;

    public Sensor(float x, float y, org.andengine.opengl.c.c.b region, org.andengine.opengl.d.e vbom) {
        super(x, y, region.getWidth(), region.getHeight(), vbom);
        sprite = new org.andengine.c.e.e(region.getWidth() / 2, region.getHeight() / 2, region, vbom);
        c(sprite);
    }

    /** Used up: the marker hides. */
    public void trigger() {
        sprite.setVisible(false);
    }
}
