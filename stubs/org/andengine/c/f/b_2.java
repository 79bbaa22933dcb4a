// Stand-in for AndEngine's Text (obfuscated name kept): holds its string.
package org.andengine.c.f;

public class b_2 extends org.andengine.c.d.a_2 {
    private String text;

    public b_2(float pX, float pY, org.andengine.opengl.font.Font pFont, String pText,
               org.andengine.opengl.d.e pVertexBufferObjectManager) {
        super(pX, pY, 0, 0);
        text = pText;
    }

    public b_2(float pX, float pY, org.andengine.opengl.font.Font pFont, String pText, c pTextOptions,
               org.andengine.opengl.d.e pVertexBufferObjectManager) {
        this(pX, pY, pFont, pText, pVertexBufferObjectManager);
    }

    /** Sets the text. */
    public void a(String pText) {
        // Any length is accepted here, unlike AndEngine's Text, which throws past the character
        // count it was built with.
        text = pText;
    }

    public String getText() {
        return text;
    }
}
