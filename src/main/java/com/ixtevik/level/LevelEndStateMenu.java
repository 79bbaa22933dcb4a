package com.ixtevik.level;

import org.andengine.c.e.AnimatedSprite;

/**
 * At the end of the level end's full animation: clears the entities and completes the level.
 */
final class LevelEndStateMenu implements AnimatedSprite.IAnimationListener {

    private final LevelEndState state;

    LevelEndStateMenu(LevelEndState state) {
        this.state = state;
    }

    @Override
    public void onAnimationFinished(AnimatedSprite pAnimatedSprite) {
        state.clearEntities();
        state.onLevelComplete();
    }
}
