// Stand-in for AndEngine's Camera (obfuscated name kept): its centre follows the chased entity p;
// o is its HUD.
package org.andengine.b.a;

public class b {
    public org.andengine.b.a.a.a_2 o;
    public org.andengine.c.a_2 p;

    private final float width;
    private final float height;
    private float centerX;
    private float centerY;

    public b(float pX, float pY, float pWidth, float pHeight) {
        width = pWidth;
        height = pHeight;
        centerX = pX + pWidth / 2;
        centerY = pY + pHeight / 2;
    }

    /** Width. */
    public float i() {
        return width;
    }

    /** Height. */
    public float j() {
        return height;
    }

    /** Centre x. */
    public float m() {
        return centerX;
    }

    /** Centre y. */
    public float n() {
        return centerY;
    }

    /** Centres on a point. */
    public void a(float pCenterX, float pCenterY) {
        centerX = pCenterX;
        centerY = pCenterY;
    }

    /** Sets the HUD. */
    public void a(org.andengine.b.a.a.a_2 pHUD) {
        o = pHUD;
    }

    /** Follows the chased entity and updates the HUD. */
    public void onUpdate(float pSecondsElapsed) {
        if (p != null) {
            a(p.getSceneX(), p.getSceneY());
        }
        if (o != null) {
            o.onUpdate(pSecondsElapsed);
        }
    }
}
