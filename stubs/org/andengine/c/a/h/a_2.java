// Stand-in for AndEngine's modifier listener (obfuscated name kept).
package org.andengine.c.a.h;

public interface a_2 {
    /** The modifier has finished on the item. */
    void a(org.andengine.g.g.g pModifier, Object pItem);

    /** The modifier has started on the item. */
    void a(Object pItem);
}
