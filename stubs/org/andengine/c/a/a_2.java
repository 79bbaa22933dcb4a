// Stand-in for AndEngine's AlphaModifier (obfuscated name kept).
package org.andengine.c.a;

public class a_2 extends EntityModifier {
    public a_2(float pDuration, float pFromAlpha, float pToAlpha) {
        this(pDuration, pFromAlpha, pToAlpha, null);
    }

    public a_2(float pDuration, float pFromAlpha, float pToAlpha, org.andengine.c.a.h.a_2 pListener) {
        super(pDuration, pFromAlpha, pToAlpha, null, pListener);
    }

    @Override
    protected void apply(org.andengine.c.a_2 pEntity, float pValue) {
        // Alpha is not kept by the entity here, unlike AndEngine.
        pEntity.j(pValue);
    }
}
