// Stand-in for an AndEngine texture: nothing is uploaded, it only knows whether it is loaded.
package org.andengine.opengl.c;

public class Texture {
    private boolean loaded = true;

    /** Unloads. */
    public void g() {
        loaded = false;
    }
}
