/*
 * Timer callback that, each time the timer fires, runs the game's timerEffect if one is set and
 * otherwise does nothing.
 */
package com.ixtevik.level;

final class TriggerListener implements org.andengine.b.b.b.a_2 {

    final ObjectLoader loader;

    TriggerListener(ObjectLoader loader) {
        this.loader = loader;
    }

    @Override
    public final void a(org.andengine.b.b.b.b pTimerHandler) {

        if (loader.scene.game.timerEffect != null) {
            loader.scene.game.timerEffect.e();
        }

    }
}
