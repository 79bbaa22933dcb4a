// Stand-in for AndEngine's BoundedCamera (obfuscated name kept): once bounds are set, its centre
// keeps the view within them.
package org.andengine.b.a;

public class a_2 extends b {
    private boolean bounded;
    private float minX;
    private float maxX;
    private float maxY;

    public a_2(float pX, float pY, float pWidth, float pHeight) {
        super(pX, pY, pWidth, pHeight);
    }

    /** Sets the bounds. */
    public void a(float pMinX, float pMaxX, float pMaxY) {
        minX = pMinX;
        maxX = pMaxX;
        maxY = pMaxY;
        bounded = true;
        a(m(), n());
    }

    @Override
    public void a(float pCenterX, float pCenterY) {
        if (bounded) {
            pCenterX = Math.max(minX + i() / 2, Math.min(pCenterX, maxX - i() / 2));
            pCenterY = Math.max(j() / 2, Math.min(pCenterY, maxY - j() / 2));
        }
        super.a(pCenterX, pCenterY);
    }
}
