// Stand-in for an AndEngine texture region with its texture (obfuscated name kept).
package org.andengine.opengl.c.c;

public class d extends b {
    private final org.andengine.opengl.c.Texture texture;

    public d(float pWidth, float pHeight, org.andengine.opengl.c.Texture pTexture) {
        super(pWidth, pHeight);
        texture = pTexture;
    }

    /** Its texture. */
    public org.andengine.opengl.c.Texture a() {
        return texture;
    }
}
