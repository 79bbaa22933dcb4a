// Stand-in for AndEngine's Color (obfuscated name kept): a and b_3 are black, i transparent.
package org.andengine.g.a.c;

public final class a_2 {
    public static final a_2 a = new a_2(0, 0, 0, 1);
    public static final a_2 b_3 = new a_2(0, 0, 0, 1);
    public static final a_2 i = new a_2(0, 0, 0, 0);

    private final float red;
    private final float green;
    private final float blue;
    private final float alpha;

    public a_2(float pRed, float pGreen, float pBlue, float pAlpha) {
        red = pRed;
        green = pGreen;
        blue = pBlue;
        alpha = pAlpha;
    }
}
