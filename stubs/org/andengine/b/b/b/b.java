// Stand-in for AndEngine's TimerHandler (obfuscated name kept): calls its callback when its
// seconds have passed, once or repeatedly.
package org.andengine.b.b.b;

public class b implements org.andengine.b.b.c {
    private final float seconds;
    private final boolean repeat;
    private final a_2 callback;
    private float elapsed;
    private boolean done;

    public b(float pSeconds, a_2 pCallback) {
        this(pSeconds, false, pCallback);
    }

    public b(float pSeconds, boolean pRepeat, a_2 pCallback) {
        seconds = pSeconds;
        repeat = pRepeat;
        callback = pCallback;
    }

    @Override
    public void a_(float pSecondsElapsed) {
        if (done) {
            return;
        }
        elapsed += pSecondsElapsed;
        if (elapsed >= seconds) {
            if (repeat) {
                elapsed -= seconds;
            } else {
                done = true;
            }
            callback.a(this);
        }
    }

    @Override
    public void j_() {
        elapsed = 0;
        done = false;
    }

    /** Sets the seconds elapsed. */
    public void c(float pSecondsElapsed) {
        elapsed = pSecondsElapsed;
    }
}
