/*
 * Per-frame handler for a lift trigger. Once player.a holds and the player's A() is above the
 * trigger's A() less half its D(), it latches, gives the trigger a new modifier and starts
 * rideLift with the scene's lift settings.
 */
package com.ixtevik.level;

import org.andengine.c.a.l;

final class TimedTrigger implements org.andengine.b.b.c {

    final TriggerSpawner owner;
    boolean triggered = false;

    TimedTrigger(TriggerSpawner owner) {
        this.owner = owner;
    }

    @Override
    public final void a_(float pSecondsElapsed) {
        // fires once when the player touches the trigger from above
        if (!triggered
                && owner.trigger.a(owner.loader.scene.player)
                && owner.loader.scene.player.A() > owner.trigger.A()
                - owner.trigger.D() / 2.0F && !owner.loader.scene.player.dead) {

            triggered = true;

            owner.trigger.a(new l(2.0F, owner.trigger.A(),
                    900.0F));

            owner.loader.scene.player.rideLift(owner.trigger, owner.loader.scene.liftLayer,
                    owner.loader.scene.liftStart, owner.loader.scene.liftEnd);
        }
    }

    @Override
    public final void j_() {
    }
}
