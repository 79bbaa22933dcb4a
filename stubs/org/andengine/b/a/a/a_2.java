// Stand-in for AndEngine's HUD (obfuscated name kept): a scene drawn over the game.
package org.andengine.b.a.a;

public class a_2 extends org.andengine.c.c.e {
    /** Sets x. */
    public void c(float pX) {
        b(pX);
    }
}
