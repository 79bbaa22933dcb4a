// Stand-in for AndEngine's TextOptions (obfuscated name kept): nothing is laid out, so the
// alignment is not kept.
package org.andengine.c.f;

public class c {
    public c(org.andengine.g.a.a.a_2 pAlign) {
    }
}
