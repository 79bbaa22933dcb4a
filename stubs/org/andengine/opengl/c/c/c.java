// Stand-in for AndEngine's tiled texture region (obfuscated name kept): size of one tile, tile count.
package org.andengine.opengl.c.c;

public class c extends b {
    private final int tileCount;

    public c(float pTileWidth, float pTileHeight, int pTileCount) {
        super(pTileWidth, pTileHeight);
        tileCount = pTileCount;
    }
}
