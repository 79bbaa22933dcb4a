// Stand-in for AndEngine's MoveXModifier (obfuscated name kept): one second, with an ease.
package org.andengine.c.a;

import org.andengine.entity.modifier.IEntityModifier;

public class k extends EntityModifier {
    private final org.andengine.g.g.a.e ease;

    public k(float pFromX, float pToX, IEntityModifier.IEntityModifierListener pListener, org.andengine.g.g.a.e pEase) {
        // Duration is fixed at one second; AndEngine's MoveXModifier takes it as an argument.
        super(1f, pFromX, pToX, pListener, null);
        ease = pEase;
    }

    @Override
    protected float getPercentage(float pProgress) {
        return ease.getPercentage(pProgress);
    }

    @Override
    protected void apply(org.andengine.c.a_2 pEntity, float pValue) {
        pEntity.b(pValue);
    }
}
