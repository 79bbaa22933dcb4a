/*
 * Builds and runs the end-of-level dialog shown over the finished GameScene. The constructor makes
 * a half-transparent backdrop the size of the camera and three star sprites, once. For each
 * finished level, showLevelComplete updates lifetime statistics in CoinPreferences and, when the
 * Games client is connected, submits leaderboards and unlocks achievements. It then merges the
 * level's score and star count into that world's ScorePrefs string and adds a title, a counting
 * score, a high-score line and five buttons. The three bottom buttons read introDone before
 * acting, and the counter compares against highScore at its end.
 */
package com.ixtevik.levelcomplete;

import prefs.CoinPreferences;
import prefs.ScorePrefs;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;
import com.ixtevik.level.GameScene;
import com.ixtevik.manager.GameState;
import com.running.adventure.boy.R;

import org.andengine.c.f.b_2;

/**
 * LevelCompleteScene.java
 * 
 * Dialogue box that appears at the end of the level.
 * 
 */

public final class LevelCompleteScene extends org.andengine.c.b.b {
    /**
     * Created once in the constructor at y 300, 100 apart; showLevelComplete sets their aM values
     * again on every call.
     */
    private org.andengine.c.e.f star1, star2, star3;

    /**
     * The stored best for the current level, as text; it stays "0" on a first clear, so the
     * counter's final check treats any positive score as a new best.
     */
    public String highScore = "0";
    /**
     * Read by LeftButton, CenterButton and RightButton; set false at the start of
     * showLevelComplete and true by its 2.5f listener.
     */
    public boolean introDone = false;

    /**
     * Half the camera width; every text and button x in showLevelComplete is placed relative to
     * it.
     */
    public float centerX;
    public GoogleApiClient googleApiClient;
    public Activity activity;

    /**
     * Constructor
     *
     * @param vbom
     *            Vertex Object Buffer Manager
     */
    public LevelCompleteScene(final org.andengine.opengl.d.e vbom) {
        // Size, googleApiClient and activity are all taken from GameState here, so its camera size
        // must already be set before this constructor runs.
        super(0, 0, GameState.getInstance().cameraWidth, GameState.getInstance().cameraHeight, vbom);
        this.a(org.andengine.g.a.c.a_2.i);

        this.googleApiClient = GameState.getInstance().googleApiClient;
        this.activity = GameState.getInstance().activity;

        float width = GameState.getInstance().cameraWidth;
        float height = GameState.getInstance().cameraHeight;
        centerX = width / 2;

        // Half transparent background
        org.andengine.c.b.b background = new org.andengine.c.b.b(this.B() / 2,
                this.D() / 2, width, height, vbom);
        background.a(org.andengine.g.a.c.a_2.b_3);
        background.j(0.5f);
        this.c(background);

        this.j(0);

        star1 = new org.andengine.c.e.f(350, 300,
                GameState.getInstance().starRegion, vbom);
        star2 = new org.andengine.c.e.f(450, 300,
                GameState.getInstance().starRegion, vbom);
        star3 = new org.andengine.c.e.f(550, 300,
                GameState.getInstance().starRegion, vbom);

        this.c(star1);
        this.c(star2);
        this.c(star3);
    }

    /**
     * levelNum counts from 1 across all worlds; totalScore is the reference for the 60% and 80%
     * star thresholds.
     */
    public final void showLevelComplete(final GameScene returnScene,
                                  org.andengine.b.a.b camera, final int levelNum,
                                  final int score, final int totalScore,
                                  final int coinsCollected, final int enemiesKilled,
                                  final int blockBroken, final int hiddenBlocks) {
        GameState gameState = GameState.getInstance();
        gameState.activity.onLevelCompleteShown();

        introDone = false;
        this.a(new org.andengine.b.b.b.b(2.5f, new org.andengine.b.b.b.a_2() {
            @Override public final void a(org.andengine.b.b.b.b pEntityModifier) {
                introDone = true;
            }
        }));

        gameState.levelEnded = true;

        // Reset so that a first clear, which never reaches the else branch below, compares against
        // 0.
        highScore = "0";

        ScorePrefs scorePreference = ScorePrefs.getInstance(gameState.activity);
        int worldNumber = (levelNum - 1) / 20;
        // Each world stores one string of "score,stars;" tokens, where token i holds level i + 1
        // of that world; a world with nothing saved reads as empty.
        String savedLevel = scorePreference.getString("points" + worldNumber, "");
        // Splitting "" yields one empty token, which is why the check below also tests
        // levelTokens[0].
        String[] levelTokens = savedLevel.split(";");
        String newSavedLevel = "";

        CoinPreferences coinPreferences = CoinPreferences.getInstance(gameState.activity);
        SharedPreferences.Editor editor = coinPreferences.edit();
        // Score, enemies, blocks and hidden blocks are this level's values added to the stored
        // lifetime totals.
        int newScore = coinPreferences.getInt("totalScoreGP")
                + score;
        int newEnemies = coinPreferences.getInt("enemiesKilledGP")
                + enemiesKilled;
        int newBlocks = coinPreferences.getInt("blocksDestroyedGP")
                + blockBroken;
        int newHidden = coinPreferences.getInt("hiddenBlocksGP")
                + hiddenBlocks;

        // Counts every saved level token across the seven world keys, read before this level's
        // entry is written below, so a first clear is not yet counted here.
        int allFinishedLevels = 0;
        for (int i = 0; i < 7; i++) {
            String tempStr;
            tempStr = scorePreference.getString("points" + i, "");
            if (!tempStr.equals("")) {
                allFinishedLevels += tempStr.split(";").length;
            }
        }

        // coinsCollectedGP is stored as the passed value, while the other four counters are
        // written as sums.
        editor.putInt("levelsFinishedGP", allFinishedLevels)
                .putInt("totalScoreGP", newScore)
                .putInt("coinsCollectedGP", coinsCollected)
                .putInt("enemiesKilledGP", newEnemies)
                .putInt("blocksDestroyedGP", newBlocks)
                .putInt("hiddenBlocksGP", newHidden).apply();

        // Unlock Achievements & Leaderboards if signed in
        if (googleApiClient != null && googleApiClient.isConnected()) {
            // This block runs only when the client is non-null and already connected; nothing here
            // connects the client or tries again.
            Games.Leaderboards.submitScore(googleApiClient,
                    activity.getString(R.string.leaderboard_total_score), newScore);
            Games.Leaderboards.submitScore(googleApiClient,
                    activity.getString(R.string.leaderboard_collected_coins), coinsCollected);
            Games.Leaderboards.submitScore(googleApiClient,
                    activity.getString(R.string.leaderboard_destroyed_blocks), newBlocks);
            Games.Leaderboards.submitScore(googleApiClient,
                    activity.getString(R.string.leaderboard_killed_enemies), newEnemies);
            Games.Leaderboards.submitScore(googleApiClient,
                    activity.getString(R.string.leaderboard_finished_levels), allFinishedLevels);
            Games.Leaderboards.submitScore(googleApiClient,
                    activity.getString(R.string.leaderboard_hidden_blocks_found), newHidden);

            // Achievement checks use the lifetime totals; coins are checked as passed, as stored.
            if (coinsCollected >= 600)
                Games.Achievements.unlock(googleApiClient,
                        activity.getString(R.string.achievement_100_coins_collected));
            if (coinsCollected >= 1500)
                Games.Achievements.unlock(googleApiClient,
                        activity.getString(R.string.achievement_1000_coins_collected));
            if (coinsCollected >= 11500)
                Games.Achievements.unlock(googleApiClient,
                        activity.getString(R.string.achievement_10000_coins_collected));
            if (newEnemies >= 10)
                Games.Achievements.unlock(googleApiClient,
                        activity.getString(R.string.achievement_10_enemies_killed));
            if (newEnemies >= 100)
                Games.Achievements.unlock(googleApiClient,
                        activity.getString(R.string.achievement_100_enemies_killed));
            if (newEnemies >= 1000)
                Games.Achievements.unlock(googleApiClient,
                        activity.getString(R.string.achievement_1000_enemies_killed));
            if (newEnemies >= 5000)
                Games.Achievements.unlock(googleApiClient,
                        activity.getString(R.string.achievement_5000_enemies_killed));
            if (newHidden >= 5)
                Games.Achievements.unlock(googleApiClient,
                        activity.getString(R.string.achievement_5_hidden_blocks_found));
            if (newHidden >= 10)
                Games.Achievements.unlock(googleApiClient,
                        activity.getString(R.string.achievement_10_hidden_blocks_found));
            if (newHidden >= 25)
                Games.Achievements.unlock(googleApiClient,
                        activity.getString(R.string.achievement_25_hidden_blocks_found));
            if (newHidden >= 50)
                Games.Achievements.unlock(googleApiClient,
                        activity.getString(R.string.achievement_50_hidden_blocks_found));
            if (newHidden >= 100)
                Games.Achievements.unlock(googleApiClient,
                        activity.getString(R.string.achievement_100_hidden_blocks_found));
        }
        // If no score, just append this one.
        if (levelTokens.length < ((levelNum - 1) % 20) + 1 || levelTokens[0].equals("")) {
            String star = "1";
            // Stars are judged against totalScore: with totalScore 1000, a score of 599 gives 1
            // star, 600 gives 2 and 800 gives 3.
            if (score >= totalScore * 6f / 10f) {
                star = "2";
                if (score >= totalScore * 8f / 10f)
                    star = "3";
            }
            newSavedLevel = savedLevel + score + "," + star + ";";
        } else {
            // Check to see if current highscore is beaten
            highScore = levelTokens[((levelNum - 1) % 20)].split(",")[0];
            if (score > Integer.valueOf(highScore)) {
                String star = "1";
                // A beaten high score uses 80% for three stars, as the first-clear path and the
                // animation do.
                if (score >= totalScore * 6f / 10f) {
                    star = "2";
                    if (score >= totalScore * 8f / 10f)
                        star = "3";
                }
                // Need to re-write all the scores again
                levelTokens[(levelNum - 1) % 20] = score + "," + star;

                // The rebuilt string ends every token with ';', the same form the first-clear
                // branch appends.
                for (String token : levelTokens) {
                    newSavedLevel += token + ";";
                }
            } else {
                // An equal or lower score leaves the stored string untouched, including the old
                // star count.
                newSavedLevel = savedLevel;
            }
        }

        // Written with apply(), so the save is queued asynchronously and this method does not wait
        // for it.
        scorePreference.edit().putString("points" + worldNumber, newSavedLevel).apply();

        // star1 starts with aM 0 and the other two with 1; the counter below sets star2 and star3
        // to 0 as the score passes their thresholds.
        star1.aM = 0;
        star2.aM = 1;
        star3.aM = 1;

        b_2 levelCompleteText = new b_2(
                centerX, 420, gameState.font, gameState.activity.getString(R.string.levelcomplete),
                new org.andengine.c.f.c(org.andengine.g.a.a.a_2.CENTER), gameState.vbom);
        levelCompleteText.i(0.85f);
        this.c(levelCompleteText);

        final b_2 scoreText = new b_2(
                centerX - 150, 310, gameState.font, "00000000000000000000",
                new org.andengine.c.f.c(org.andengine.g.a.a.a_2.LEFT), gameState.vbom);
        scoreText.i(0.85f);
        scoreText.a("0");
        this.c(scoreText);

        final b_2 highscoreText = new b_2(
                centerX, 180, gameState.font, "00000000000000000000",
                new org.andengine.c.f.c(org.andengine.g.a.a.a_2.LEFT), gameState.vbom);
        highscoreText.i(0.70f);
        highscoreText.a("");
        this.c(highscoreText);

        // Count the score up and light the stars on the way
        scoreText.a(new org.andengine.b.b.b.b(0.05f, true, new org.andengine.b.b.b.a_2() {

            // The count rises in about 40 increments. A score of 1000 gives step 25, reaching 1000
            // on call 40 and passing it on call 41, where amt is clamped back. Any score under 80
            // steps by 1.
            int step = Math.max(1, score / 40);
            int amt = 0;

            @Override public final void a(org.andengine.b.b.b.b pEntityModifier) {
                amt += step;
                // Math.min stops an overshooting amt from lighting stars that the real score did
                // not earn.
                if (Math.min(amt, score) >= totalScore * 6f / 10f) {
                    star2.aM = 0;
                    if (Math.min(amt, score) >= totalScore * 8f / 10f)
                        star3.aM = 0;
                }
                if (amt > score) {
                    // Highscore?
                    amt = score;
                    // This uses the same highScore string as the save logic. On a new best, a
                    // second listener with 0.5f plays highScoreSound if it is loaded.
                    if (score > Integer.parseInt(highScore)) {
                        LevelCompleteScene.this.a(new org.andengine.b.b.b.b(
                                0.5f, new org.andengine.b.b.b.a_2() {
                            @Override public final void a(
                                    org.andengine.b.b.b.b pModifier) {
                                if (GameState.getInstance().highScoreSound != null)
                                    GameState.getInstance().highScoreSound.e();
                            }
                        }));
                        highscoreText.a(GameState.getInstance().activity.getString(R.string.newhigh));
                    } else {
                        highscoreText.a(GameState.getInstance().activity.getString(R.string.highscore)
                                + " " + Integer.parseInt(highScore));
                    }

                    scoreText.P();
                }
                // The label and value are joined with tabs and a line break; after clamping, amt
                // equals score.
                scoreText.a(GameState.getInstance().activity.getString(R.string.score) + "\t\t\t"
                        + "\n" + amt);
            }
        }));
        // The three buttons sit at centerX - 200, centerX and centerX + 200, each at y 50 from its
        // own constructor, and all share the same levelNum and returnScene.
        LeftButton restart = new LeftButton(this, centerX - 200,
                gameState.restartRegion, gameState.vbom, gameState, returnScene, levelNum);
        CenterButton menu = new CenterButton(this, centerX,
                gameState.menuRegion, gameState.vbom, gameState, levelNum, returnScene);
        RightButton next = new RightButton(this, centerX + 200,
                gameState.nextRegion, gameState.vbom, gameState, returnScene, levelNum);

        // Achievements and leaderboard sit 60 to either side of centerX at y 520, and are scaled
        // to 0.6 below.
        float achievementsX = centerX - 60;
        float leaderboardX = centerX + 60;
        // With services disabled, both buttons are still created, attached and given to
        // returnScene; only their x changes to -1000.
        if (GameState.getInstance().servicesDisabled) {
            // Place the buttons off screen
            achievementsX = -1000;
            leaderboardX = -1000;
        }

        final org.andengine.c.e.c achievements = new LeftSmallButton(this,
                achievementsX, gameState.achievementsRegion, gameState.vbom);

        final org.andengine.c.e.c leaderboard = new RightSmallButton(this,
                leaderboardX, gameState.leaderboardRegion, gameState.vbom);

        this.c(restart);
        this.c(menu);
        this.c(next);

        achievements.i(0.6f);
        leaderboard.i(0.6f);

        this.c(achievements);
        this.c(leaderboard);

        returnScene.a(restart);
        returnScene.a(menu);
        returnScene.a(next);
        returnScene.a(achievements);
        returnScene.a(leaderboard);
        camera.a(null);
        camera.p = null;

        this.b(camera.m(), camera.n() + 80);

        returnScene.a(star1);
        returnScene.c(this);

        // The prompt appears on each level completion until gameRated is stored, unless services
        // are disabled or this GameState's rateLater is set.
        if (!scorePreference.getBoolean("gameRated") && !gameState.servicesDisabled && !gameState.rateLater) {
            // The AlertDialog is built and shown on the Android UI thread through runOnUiThread.
            GameState.getInstance().activity.runOnUiThread(new Runnable() {
                @Override public final void run() {
                    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                    builder.setMessage(GameState.getInstance().activity.getString(R.string.rate));

                    DialogInterface.OnClickListener later = new DialogInterface.OnClickListener() {
                        @Override
                        public final void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                            // Later only sets the in-memory GameState flag and saves nothing, so
                            // the prompt can return once that flag is false again.
                            GameState.getInstance().rateLater = true;
                        }
                    };
                    builder.setNegativeButton("Later", later);

                    // OK and Never both store gameRated; OK also opens the store page for this
                    // package through a market: URI.
                    DialogInterface.OnClickListener yes = new DialogInterface.OnClickListener() {
                        @Override
                        public final void onClick(DialogInterface dialog, int which) {
                            scorePreference.edit().putBoolean("gameRated", true).apply();
                            GameState.getInstance().activity
                                    .startActivity(new Intent(
                                            Intent.ACTION_VIEW,
                                            Uri.parse("market://details?id="
                                                    + GameState.getInstance().activity
                                                    .getPackageName())));
                        }
                    };
                    builder.setPositiveButton("OK", yes);

                    DialogInterface.OnClickListener never = new DialogInterface.OnClickListener() {
                        @Override
                        public final void onClick(DialogInterface dialog, int which) {
                            scorePreference.edit().putBoolean("gameRated", true).apply();
                        }
                    };
                    builder.setNeutralButton("Never", never);

                    builder.show();
                }
            });
        }
    }
}
