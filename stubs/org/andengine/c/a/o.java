// Stand-in for AndEngine's ScaleModifier (obfuscated name kept).
package org.andengine.c.a;

public class o extends EntityModifier {
    public o(float pDuration, float pFromScale, float pToScale) {
        super(pDuration, pFromScale, pToScale, null, null);
    }

    @Override
    protected void apply(org.andengine.c.a_2 pEntity, float pValue) {
        pEntity.i(pValue);
    }
}
