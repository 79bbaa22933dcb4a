// Stand-in for AndEngine's model-view matrix stack: a stack of translations.
package org.andengine.opengl.util;

import java.util.ArrayDeque;

public class MatrixStack {
    private final ArrayDeque<float[]> saved = new ArrayDeque<float[]>();
    private float x;
    private float y;

    void translate(float pX, float pY) {
        x += pX;
        y += pY;
    }

    /** Pushes. */
    public void b() {
        saved.push(new float[]{x, y});
    }

    /** Pops. */
    public void c() {
        float[] top = saved.pop();
        x = top[0];
        y = top[1];
    }

    public float getX() {
        return x;
    }
}
