// Stand-in for AndEngine's Scene (obfuscated name kept): touch areas and a child scene.
package org.andengine.c.c;

import java.util.ArrayList;
import java.util.List;

public class e extends org.andengine.c.a_2 {
    /** Background enabled. */
    public boolean K = true;
    /** Touch areas bound to the touch that started on them. */
    public boolean L;

    private final ArrayList<d> touchAreas = new ArrayList<d>();
    private e childScene;
    private e parentScene;
    private boolean childModalDraw;
    private boolean childModalUpdate;
    private boolean childModalTouch;

    public e() {
    }

    /** Registers a touch area. */
    public void a(d pArea) {
        touchAreas.add(pArea);
    }

    public List<d> getTouchAreas() {
        return touchAreas;
    }

    /** Sets the child scene. */
    public void a(e pChildScene, boolean pModalDraw, boolean pModalUpdate, boolean pModalTouch) {
        p();
        childScene = pChildScene;
        pChildScene.parentScene = this;
        childModalDraw = pModalDraw;
        childModalUpdate = pModalUpdate;
        childModalTouch = pModalTouch;
    }

    /** Clears the child scene. */
    public void p() {
        if (childScene != null) {
            childScene.parentScene = null;
        }
        childScene = null;
    }

    public e getChildScene() {
        return childScene;
    }

    public e getParentScene() {
        return parentScene;
    }

    /** Hands a touch to the child scene, then to the topmost touch area that contains it. */
    public boolean a(org.andengine.e.b.a_2 pSceneTouchEvent) {
        if (childScene != null) {
            if (childScene.a(pSceneTouchEvent)) {
                return true;
            }
            if (childModalTouch) {
                return false;
            }
        }
        float x = pSceneTouchEvent.a();
        float y = pSceneTouchEvent.getY();
        // L is never read, whereas AndEngine, with binding on, sends later moves of a touch to the
        // area that took its down.
        for (int i = touchAreas.size() - 1; i >= 0; i--) {
            d area = touchAreas.get(i);
            if (area.contains(x, y)) {
                float localX = x;
                float localY = y;
                if (area instanceof org.andengine.c.d.a_2) {
                    org.andengine.c.d.a_2 shape = (org.andengine.c.d.a_2) area;
                    // Local values are scaled scene distances; at scale 2, 10 units in gives 10,
                    // not AndEngine's 5.
                    localX = x - (shape.getSceneX() - shape.C() / 2);
                    localY = y - (shape.getSceneY() - shape.E() / 2);
                }
                if (area.a(pSceneTouchEvent, localX, localY)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public void onUpdate(float pSecondsElapsed) {
        if (childScene == null || !childModalUpdate) {
            super.onUpdate(pSecondsElapsed);
        }
        if (childScene != null) {
            childScene.onUpdate(pSecondsElapsed);
        }
    }

    @Override
    public void onDraw(org.andengine.opengl.util.c pGLState, org.andengine.b.a.b pCamera) {
        if (childScene == null || !childModalDraw) {
            super.onDraw(pGLState, pCamera);
        }
        if (childScene != null) {
            childScene.onDraw(pGLState, pCamera);
        }
    }
}
