// Stand-in for an AndEngine ease function (obfuscated name kept): linear.
package org.andengine.g.g.a;

public final class e {
    private static final e INSTANCE = new e();

    public static e a() {
        return INSTANCE;
    }

    public float getPercentage(float pProgress) {
        return pProgress;
    }
}
