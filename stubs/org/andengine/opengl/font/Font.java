// Stand-in for AndEngine's Font: nothing is rendered, so it holds only its size.
package org.andengine.opengl.font;

public class Font {
    private final float size;

    public Font(float pSize) {
        size = pSize;
    }
}
