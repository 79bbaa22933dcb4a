package com.ixtevik.level;

/**
 * A lift: registers the check that sends the player up on it.
 */
final class TriggerSpawner {

    final ObjectLoader loader;
    final org.andengine.c.e.e trigger;

    TriggerSpawner(ObjectLoader loader, org.andengine.c.e.e trigger) {
        this.loader = loader;
        this.trigger = trigger;
        loader.scene.a(new TimedTrigger(this));
    }
}
