/*
 * Parses one line of levels.txt into the scene. "time" and "timer" take one number, every other
 * kind takes x and y, and "spawner" and "end" also take a fourth number. Each object goes into the
 * scene's matching list and the level layer. Lifts, spawners and timers register callbacks that
 * keep this loader and share its paused flag.
 */
package com.ixtevik.level;

import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.ixtevik.d.a.Sensor;
import com.ixtevik.d.b.Player;
import com.ixtevik.manager.GameState;

/**
 * Builds a level's objects from its line: entries separated by ';', each a kind and its numbers.
 */
final class ObjectLoader {

    final GameScene scene;
    /** Shared by every spawned enemy: while set, the spawners add none. */
    boolean paused;

    ObjectLoader(GameScene scene, String line) {
        this.scene = scene;
        GameState game = scene.game;
        // One FixtureDef is shared by the player, coins and end objects.
        FixtureDef fixtureDef = new FixtureDef();
        // Java's split drops trailing empty entries, so a final ';' is harmless, but an empty
        // entry between two ';' has no f[1] and throws ArrayIndexOutOfBoundsException.
        for (String entry : line.split(";")) {
            // The entry is trimmed first, so "  coin 10 20" splits into coin, 10 and 20.
            String[] f = entry.trim().split("\\s+");
            if (f[0].equals("time")) {
                scene.levelTime = Integer.parseInt(f[1]);
                continue;
            }
            if (f[0].equals("timer")) {
                scene.a(new org.andengine.b.b.b.b(Float.parseFloat(f[1]), new TriggerListener(this)));
                continue;
            }
            float x = Float.parseFloat(f[1]);
            float y = Float.parseFloat(f[2]);
            if (f[0].equals("player")) {
                scene.player = new Player(x, y, game.playerRegion, game.vbom, scene.physicsWorld,
                        BodyDef.BodyType.DynamicBody, fixtureDef, game.camera, scene);
                scene.levelLayer.c(scene.player);
            } else if (f[0].equals("coin")) {
                CoinPickup coin = new CoinPickup(this, x, y, game.coinRegion, game.vbom, scene.physicsWorld, fixtureDef);
                scene.pickups.add(coin);
                scene.levelLayer.c(coin);
            } else if (f[0].equals("sensor")) {
                Sensor sensor = new Sensor(x, y, game.sensorRegion, game.vbom);
                scene.sensors.add(sensor);
                scene.levelLayer.c(sensor);
            } else if (f[0].equals("lift")) {
                org.andengine.c.e.e lift = new org.andengine.c.e.e(x, y, game.liftRegion, game.vbom);
                scene.levelLayer.c(lift);
                // A later lift entry overwrites liftStart, and liftEnd is always 900.
                scene.liftStart = y;
                scene.liftEnd = 900;
                new TriggerSpawner(this, lift);
            } else if (f[0].equals("spawner")) {
                // f[3] becomes the timer's number, and x and y are kept as the place of every
                // enemy it spawns.
                scene.a(new org.andengine.b.b.b.b(Float.parseFloat(f[3]), true, new BossSpawnCallback(this, x, y)));
            } else if (f[0].equals("end")) {
                // f[3] is parsed as an int here, so "end 10 20 2.5" throws NumberFormatException.
                LevelEndState end = new LevelEndState(scene, x, y, game.bossRegion, game.vbom, scene.physicsWorld,
                        BodyDef.BodyType.KinematicBody, fixtureDef, game.camera, scene.levelNumber,
                        scene.levelLayer, scene, Integer.parseInt(f[3]));
                scene.entities.add(end);
                scene.levelLayer.c(end);
            } else {
                // Any other kind stops loading, and objects added before it stay in the scene.
                throw new IllegalArgumentException("Unknown level object: " + entry);
            }
        }
    }
}
