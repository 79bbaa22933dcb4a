// Stand-in for AndEngine's Music/Sound (obfuscated name kept): no audio, it only keeps its state.
package org.andengine.a.b;

public class a_2 {
    private boolean playing;

    /** Plays. */
    public void e() {
        playing = true;
    }

    /** Pauses. */
    public void f() {
        playing = false;
    }

    /** Resumes. */
    public void g() {
        playing = true;
    }

    /** Whether it is playing. */
    public boolean k() {
        return playing;
    }

    /** Rewinds to the start: with no audio there is nothing to move. */
    public void l() {
    }
}
