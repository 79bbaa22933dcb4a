// Stand-in for AndEngine's Entity (obfuscated name kept): position, scale, visibility,
// children, update handlers and modifiers, updated and drawn down the tree. Nothing is rendered.
package org.andengine.c;

import java.util.ArrayList;
import java.util.List;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;

public class a_2 implements IEntity {
    private float posX;
    private float posY;
    private float scale = 1f;
    private boolean visible = true;
    private boolean ignoreUpdate;
    private boolean disposed;
    private a_2 parent;
    private final ArrayList<a_2> children = new ArrayList<a_2>();
    private final ArrayList<org.andengine.b.b.c> updateHandlers = new ArrayList<org.andengine.b.b.c>();
    private final ArrayList<IEntityModifier> modifiers = new ArrayList<IEntityModifier>();

    public a_2() {
    }

    public a_2(float pX, float pY) {
        posX = pX;
        posY = pY;
    }

    /** X, relative to the parent's bottom-left corner. */
    public float z() {
        return posX;
    }

    /** Y, relative to the parent's bottom-left corner. */
    public float A() {
        return posY;
    }

    public void b(float pX, float pY) {
        posX = pX;
        posY = pY;
    }

    public void b(float pX) {
        posX = pX;
    }

    public void setY(float pY) {
        posY = pY;
    }

    /** Sets the scale. */
    public void i(float pScale) {
        scale = pScale;
    }

    public float getScale() {
        return scale;
    }

    /** Sets the alpha: nothing is drawn, so it is not kept. */
    public void j(float pAlpha) {
    }

    /** Ignore updates. */
    public void c(boolean pIgnoreUpdate) {
        ignoreUpdate = pIgnoreUpdate;
    }

    /** Whether it is visible. */
    public boolean isActive() {
        return visible;
    }

    public void setVisible(boolean pVisible) {
        visible = pVisible;
    }

    /** Disposes. */
    public void j() {
        disposed = true;
    }

    public boolean isDisposed() {
        return disposed;
    }

    /** Attaches a child. */
    public void c(a_2 pChild) {
        if (pChild.parent != null) {
            pChild.parent.children.remove(pChild);
        }
        pChild.parent = this;
        children.add(pChild);
    }

    /** Detaches all children. */
    public void N() {
        for (a_2 child : children) {
            child.parent = null;
        }
        children.clear();
    }

    /** Detaches itself from its parent. */
    public boolean m_() {
        if (parent == null) {
            return false;
        }
        parent.children.remove(this);
        parent = null;
        return true;
    }

    public a_2 getParent() {
        return parent;
    }

    public List<a_2> getChildren() {
        return children;
    }

    /** Registers an update handler. */
    public void a(org.andengine.b.b.c pHandler) {
        updateHandlers.add(pHandler);
    }

    /** Clears the update handlers. */
    public void P() {
        updateHandlers.clear();
    }

    /** Registers a modifier. */
    public void a(IEntityModifier pModifier) {
        modifiers.add(pModifier);
    }

    /** Updates unless updates are ignored. */
    public void onUpdate(float pSecondsElapsed) {
        if (!ignoreUpdate) {
            a(pSecondsElapsed);
        }
    }

    /** Managed update: update handlers, modifiers, then children. */
    public void a(float pSecondsElapsed) {
        for (org.andengine.b.b.c handler : new ArrayList<org.andengine.b.b.c>(updateHandlers)) {
            if (updateHandlers.contains(handler)) {
                handler.a_(pSecondsElapsed);
            }
        }
        for (IEntityModifier modifier : new ArrayList<IEntityModifier>(modifiers)) {
            if (modifier.onUpdate(pSecondsElapsed, this)) {
                modifiers.remove(modifier);
            }
        }
        for (a_2 child : new ArrayList<a_2>(children)) {
            if (child.parent == this) {
                child.onUpdate(pSecondsElapsed);
            }
        }
    }

    /** Draws itself and its children when visible. */
    public void onDraw(org.andengine.opengl.util.c pGLState, org.andengine.b.a.b pCamera) {
        if (!visible) {
            return;
        }
        pGLState.v.b();
        pGLState.a(posX, posY);
        a_(pGLState, pCamera);
        pGLState.v.c();
    }

    /** Managed draw: pre-draw, draw, then children. */
    public void a_(org.andengine.opengl.util.c pGLState, org.andengine.b.a.b pCamera) {
        b(pGLState, pCamera);
        a(pGLState, pCamera);
        for (a_2 child : new ArrayList<a_2>(children)) {
            child.onDraw(pGLState, pCamera);
        }
    }

    /** Pre-draw. */
    public void b(org.andengine.opengl.util.c pGLState, org.andengine.b.a.b pCamera) {
    }

    /** Draws itself. */
    public void a(org.andengine.opengl.util.c pGLState, org.andengine.b.a.b pCamera) {
    }

    /** Width that places the origin of the children: none for an entity without size. */
    protected float getOriginWidth() {
        return 0;
    }

    protected float getOriginHeight() {
        return 0;
    }

    /** X in scene space. */
    public float getSceneX() {
        return parent == null ? posX : parent.getSceneX() - parent.getOriginWidth() / 2 + posX;
    }

    /** Y in scene space. */
    public float getSceneY() {
        return parent == null ? posY : parent.getSceneY() - parent.getOriginHeight() / 2 + posY;
    }
}
