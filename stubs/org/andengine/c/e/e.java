// Stand-in for AndEngine's Sprite (obfuscated name kept): a shape sized by its texture region.
package org.andengine.c.e;

public class e extends org.andengine.c.d.a_2 {
    private boolean flippedHorizontal;

    public e(float pX, float pY, org.andengine.opengl.c.c.b pRegion, org.andengine.opengl.d.e pVertexBufferObjectManager) {
        this(pX, pY, pRegion.getWidth(), pRegion.getHeight(), pRegion, pVertexBufferObjectManager);
    }

    public e(float pX, float pY, float pWidth, float pHeight, org.andengine.opengl.c.c.b pRegion,
             org.andengine.opengl.d.e pVertexBufferObjectManager) {
        super(pX, pY, pWidth, pHeight);
    }

    /** Flips horizontally. */
    public void d(boolean pFlipped) {
        flippedHorizontal = pFlipped;
    }

    public boolean isFlippedHorizontal() {
        return flippedHorizontal;
    }
}
