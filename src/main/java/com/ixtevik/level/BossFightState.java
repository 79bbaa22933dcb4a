/*
 * Runs an enemy whose pause flag lives on the shared loader rather than on itself. Each update
 * maps the scene's view state for this enemy through EnemyActions and sets or clears that flag. It
 * then checks every active sensor for which a(sensor) holds, and collects this enemy and triggers
 * that sensor.
 */
package com.ixtevik.level;

import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.ixtevik.d.b.Enemy;

final class BossFightState extends Enemy {

    final BossSpawnCallback spawner;

    BossFightState(BossSpawnCallback spawner, float x, float y, org.andengine.opengl.c.c.c region,
                   org.andengine.opengl.d.e vertexBufferObjectManager, org.andengine.d.a.a.e physicsWorld,
                   BodyDef.BodyType bodyType, FixtureDef fixtureDef, org.andengine.b.a.a_2 camera) {
        super(x, y, region, vertexBufferObjectManager, physicsWorld, bodyType, fixtureDef, camera);
        this.spawner = spawner;
    }

    @Override
    public final void update() {

        // enemyViewState must return at least 1, since the table is indexed one below it. The
        // loader's current paused flag is passed in and may then be changed by the switch.
        int stateAction = EnemyActions.forState[GameScene.enemyViewState(spawner.loader.scene,
                spawner.loader.scene.player, this, spawner.loader.paused, true) - 1];

        switch (stateAction) {
            case 1:
                spawner.loader.paused = false;
                break;
            case 2:
            case 3:
                spawner.loader.paused = true;
                break;
            default:
                break;
        }

        for (int i = 0; i < spawner.loader.scene.sensors.size(); i++) {

            if (!killed
                    && spawner.loader.scene.sensors.get(i).sprite.isActive()
                    && a(spawner.loader.scene.sensors.get(i))) {
                bounceDirection = -1;
                collected();
                spawner.loader.scene.sensors.get(i).trigger();
            }
        }
    }
}
