// Stand-in for AndEngine's ButtonSprite (obfuscated name kept): tile 1 while pressed, 0 after.
package org.andengine.c.e;

public class c extends f {
    /** Placed with its bottom-left corner at 0,0. */
    public c(org.andengine.opengl.c.c.c pRegion, org.andengine.opengl.d.e pVertexBufferObjectManager) {
        this(pRegion.getWidth() / 2, pRegion.getHeight() / 2, pRegion, pVertexBufferObjectManager);
    }

    public c(float pX, float pY, org.andengine.opengl.c.c.c pRegion, org.andengine.opengl.d.e pVertexBufferObjectManager) {
        super(pX, pY, pRegion, pVertexBufferObjectManager);
    }

    @Override
    public boolean a(org.andengine.e.b.a_2 pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
        if (pSceneTouchEvent.e()) {
            aM = 1;
        } else if (pSceneTouchEvent.f() || pSceneTouchEvent.h() || pSceneTouchEvent.i()) {
            aM = 0;
        }
        return true;
    }
}
