// Stand-in for an AndEngine texture: nothing is uploaded, so there is nothing to unload.
package org.andengine.opengl.c;

public class Texture {
    /** Unloads. */
    public void g() {
    }
}
