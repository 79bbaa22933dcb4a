// Stand-in for AndEngine's GLState (obfuscated name kept): keeps the translation, draws nothing.
package org.andengine.opengl.util;

public class c {
    public final MatrixStack v = new MatrixStack();

    /** Translates. */
    public void a(float pX, float pY) {
        v.translate(pX, pY);
    }

    /** Enables dithering: nothing is drawn, so nothing changes. */
    public void c() {
    }
}
