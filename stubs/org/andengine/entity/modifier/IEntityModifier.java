// Stand-in for AndEngine's IEntityModifier: a change to an entity that advances with its update.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;
import org.andengine.util.modifier.IModifier;

public interface IEntityModifier {
    /** Advances the modifier on the entity; true once it has finished. */
    boolean onUpdate(float pSecondsElapsed, org.andengine.c.a_2 pEntity);

    interface IEntityModifierListener {
        void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem);

        void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem);
    }
}
