// Stand-in for AndEngine's single-value entity modifiers: moves a value from one end to the other
// over its duration as the entity updates, and tells its listeners when it starts and finishes.
package org.andengine.c.a;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.util.modifier.IModifier;

public abstract class EntityModifier implements IEntityModifier, IModifier<IEntity>, org.andengine.g.g.g {
    private final float duration;
    private final float from;
    private final float to;
    private final IEntityModifier.IEntityModifierListener listener;
    private final org.andengine.c.a.h.a_2 callback;
    private float elapsed;
    private boolean started;
    private boolean finished;

    protected EntityModifier(float pDuration, float pFrom, float pTo,
                             IEntityModifier.IEntityModifierListener pListener, org.andengine.c.a.h.a_2 pCallback) {
        duration = pDuration;
        from = pFrom;
        to = pTo;
        listener = pListener;
        callback = pCallback;
    }

    /**
     * Returns whether it has finished, where AndEngine returns the seconds of the step it used;
     * time past the end is dropped, since elapsed is capped at the duration.
     */
    @Override
    public boolean onUpdate(float pSecondsElapsed, org.andengine.c.a_2 pEntity) {
        if (finished) {
            return true;
        }
        if (!started) {
            started = true;
            if (listener != null) {
                listener.onModifierStarted(this, pEntity);
            }
            if (callback != null) {
                callback.a(pEntity);
            }
        }
        elapsed = Math.min(duration, elapsed + pSecondsElapsed);
        float progress = duration <= 0 ? 1 : getPercentage(elapsed / duration);
        apply(pEntity, from + (to - from) * progress);
        if (elapsed >= duration) {
            finished = true;
            if (listener != null) {
                listener.onModifierFinished(this, pEntity);
            }
            if (callback != null) {
                callback.a(this, pEntity);
            }
        }
        return finished;
    }

    protected float getPercentage(float pProgress) {
        return pProgress;
    }

    protected abstract void apply(org.andengine.c.a_2 pEntity, float pValue);
}
