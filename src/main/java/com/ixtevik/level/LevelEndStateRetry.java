package com.ixtevik.level;

import org.andengine.c.e.AnimatedSprite;

/**
 * At the end of the level end's turn: it walks again.
 */
final class LevelEndStateRetry implements AnimatedSprite.IAnimationListener {

    private final LevelEndState state;

    LevelEndStateRetry(LevelEndState state) {
        this.state = state;
    }

    @Override
    public void onAnimationFinished(AnimatedSprite pAnimatedSprite) {
        state.walking = true;
    }
}
