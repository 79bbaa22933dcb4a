// Stand-in for AndEngine's MoveYModifier (obfuscated name kept).
package org.andengine.c.a;

public class l extends EntityModifier {
    public l(float pDuration, float pFromY, float pToY) {
        this(pDuration, pFromY, pToY, null);
    }

    public l(float pDuration, float pFromY, float pToY, org.andengine.c.a.h.a_2 pListener) {
        super(pDuration, pFromY, pToY, null, pListener);
    }

    @Override
    protected void apply(org.andengine.c.a_2 pEntity, float pValue) {
        pEntity.setY(pValue);
    }
}
