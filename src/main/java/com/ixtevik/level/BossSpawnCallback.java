/*
 * Timer callback made for a level line's spawner entry. On each call, unless the loader's shared
 * paused flag is set, it builds a BossFightState at the stored place with the game's enemy region.
 * The enemy is added both to the scene's entities, so GameScene updates it and tests it against
 * the player, and to the level layer.
 */
package com.ixtevik.level;

import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.ixtevik.manager.GameState;

/**
 * Spawner timer: adds an enemy at its place each time it fires, unless the loader is paused.
 */
final class BossSpawnCallback implements org.andengine.b.b.b.a_2 {

    final ObjectLoader loader;
    private final float x;
    private final float y;

    BossSpawnCallback(ObjectLoader loader, float x, float y) {
        this.loader = loader;
        this.x = x;
        this.y = y;
    }

    @Override
    public void a(org.andengine.b.b.b.b pTimerHandler) {
        if (loader.paused) {
            return;
        }
        GameState game = loader.scene.game;
        BossFightState enemy = new BossFightState(this, x, y, game.enemyRegion, game.vbom,
                loader.scene.physicsWorld, BodyDef.BodyType.DynamicBody, new FixtureDef(), game.camera);
        loader.scene.entities.add(enemy);
        loader.scene.levelLayer.c(enemy);
    }
}
