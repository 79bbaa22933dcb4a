// Stand-in for AndEngine's IUpdateHandler (obfuscated name kept).
package org.andengine.b.b;

public interface c {
    void a_(float pSecondsElapsed);

    void j_();
}
