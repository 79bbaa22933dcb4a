// Stand-in for AndEngine's SequenceEntityModifier (obfuscated name kept): runs its modifiers in turn.
package org.andengine.c.a;

import org.andengine.entity.modifier.IEntityModifier;

public class p implements IEntityModifier {
    private final IEntityModifier[] modifiers;
    private int current;

    public p(IEntityModifier... pModifiers) {
        modifiers = pModifiers;
    }

    @Override
    public boolean onUpdate(float pSecondsElapsed, org.andengine.c.a_2 pEntity) {
        // Leftover time is not passed on to the next modifier, unlike AndEngine.
        if (current < modifiers.length && modifiers[current].onUpdate(pSecondsElapsed, pEntity)) {
            current++;
        }
        return current >= modifiers.length;
    }
}
