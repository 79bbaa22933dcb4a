// Stand-in for AndEngine's ITouchArea (obfuscated name kept).
package org.andengine.c.c;

public interface d {
    /** Whether the scene-space point lies on the area. */
    boolean contains(float pSceneX, float pSceneY);

    /** The area is touched; true when it handled the touch. */
    boolean a(org.andengine.e.b.a_2 pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY);
}
