// Stand-in for AndEngine's texture region (obfuscated name kept): only its size, no image.
package org.andengine.opengl.c.c;

public class b {
    private final float width;
    private final float height;

    public b(float pWidth, float pHeight) {
        width = pWidth;
        height = pHeight;
    }

    public float getWidth() {
        return width;
    }

    public float getHeight() {
        return height;
    }
}
