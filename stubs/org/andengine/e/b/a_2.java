// Stand-in for AndEngine's TouchEvent (obfuscated name kept), in scene space.
package org.andengine.e.b;

public class a_2 {
    private final int action;
    private final float x;
    private final float y;

    public a_2(int pAction, float pX, float pY) {
        action = pAction;
        x = pX;
        y = pY;
    }

    /** Action: 0 down, 1 up, 2 move, 3 cancel, 4 outside. */
    public int d() {
        return action;
    }

    public boolean e() {
        return action == 0;
    }

    public boolean f() {
        return action == 1;
    }

    public boolean g() {
        return action == 2;
    }

    public boolean h() {
        return action == 3;
    }

    public boolean i() {
        return action == 4;
    }

    /** X. */
    public float a() {
        return x;
    }

    public float getY() {
        return y;
    }
}
