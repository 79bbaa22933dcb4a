/*
 * Runs the level-ending enemy. update maps the scene's view state to a local pause flag and calls
 * collected() for active sensors passing a(sensor). turn and playEndAnimation hand animation
 * fields and callback objects to inherited methods. onLevelComplete marks the level completed and
 * unlocked, records the next world as unlocked, unlocks world and boss achievements and saves
 * progress. For level 140 with world index 10 it builds a game-finished overlay, updates
 * cumulative statistics, leaderboards and the stored level score, then returns early. Other levels
 * end on the scene's level-complete screen, and both paths give the same score bonus and save
 * player state.
 */
package com.ixtevik.level;

import android.content.SharedPreferences;

import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.google.android.gms.games.Games;
import com.ixtevik.levelcomplete.CenterButton;
import com.ixtevik.levelcomplete.LeftButton;
import com.ixtevik.levelcomplete.LeftSmallButton;
import com.ixtevik.levelcomplete.LevelCompleteScene;
import com.ixtevik.levelcomplete.RightButton;
import com.ixtevik.levelcomplete.RightSmallButton;
import com.ixtevik.manager.GameState;
import com.ixtevik.d.LevelData;
import com.ixtevik.d.b.Boss;
import com.ixtevik.d.b.GameObject;
import com.running.adventure.boy.R;

import prefs.ScorePrefs;
import prefs.CoinPreferences;

final class LevelEndState extends Boss {

    /**
     * World index given at construction; onLevelComplete compares it with 10 to choose the
     * game-finished path.
     */
    private final int worldIndex;
    /**
     * Pause flag that is passed to enemyViewState and set or cleared by update from the action the
     * table returns.
     */
    boolean paused = false;

    /**
     * Scene used for the player, sensors, entities, scores and preferences. It is stored
     * separately from the gameScene handed to the superclass.
     */
    private final GameScene scene;

    LevelEndState(GameScene scene, float x, float y, org.andengine.opengl.c.c.c region,
                  org.andengine.opengl.d.e vertexBufferObjectManager, org.andengine.d.a.a.e physicsWorld,
                  BodyDef.BodyType bodyType, FixtureDef fixtureDef, org.andengine.b.a.a_2 camera, int id,
                  LevelData group, GameScene gameScene, int worldIndex) {
        super(x, y, region, vertexBufferObjectManager, physicsWorld, bodyType, fixtureDef, camera, id,
                group, gameScene);

        this.scene = scene;
        this.worldIndex = worldIndex;
    }

    @Override
    public final void playEndAnimation() {
        // Walking stops before fullAnimation is passed to b along with a LevelEndStateMenu built
        // around this object.
        walking = false;
        b(fullAnimation, new LevelEndStateMenu(this));
    }

    @Override
    public final void turn() {

        // Walking stops first. facing becomes -1 when the player's z() is less than this object's
        // z(), and 1 otherwise; only the facing-1 case also calls d(true).
        walking = false;

        // turn towards the player
        if (scene.player.z() < z()) {
            facing = -1;
        } else {

            facing = 1;

            d(true);
        }

        // Frames 0 through 3 of turnAnimation are passed with false and a LevelEndStateRetry built
        // around this object.
        a(turnAnimation, 0, 3, false,
                new LevelEndStateRetry(this));
    }

    @Override
    public final void update() {
        // The view state is indexed one below into EnemyActions.forState, so enemyViewState must
        // return at least 1. Action 1 clears paused, 2 and 3 set it, and anything else leaves it
        // as it is.
        int stateAction = EnemyActions.forState[GameScene.enemyViewState(scene, scene.player,
                this, paused, true) - 1];

        switch (stateAction) {
            case 1:
                paused = false;
                break;
            case 2:
            case 3:
                paused = true;
                break;
            default:
                break;
        }

        // killed is re-read for each sensor, and every active sensor for which a(sensor) holds
        // causes collected() and then that sensor's trigger(), all within this single pass.
        for (int i = 0; i < scene.sensors.size(); i++) {

            if (!killed && scene.sensors.get(i).sprite.isActive()
                    && a(scene.sensors.get(i))) {
                collected();
                scene.sensors.get(i).trigger();
            }
        }
    }


    @Override
    public final void clearEntities() {
        // Only sets markedForRemoval on every entity; the entity list itself is not changed while
        // it is iterated.
        for (GameObject e : scene.entities) {
            e.markedForRemoval = true;
        }
    }

    @Override
    public final void onLevelComplete() {

        // levelComplete is set before any of the marking, saving or achievement work below.
        scene.levelComplete = true;

        // The current level is marked both completed and unlocked before the world unlock is
        // recorded.
        scene.game.activity.markLevelCompleted(scene.levelNumber, true, -1);
        scene.game.activity.markLevelUnlocked(scene.levelNumber, true, -1);

        // unlock next world
        ScorePrefs prefs = ScorePrefs.getInstance(scene.game.activity);
        // Integer division gives the world that opens next: level 40 gives 2 and level 15 gives 0.
        // The flag world_unlocked plus that number is written for every completed level, including
        // world 0.
        int nextWorld = scene.levelNumber / 20;
        prefs.edit()
                .putBoolean("world_unlocked" + nextWorld, true)
                .apply();
        // Zero means no achievement, and the checks below unlock only non-zero ones.
        int worldUnlockedAchievement = 0;
        int levelAchievement = 0;

        // nextWorld values 1 to 6 map to the world 2 to 7 achievements, and other values leave it
        // at zero. For example, level 40 gives nextWorld 2 and the world 3 achievement.
        if (nextWorld == 1) {
            worldUnlockedAchievement = R.string.achievement_world_2_unlocked;
        }else if (nextWorld == 2) {
            worldUnlockedAchievement = R.string.achievement_world_3_unlocked;
        }else if (nextWorld == 3) {
            worldUnlockedAchievement = R.string.achievement_world_4_unlocked;
        }else if (nextWorld == 4) {
            worldUnlockedAchievement = R.string.achievement_world_5_unlocked;
        }else if (nextWorld == 5) {
            worldUnlockedAchievement = R.string.achievement_world_6_unlocked;
        }else if (nextWorld == 6) {
            worldUnlockedAchievement = R.string.achievement_world_7_unlocked;
        }

        // Each multiple of 10 from 10 to 140 maps to a boss achievement. The checks are separate
        // ifs, but at most one can match a given level number.
        if(scene.levelNumber == 10){
            levelAchievement = R.string.achievement_1st_boss_killed;
        }
        if(scene.levelNumber == 20){
            levelAchievement = R.string.achievement_2nd_boss_killed;
        }
        if(scene.levelNumber == 30){
            levelAchievement = R.string.achievement_3rd_boss_killed;
        }
        if(scene.levelNumber == 40){
            levelAchievement = R.string.achievement_4th_boss_killed;
        }
        if(scene.levelNumber == 50){
            levelAchievement = R.string.achievement_5th_boss_killed;
        }
        if(scene.levelNumber == 60){
            levelAchievement = R.string.achievement_6th_boss_killed;
        }
        if(scene.levelNumber == 70){
            levelAchievement = R.string.achievement_7th_boss_killed;
        }
        if(scene.levelNumber == 80){
            levelAchievement = R.string.achievement_8th_boss_killed;
        }
        if(scene.levelNumber == 90){
            levelAchievement = R.string.achievement_9th_boss_killed;
        }
        if(scene.levelNumber == 100){
            levelAchievement = R.string.achievement_10th_boss_killed;
        }
        if(scene.levelNumber == 110){
            levelAchievement = R.string.achievement_11st_boss_killed;
        }
        if(scene.levelNumber == 120){
            levelAchievement = R.string.achievement_12nd_boss_killed;
        }
        if(scene.levelNumber == 130){
            levelAchievement = R.string.achievement_13th_boss_killed;
        }
        if(scene.levelNumber == 140){
            levelAchievement = R.string.achievement_14th_boss_killed;
        }

        // Achievements are unlocked only while the shared Google API client is connected; when it
        // is not, nothing is queued or retried here.
        if (GameState.getInstance().googleApiClient.isConnected()) {
            if (worldUnlockedAchievement != 0) {
                Games.Achievements.unlock(GameState.getInstance().googleApiClient,
                        GameState.getInstance().activity
                                .getString(worldUnlockedAchievement));
            }
            if (levelAchievement != 0) {
                Games.Achievements.unlock(GameState.getInstance().googleApiClient,
                        GameState.getInstance().activity
                                .getString(levelAchievement));
            }
        }

        // won is set and progress saved on both paths, before the game-finished check.
        scene.won = true;

        scene.game.activity.saveProgress();

        // last boss of the last level: show the game finished screen
        if (worldIndex ==10
                && scene.levelNumber == 140) {

            // The game-finished path builds its own LevelCompleteScene instead of using the
            // scene's levelCompleteScene, and fills it by hand below.
            LevelCompleteScene levelCompleteOverlay = new LevelCompleteScene(
                    scene.vertexBufferObjectManager);

            if (GameState.getInstance().googleApiClient.isConnected()) {
                Games.Achievements.unlock(GameState.getInstance().googleApiClient,
                        GameState
                                .getInstance().activity
                                .getString(R.string.achievement_game_finished));
            }

            // Same bonus order as the normal path: 7000 points, then 500 per remaining life, so 3
            // lives add 1500.
            scene.addScore(7000);
            scene.player.freeze();

            if (scene.hud != null) {
                scene.hud.hide();
            }

            if (scene.game.levelEndEffect != null) {
                scene.game.levelEndEffect.e();
            }

            scene.player.levelFinished = true;

            scene.score += scene.player.lives * 500;

            // Snapshot taken after the bonuses, so finalScore already includes the 7000 and the
            // lives bonus.
            org.andengine.b.a.b camera = scene.camera;
            int level = scene.levelNumber;
            int finalScore = scene.score;
            int levelTime = scene.levelTime;
            int coins = scene.coins;
            int enemiesKilled = scene.enemiesKilled;
            int blocksDestroyed = scene.blocksDestroyed;
            int hiddenBlocks = scene.hiddenBlocks;

            // highScore starts as "0" and is replaced below by the stored best for this level when
            // one exists.
            levelCompleteOverlay.introDone = true;
            GameState.getInstance().gameFinished = true;
            levelCompleteOverlay.highScore = "0";

            // update the saved statistics
            ScorePrefs scorePrefs = ScorePrefs.getInstance(GameState.getInstance().activity);
            // Level numbers start at 1, so level 140 gives levelIndex 139, world 6 and, further
            // down, slot 19 within that world's entry list.
            int levelIndex = level - 1;
            int world = levelIndex / 20;
            String points = scorePrefs.getString("points" + world, "");
            // Each world's points string holds entries of the form score,rating, each ended by ;.
            // An empty string therefore splits into a single empty entry.
            String[] entries = points.split(";");
            CoinPreferences stats = CoinPreferences.getInstance(GameState.getInstance().activity);
            SharedPreferences.Editor editor = stats.edit();
            // The GP totals add this level's values to the stored ones, but coinsCollectedGP is
            // written with this level's coins alone.
            int totalScore = stats.getInt("totalScoreGP") + finalScore;
            int totalEnemiesKilled = stats.getInt("enemiesKilledGP") + enemiesKilled;
            int totalBlocksDestroyed = stats.getInt("blocksDestroyedGP") + blocksDestroyed;
            int totalHiddenBlocks = stats.getInt("hiddenBlocksGP") + hiddenBlocks;
            int levelsFinished = 0;
            // Worlds 0 to this one are counted, each entry separated by ";" being one finished
            // level.
            for (int w = 0; w <= world; w++) {
                // These counts come from the points strings as stored before this level's entry is
                // written further down.
                String worldPoints = scorePrefs.getString("points" + w, "");
                if (!worldPoints.equals("")) {
                    levelsFinished += worldPoints.split(";").length;
                }
            }
            editor.putInt("levelsFinishedGP", levelsFinished).putInt("totalScoreGP", totalScore)
                    .putInt("coinsCollectedGP", coins).putInt("enemiesKilledGP", totalEnemiesKilled)
                    .putInt("blocksDestroyedGP", totalBlocksDestroyed).putInt("hiddenBlocksGP", totalHiddenBlocks)
                    .apply();

            // submit scores
            if (levelCompleteOverlay.googleApiClient != null && levelCompleteOverlay.googleApiClient.isConnected()) {
                // Submission uses the overlay's own googleApiClient and activity, and runs only
                // when that client is non-null and connected. The cumulative totals are sent,
                // except coins, which is this level's count.
                Games.Leaderboards.submitScore(levelCompleteOverlay.googleApiClient,
                        levelCompleteOverlay.activity.getString(R.string.leaderboard_total_score), totalScore);
                Games.Leaderboards.submitScore(levelCompleteOverlay.googleApiClient,
                        levelCompleteOverlay.activity.getString(R.string.leaderboard_collected_coins), coins);
                Games.Leaderboards.submitScore(levelCompleteOverlay.googleApiClient,
                        levelCompleteOverlay.activity.getString(R.string.leaderboard_destroyed_blocks),
                        totalBlocksDestroyed);
                Games.Leaderboards.submitScore(levelCompleteOverlay.googleApiClient,
                        levelCompleteOverlay.activity.getString(R.string.leaderboard_killed_enemies),
                        totalEnemiesKilled);
                Games.Leaderboards.submitScore(levelCompleteOverlay.googleApiClient,
                        levelCompleteOverlay.activity.getString(R.string.leaderboard_finished_levels), levelsFinished);
                Games.Leaderboards.submitScore(levelCompleteOverlay.googleApiClient,
                        levelCompleteOverlay.activity.getString(R.string.leaderboard_hidden_blocks_found),
                        totalHiddenBlocks);
                // Each threshold is tested on its own, so one completion can unlock several
                // achievements; 1500 coins unlocks both the 600 and 1500 tiers.
                if (coins >= 600) {
                    Games.Achievements.unlock(levelCompleteOverlay.googleApiClient,
                            levelCompleteOverlay.activity.getString(R.string.achievement_100_coins_collected));
                }
                if (coins >= 1500) {
                    Games.Achievements.unlock(levelCompleteOverlay.googleApiClient,
                            levelCompleteOverlay.activity.getString(R.string.achievement_1000_coins_collected));
                }
                if (coins >= 11500) {
                    Games.Achievements.unlock(levelCompleteOverlay.googleApiClient,
                            levelCompleteOverlay.activity.getString(R.string.achievement_10000_coins_collected));
                }
                if (totalEnemiesKilled >= 10) {
                    Games.Achievements.unlock(levelCompleteOverlay.googleApiClient,
                            levelCompleteOverlay.activity.getString(R.string.achievement_10_enemies_killed));
                }
                if (totalEnemiesKilled >= 100) {
                    Games.Achievements.unlock(levelCompleteOverlay.googleApiClient,
                            levelCompleteOverlay.activity.getString(R.string.achievement_100_enemies_killed));
                }
                if (totalEnemiesKilled >= 1000) {
                    Games.Achievements.unlock(levelCompleteOverlay.googleApiClient,
                            levelCompleteOverlay.activity.getString(R.string.achievement_1000_enemies_killed));
                }
                if (totalEnemiesKilled >= 5000) {
                    Games.Achievements.unlock(levelCompleteOverlay.googleApiClient,
                            levelCompleteOverlay.activity.getString(R.string.achievement_5000_enemies_killed));
                }
                if (totalHiddenBlocks >= 5) {
                    Games.Achievements.unlock(levelCompleteOverlay.googleApiClient,
                            levelCompleteOverlay.activity.getString(R.string.achievement_5_hidden_blocks_found));
                }
                if (totalHiddenBlocks >= 10) {
                    Games.Achievements.unlock(levelCompleteOverlay.googleApiClient,
                            levelCompleteOverlay.activity.getString(R.string.achievement_10_hidden_blocks_found));
                }
                if (totalHiddenBlocks >= 25) {
                    Games.Achievements.unlock(levelCompleteOverlay.googleApiClient,
                            levelCompleteOverlay.activity.getString(R.string.achievement_25_hidden_blocks_found));
                }
                if (totalHiddenBlocks >= 50) {
                    Games.Achievements.unlock(levelCompleteOverlay.googleApiClient,
                            levelCompleteOverlay.activity.getString(R.string.achievement_50_hidden_blocks_found));
                }
                if (totalHiddenBlocks >= 100) {
                    Games.Achievements.unlock(levelCompleteOverlay.googleApiClient,
                            levelCompleteOverlay.activity.getString(R.string.achievement_100_hidden_blocks_found));
                }
            }

            // store the score and star rating of this level
            int slot = levelIndex % 20;
            // The stored entry is used only when the list reaches this slot and its first entry is
            // non-empty. A brand new world string, which splits into one empty entry, takes the
            // else branch.
            if (entries.length >= slot + 1 && !entries[0].equals("")) {
                levelCompleteOverlay.highScore = entries[slot].split(",")[0];
                // Integer.valueOf throws if the stored score is not numeric. A score that does not
                // beat the stored one leaves points as read, and it is written back unchanged.
                if (finalScore > Integer.valueOf(levelCompleteOverlay.highScore).intValue()) {
                    String rating = "1";
                    float scoreValue = finalScore;
                    float maxScore = levelTime;
                    // Rating goes 1 to 3 against levelTime: with levelTime 1000, 600 gives 2 and
                    // 800 gives 3 here.
                    if (scoreValue >= 6.0F * maxScore / 10.0F) {
                        rating = "2";
                        if (scoreValue >= maxScore * 8.0F / 10.0F) {
                            rating = "3";
                        }
                    }
                    // Only this slot is replaced. The rebuilt string ends with ;, which split
                    // drops again on the next read.
                    entries[slot] = finalScore + "," + rating;
                    points = "";
                    for (int e = 0; e < entries.length; e++) {
                        points = points + entries[e] + ";";
                    }
                }
            } else {
                String rating = "1";
                float scoreValue = finalScore;
                float maxScore = levelTime;
                // A first score needs 80% of levelTime for 3 stars, e.g. 800 of 1000, as when
                // improving.
                if (scoreValue >= 6.0F * maxScore / 10.0F) {
                    rating = "2";
                    if (scoreValue >= maxScore * 8.0F / 10.0F) {
                        rating = "3";
                    }
                }
                // The new entry is appended to the end of the world's string rather than placed at
                // the slot index.
                points = points + finalScore + "," + rating + ";";
            }
            // Written on every game-finished run, whether or not the entry changed.
            scorePrefs.edit().putString("points" + world, points).apply();

            // Title and message are placed at centerX with y 400 and 220, using the shared font
            // and vbom.
            org.andengine.c.f.b_2 titleText = new org.andengine.c.f.b_2(levelCompleteOverlay.centerX, 400.0F,
                    GameState.getInstance().font, GameState.getInstance().activity.getString(R.string.game_finished_title),
                    new org.andengine.c.f.c(org.andengine.g.a.a.a_2.CENTER), GameState.getInstance().vbom);
            titleText.i(0.75F);
            levelCompleteOverlay.c(titleText);
            org.andengine.c.f.b_2 messageText = new org.andengine.c.f.b_2(levelCompleteOverlay.centerX, 220.0F,
                    GameState.getInstance().font, GameState.getInstance().activity.getString(R.string.game_finished),
                    new org.andengine.c.f.c(org.andengine.g.a.a.a_2.CENTER), GameState.getInstance().vbom);
            messageText.i(0.6F);
            levelCompleteOverlay.c(messageText);

            GameState state = GameState.getInstance();
            org.andengine.opengl.d.e vbom = state.vbom;
            // The restart, menu and next buttons sit 200 apart around centerX. Only the centre
            // button is kept in a variable and attached to the overlay here.
            new LeftButton(levelCompleteOverlay, levelCompleteOverlay.centerX - 200.0F, state.restartRegion, vbom,
                    state, scene, level);
            CenterButton centerButton = new CenterButton(levelCompleteOverlay, levelCompleteOverlay.centerX,
                    state.menuRegion, vbom, state, level, scene);
            new RightButton(levelCompleteOverlay, levelCompleteOverlay.centerX + 200.0F, state.nextRegion,
                    vbom, state, scene, level);
            // The achievements and leaderboard buttons sit 60 to either side of centerX unless
            // services are disabled.
            float leftSmallX = levelCompleteOverlay.centerX - 60.0F;
            float rightSmallX = levelCompleteOverlay.centerX + 60.0F;
            // move the small buttons off screen
            if (GameState.getInstance().servicesDisabled) {
                leftSmallX = -1000.0F;
                rightSmallX = -1000.0F;
            }
            org.andengine.c.e.c leftSmallButton = new LeftSmallButton(levelCompleteOverlay, leftSmallX,
                    state.achievementsRegion, vbom);
            org.andengine.c.e.c rightSmallButton = new RightSmallButton(levelCompleteOverlay, rightSmallX,
                    state.leaderboardRegion, vbom);
            levelCompleteOverlay.c(centerButton);
            leftSmallButton.i(0.6F);
            rightSmallButton.i(0.6F);
            levelCompleteOverlay.c(leftSmallButton);
            levelCompleteOverlay.c(rightSmallButton);
            scene.a(centerButton);
            scene.a(leftSmallButton);
            scene.a(rightSmallButton);
            camera.a(null);
            camera.p = null;
            // The overlay is positioned from camera.m() and camera.n() plus 80 before it is
            // attached to the scene.
            levelCompleteOverlay.b(camera.m(), camera.n() + 80.0F);
            scene.c(levelCompleteOverlay);

            // save player state
            prefs.edit()
                    .putInt("playerState", scene.player.state)
                    .putInt("playerStateInLevel", scene.levelNumber)
                    .putInt("bullets", scene.bullets).apply();

            // The return skips the normal level-complete path below, which would otherwise add the
            // bonuses a second time.
            c(true);
            return;
        }

        // show level clear splash and hide hud
        scene.addScore(7000);
        scene.player.freeze();

        if (scene.hud != null) {
            scene.hud.hide();
        }

        if (scene.game.levelEndEffect != null) {
            scene.game.levelEndEffect.e();
        }

        scene.player.levelFinished = true;

        scene.score += scene.player.lives * 500;

        // Only the normal path uses the scene's own levelCompleteScene, and it receives the score
        // after both bonuses.
        scene.levelCompleteScene
                .showLevelComplete(scene, scene.camera, scene.levelNumber, scene.score,
                        scene.levelTime, scene.coins,
                        scene.enemiesKilled,
                        scene.blocksDestroyed, scene.hiddenBlocks);

        // save player state
        prefs.edit()
                .putInt("playerState", scene.player.state)
                .putInt("playerStateInLevel", scene.levelNumber)
                .putInt("bullets", scene.bullets).apply();

        // c(true) runs last on both paths, after the player state is saved.
        c(true);
    }
}
