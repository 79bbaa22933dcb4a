// Stand-in for AndEngine's Shape (obfuscated name kept): a sized entity that can be touched and
// tested for overlap with another shape, in scene space.
package org.andengine.c.d;

public class a_2 extends org.andengine.c.a_2 implements org.andengine.c.c.d {
    private final float width;
    private final float height;

    public a_2(float pX, float pY, float pWidth, float pHeight) {
        super(pX, pY);
        width = pWidth;
        height = pHeight;
    }

    /** Width. */
    public float B() {
        return width;
    }

    /** Height. */
    public float D() {
        return height;
    }

    /** Scaled width. */
    public float C() {
        return width * getScale();
    }

    /** Scaled height. */
    public float E() {
        return height * getScale();
    }

    /** Sets the colour: nothing is drawn, so it is not kept. */
    public void a(org.andengine.g.a.c.a_2 pColor) {
    }

    /** Whether the two boxes overlap. */
    public boolean a(a_2 pOther) {
        return Math.abs(getSceneX() - pOther.getSceneX()) < (C() + pOther.C()) / 2
                && Math.abs(getSceneY() - pOther.getSceneY()) < (E() + pOther.E()) / 2;
    }

    @Override
    public boolean contains(float pSceneX, float pSceneY) {
        return Math.abs(pSceneX - getSceneX()) <= C() / 2 && Math.abs(pSceneY - getSceneY()) <= E() / 2;
    }

    @Override
    public boolean a(org.andengine.e.b.a_2 pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
        return false;
    }

    @Override
    protected float getOriginWidth() {
        return width;
    }

    @Override
    protected float getOriginHeight() {
        return height;
    }
}
