// Stand-in for AndEngine's IModifier under its obfuscated name.
package org.andengine.g.g;

public interface g {
}
