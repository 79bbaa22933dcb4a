// Stand-in for AndEngine's Color (obfuscated name kept): nothing is drawn, so the colours hold no
// values; a and b_3 stand for black, i for transparent.
package org.andengine.g.a.c;

public final class a_2 {
    public static final a_2 a = new a_2();
    public static final a_2 b_3 = new a_2();
    public static final a_2 i = new a_2();
}
