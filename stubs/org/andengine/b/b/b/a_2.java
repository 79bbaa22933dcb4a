// Stand-in for AndEngine's ITimerCallback (obfuscated name kept).
package org.andengine.b.b.b;

public interface a_2 {
    void a(b pTimerHandler);
}
