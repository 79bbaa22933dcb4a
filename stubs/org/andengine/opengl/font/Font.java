// Stand-in for AndEngine's Font: nothing is rendered, so its size is not kept.
package org.andengine.opengl.font;

public class Font {
    public Font(float pSize) {
    }
}
