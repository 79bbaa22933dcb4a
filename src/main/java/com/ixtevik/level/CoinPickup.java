/*
 * Awards a coin pickup. When it is checked while still uncollected, with player.a(this) holding
 * and the player alive, it vanishes and credits one coin and 100 points.
 */
package com.ixtevik.level;

import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.ixtevik.d.a.PickupItem;

final class CoinPickup extends PickupItem {

    final ObjectLoader loader;
    boolean collected = false;

    CoinPickup(ObjectLoader loader, float pX, float pY, org.andengine.opengl.c.c.b pTextureRegion,
               org.andengine.opengl.d.e pVertexBufferObjectManager, org.andengine.d.a.a.e physicsWorld,
               FixtureDef fixtureDef) {
        super(pX, pY, pTextureRegion, pVertexBufferObjectManager, physicsWorld, fixtureDef);
        this.loader = loader;
    }

    @Override
    public final void checkPickup() {

        if (!collected && loader.scene.player.a(this)
                && !loader.scene.player.dead) {

            vanish();

            // Latches the pickup so that later checks add nothing more.
            collected = true;

            loader.scene.player.addCoins(1);

            loader.scene.addScore(100);
        }
    }
}
