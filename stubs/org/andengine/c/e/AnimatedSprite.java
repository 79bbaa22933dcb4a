// Stand-in for AndEngine's AnimatedSprite: steps its tiles by the given frame durations (ms) as it
// is updated, and tells its listener when a non-looping animation ends.
package org.andengine.c.e;

public class AnimatedSprite extends f {

    /**
     * Only the finish callback exists here, unlike AndEngine's listener, which also reports
     * animation start, frame changes and loop ends.
     */
    public interface IAnimationListener {
        void onAnimationFinished(AnimatedSprite pAnimatedSprite);
    }

    private long[] frameDurations;
    private int firstTile;
    private int lastTile;
    private boolean loop;
    private float frameMillis;
    private boolean animating;
    private IAnimationListener listener;

    public AnimatedSprite(float pX, float pY, org.andengine.opengl.c.c.c pRegion,
                          org.andengine.opengl.d.e pVertexBufferObjectManager) {
        super(pX, pY, pRegion, pVertexBufferObjectManager);
    }

    /** Animates tiles first to last, one duration each. */
    public void a(long[] pFrameDurations, int pFirstTile, int pLastTile, boolean pLoop, IAnimationListener pListener) {
        frameDurations = pFrameDurations;
        firstTile = pFirstTile;
        lastTile = pLastTile;
        loop = pLoop;
        listener = pListener;
        frameMillis = 0;
        aM = pFirstTile;
        animating = true;
    }

    /** Animates every tile once. */
    public void b(long[] pFrameDurations, IAnimationListener pListener) {
        a(pFrameDurations, 0, pFrameDurations.length - 1, false, pListener);
    }

    public boolean isAnimationRunning() {
        return animating;
    }

    @Override
    public void a(float pSecondsElapsed) {
        super.a(pSecondsElapsed);
        if (!animating) {
            return;
        }
        frameMillis += pSecondsElapsed * 1000;
        while (animating && frameMillis >= frameDurations[aM - firstTile]) {
            frameMillis -= frameDurations[aM - firstTile];
            if (aM < lastTile) {
                aM++;
            } else if (loop) {
                aM = firstTile;
            } else {
                animating = false;
                if (listener != null) {
                    listener.onAnimationFinished(this);
                }
            }
        }
    }
}
