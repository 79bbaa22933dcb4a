// Stand-in for AndEngine's TextOptions (obfuscated name kept).
package org.andengine.c.f;

public class c {
    private final org.andengine.g.a.a.a_2 align;

    public c(org.andengine.g.a.a.a_2 pAlign) {
        align = pAlign;
    }
}
