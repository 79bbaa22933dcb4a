/*
 * Builds the world and level selection screen: a root layer holds back, store and reward buttons
 * plus a level layer that lays out one slot per world, offset by 1200 per world, each with up to
 * 20 level tiles and arrows to its neighbours. createScene reads each world's score string from
 * ScorePrefs, and unlock flags from both ScorePrefs and the billing SharedPreferences, to decide
 * which tiles count as unlocked and whether each shows a number, a dot or a star. It then picks
 * the starting world and offsets both layers to it. The idle flag keeps arrow taps from
 * overlapping, and tapping an unlocked tile releases this scene and loads that level through
 * ActionDispatcher.
 */
package com.ixtevik.level;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.Toast;

import com.google.android.gms.games.Games;
import com.ixtevik.manager.ActionDispatcher;
import com.ixtevik.manager.GameState;
import com.ixtevik.levelcomplete.LevelCompleteScene;
import com.ixtevik.scene.BaseScene;
import com.running.adventure.boy.R;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Locale;

import org.andengine.c.a.k;
import org.andengine.c.a.o;
import org.andengine.c.a.p;
import org.andengine.c.f.b_2;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.util.modifier.IModifier;

import prefs.CoinPreferences;
import prefs.ScorePrefs;
import util.BillingHelper;

public final class LevelSelectScene extends BaseScene implements BillingHelper.Listener, ShopScene.CloseCallback {

    org.andengine.a.b.a_2 music;
    /**
     * Holds the map background, arrows, titles, tiles and labels for every world side by side;
     * arrows and scrollToLastUnlockedWorld change its z() by 1200 per world step, always together
     * with levelScroller.
     */
    public org.andengine.c.a_2 levelLayer;
    private org.andengine.c.e.e mapBackground;

    private org.andengine.opengl.c.c.d[] textures;

    /**
     * One entry per world, holding that world's first tile (row 0, column 0).
     */
    public org.andengine.c.e.c[] worldSprites;

    /**
     * Parent of the fixed buttons and of levelLayer, passed to the scene only after every world is
     * built.
     */
    private org.andengine.c.a_2 rootLayer;

    /**
     * Built with the same size and texture as the loading scene's scroller, and given the same
     * 1200 offsets as levelLayer on every arrow tap and in scrollToLastUnlockedWorld.
     */
    org.andengine.c.e.e levelScroller;
    /**
     * Zero-based index of the world in view; each arrow tap changes it by one, and it is handed to
     * ShopScene when the store opens.
     */
    int currentWorld;

    /**
     * Non-null only while a store opened from this scene is showing; onBackKeyPressed closes it
     * before anything else, and onClose sets it back to null.
     */
    ShopScene storeScene;

    /**
     * The in_app_billing_prefs file, read for world_unlocked<n> booleans as a second source of
     * unlock flags next to ScorePrefs.
     */
    public SharedPreferences prefs;

    private BillingHelper billingHelper;

    // Not read: the world arrows ignore taps while idle (below) is cleared
    boolean scrolling;

    /**
     * Gate for the world arrows: set false by the tap that starts a scroll, and set true again by
     * whichever of that tap's two modifiers reports finished first.
     */
    boolean idle = true;

    @Override
    public void createScene() {
        // Show ad
        if (game.activity.getString(R.string.show_ad_in_level_scelect_scene).equals("true")) {
            // The resource is compared with the exact string true; any other value skips the ad.
            game.activity.showAd();
        }

        this.prefs = game.activity.getSharedPreferences("in_app_billing_prefs", Context.MODE_PRIVATE);
        currentWorld = 0;

        game.levelSelectActive = true;

        rootLayer = new org.andengine.c.a_2();
        LevelCompleteScene levelCompleteOverlay = new LevelCompleteScene(vertexBufferObjectManager);

        levelScroller = new org.andengine.c.e.e(4800, 352, 9600, 704, game.scrollerTexture,
                                                            vertexBufferObjectManager) {
            @Override
            public void b(final org.andengine.opengl.util.c pGLState, final org.andengine.b.a.b pCamera) {
                super.b(pGLState, pCamera);
                pGLState.c();
            }
        };
        c(levelScroller);

        levelLayer = new org.andengine.c.a_2();

        mapBackground = new org.andengine.c.e.e(9000, 390, 800, 600, game.mapBackgroundTexture, vertexBufferObjectManager);
        levelLayer.c(mapBackground);

        // Back button
        org.andengine.c.e.c exit = new org.andengine.c.e.c(120, 120, game.backButtonTexture, vertexBufferObjectManager) {

            // When f() holds, releases the level-select state, clears currentScene, releases this
            // scene, shows the menu and refreshes gameScene if one exists; when e() holds, only
            // the click plays. All three paths return true.
            @Override
            public boolean a(final org.andengine.e.b.a_2 pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
                super.a(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
                if (pSceneTouchEvent.f()) {
                    GameState.getInstance().releaseLevelSelect();

                    game.currentScene = null;
                    game.releaseScene(LevelSelectScene.this);

                    ActionDispatcher.getInstance().showMenu(LevelSelectScene.this.engine);
                    if (game.gameScene != null) {
                        game.gameScene.refresh();
                    }

                    game.activity.hideAd();
                    return true;
                }
                else if (pSceneTouchEvent.e()) {
                    if (game.clickSound != null) {
                        game.clickSound.e();
                    }
                    return true;
                }
                return true;
            }
        };
        rootLayer.c(exit);
        a(exit);

        // Store button
        org.andengine.c.e.c storeButton = new org.andengine.c.e.c(1080, 120, game.storeButtonTexture, vertexBufferObjectManager) {

            // Each f() event builds a new ShopScene for currentWorld and registers this scene as
            // its closeCallback, so onClose can clear storeScene again. It also logs a STORE_CLICK
            // event.
            @Override
            public boolean a(final org.andengine.e.b.a_2 pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
                super.a(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
                if (pSceneTouchEvent.f()) {
                    // Show store
                    storeScene = new ShopScene(camera, game, vertexBufferObjectManager,
                                                              LevelSelectScene.this, engine, false, currentWorld, null, false, true);
                    storeScene.closeCallback = LevelSelectScene.this;
                    LevelSelectScene.this.a(storeScene, false, true, true);

                    game.activity.logEvent("STORE_CLICK", "LEVEL_SELECT");

                    return true;
                }
                else if (pSceneTouchEvent.e()) {
                    if (game.clickSound != null) {
                        game.clickSound.e();
                    }
                    return true;
                }
                return true;
            }
        };

        // Reward button
        org.andengine.c.e.c rewardButton = new org.andengine.c.e.c(game.rewardButtonTexture,
                                                                             vertexBufferObjectManager) {
            @Override
            public boolean a(final org.andengine.e.b.a_2 pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
                super.a(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
                if (pSceneTouchEvent.f()) {
                    game.activity.logEvent("REWARDED_VIDEO_CLICK", "LEVEL_SELECT");

                    // Show reward video unless today's limit is reached
                    Calendar cal = new GregorianCalendar();
                    // Zeroing the time fields yields the start of today in the device's time zone,
                    // so every tap on one calendar day reads the same
                    // watchRewardedVideoCount-<millis> key, and a new day starts at a fresh key.
                    cal.set(Calendar.HOUR_OF_DAY, 0);
                    cal.set(Calendar.MINUTE, 0);
                    cal.set(Calendar.SECOND, 0);
                    cal.set(Calendar.MILLISECOND, 0);
                    String preferenceKey = String.format(Locale.US, "watchRewardedVideoCount-%d", cal.getTimeInMillis());
                    int watchCount = CoinPreferences.getInstance(game.activity).getInt(preferenceKey);
                    // At 50 or more, the toast is posted through runOnUiThread because Toast must
                    // be shown from the UI thread; below that, the video is requested. The count
                    // is only read here.
                    if(watchCount >= 50){
                        game.activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(game.activity, R.string.msg_you_reached_the_reward_limit, Toast.LENGTH_SHORT).show();
                            }
                        });
                    }else{
                        game.activity.showRewardedVideo();
                    }
                    return true;
                } else if (pSceneTouchEvent.e()) {
                    // Chains two o modifiers of 0.1 each, from 1 to 1.1 and back to 1, before the
                    // click plays.
                    final float duration = 0.1f;
                    a(new p(new o(duration, 1, 1.1f),
                                                                             new o(duration, 1.1f, 1)));
                    if (game.clickSound != null) {
                        game.clickSound.e();
                    }
                    return true;
                }
                return true;
            }
        };
        rewardButton.i(0.7f);

        rootLayer.c(storeButton);
        rootLayer.c(rewardButton);
        a(storeButton);
        a(rewardButton);

        // Level number and points
        ScorePrefs scoreDatas = ScorePrefs.getInstance(game.activity);

        // Ceiling of totalLevels / 20: with 45 levels, the division gives 2 and the remainder 5
        // adds one, so there are 3 worlds and the last holds 5 tiles. A non-numeric
        // show_levels_count makes parseInt throw NumberFormatException.
        int totalLevels = Integer.parseInt(game.activity.getString(R.string.show_levels_count));
        int worldCount = totalLevels / 20;
        if (totalLevels % 20 > 0) {
            worldCount += 1;
        }
        worldSprites = new org.andengine.c.e.c[worldCount];

        // Unlock all levels
        boolean unlockAll = game.activity.getString(R.string.unlock_all_levels).equals("true");

        // Starting world when no pending world is set; the loop raises it to the world after the
        // last one with 20 or more entries.
        int lastUnlockedWorldIndex = 0;

        // World w's elements are placed at offsets from w*1200; world 0 gets no left arrow and the
        // last world no right arrow, so currentWorld cannot leave 0..worldCount-1 through the
        // arrows.
        for (int w = 0; w < worldCount; w++) {
            if (w > 0) {
                org.andengine.c.e.c arrowLeft = new org.andengine.c.e.c(w * 1200 + 80, 370, game.arrowTexture, vertexBufferObjectManager) {

                    @Override
                    public boolean a(final org.andengine.e.b.a_2 pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
                        super.a(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
                        if (pSceneTouchEvent.f()) {
                            // Scroll left
                            if (!idle) return true;

                            // Mirrors the right arrow: currentWorld drops by one, and both layers
                            // get a k modifier from z() to z()+1200. A tap while idle is false
                            // returns before any change.
                            currentWorld--;
                            idle = false;
                            levelLayer.a(new k(levelLayer.z(), levelLayer.z() + 1200, new IEntityModifier.IEntityModifierListener() {
                                @Override
                                public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
                                }

                                @Override
                                public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
                                    idle = true;
                                }
                            }, org.andengine.g.g.a.e.a()));
                            levelScroller.a(new k(levelScroller.z(), levelScroller.z() + 1200, new IEntityModifier.IEntityModifierListener() {
                                @Override
                                public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
                                }

                                @Override
                                public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
                                    idle = true;
                                }
                            }, org.andengine.g.g.a.e.a()));
                            return true;
                        }
                        else if (pSceneTouchEvent.e()) {
                            if (game.clickSound != null) {
                                game.clickSound.e();
                            }
                            return true;
                        }
                        return true;
                    }
                };
                levelLayer.c(arrowLeft);
                a(arrowLeft);
            }

            if (w < worldCount - 1) {
                org.andengine.c.e.c arrowRight = new org.andengine.c.e.c(w * 1200 + 1120, 370, game.arrowTexture, vertexBufferObjectManager) {

                    @Override
                    public boolean a(final org.andengine.e.b.a_2 pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
                        super.a(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
                        if (pSceneTouchEvent.f()) {
                            if (!idle) return true;

                            // Scroll right
                            currentWorld++;
                            idle = false;
                            levelLayer.a(new k(levelLayer.z(), levelLayer.z() - 1200, new IEntityModifier.IEntityModifierListener() {
                                @Override
                                public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
                                }

                                @Override
                                public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
                                    idle = true;
                                }
                            }, org.andengine.g.g.a.e.a()));
                            levelScroller.a(new k(levelScroller.z(), levelScroller.z() - 1200, new IEntityModifier.IEntityModifierListener() {
                                @Override
                                public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
                                }

                                @Override
                                public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
                                    idle = true;
                                }
                            }, org.andengine.g.g.a.e.a()));

                            return true;
                        }
                        else if (pSceneTouchEvent.e()) {
                            if (game.clickSound != null) {
                                game.clickSound.e();
                            }
                            return true;
                        }
                        return true;
                    }
                };
                arrowRight.d(true);
                levelLayer.c(arrowRight);
                a(arrowRight);
            }

            b_2 title;

            // Range label for the world, e.g. w = 1 gives "21 - 40".
            title = new b_2(w * 1200 + 385, 640, game.font, (w * 20 + 1) + " - " + (w * 20 + 20), vertexBufferObjectManager);
            title.i(0.75f);
            levelLayer.c(title);

            // A missing or empty value splits into a single empty string of length 1, which the
            // lock and star tests below treat as nothing scored; otherwise each
            // semicolon-separated entry belongs to one level, in order.
            String levelItemsString = scoreDatas.getString("points" + String.valueOf(w), "");
            String[] levelItems = levelItemsString.split(";");

            // Only non-last worlds count, and only when no pending world is set; a world with 20
            // or more scored entries makes the next world the one shown.
            if (w != worldCount - 1 && (game.pendingWorld < 0)) {
                if (levelItems.length >= 20) {
                    lastUnlockedWorldIndex = w + 1;
                }
            }

            for (int i = 0; i < 4; i++) {
                for (int j = 0; j < 5; j++) {
                    if (totalLevels > 0) {
                        // levelIndex = w*20 + i*5 + j + 1, so w = 1, i = 2, j = 3 gives 34, placed
                        // at 1200+300+450 = 1950 and 620-300 = 320. index, finalI and finalJ are
                        // final copies because the anonymous tile class cannot capture the
                        // changing loop variables.
                        final int levelIndex = w * 20 + j + 1 + i * 5;
                        final int index = w * 20;
                        final int finalI = i;
                        final int finalJ = j;
                        org.andengine.c.e.c image = new org.andengine.c.e.c(w * 1200 + 300 + j * 150, 620 - i * 150,
                                                                 game.levelTileTexture, vertexBufferObjectManager) {

                            // Set on ACTION_DOWN so that ACTION_UP starts a level only if the touch
                            // began on this tile.
                            boolean pressed = false;

                            // d() is compared with MotionEvent action codes. ACTION_DOWN plays the
                            // click and sets pressed, and ACTION_UP loads index + finalJ + 1 +
                            // finalI*5, the same number as levelIndex, only if pressed was set.
                            // Any other action returns false.
                            @Override
                            public boolean a(final org.andengine.e.b.a_2 pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
                                super.a(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
                                switch (pSceneTouchEvent.d()) {
                                    case MotionEvent.ACTION_DOWN:
                                        if (game.clickSound != null) {
                                            game.clickSound.e();
                                        }
                                        pressed = true;
                                        return true;
                                    case MotionEvent.ACTION_UP:
                                        if (pressed) {
                                            if (music != null) {
                                                music.f();
                                            }

                                            game.activity.hideAd();

                                            game.currentScene = null;
                                            game.releaseScene(LevelSelectScene.this);

                                            game.currentLevel = index + finalJ + 1 + finalI * 5;
                                            ActionDispatcher.getInstance().loadLevel(LevelSelectScene.this.engine, index + finalJ + 1 + finalI * 5);
                                        }
                                        return true;
                                }
                                return false;
                            }
                        };

                        if (i == 0 && j == 0) {
                            worldSprites[w] = image;
                        }

                        levelLayer.c(image);

                        // Locked while nothing before it has been scored or its world is not unlocked
                        if (!((levelIndex != index + 1 && levelItems.length == 1 && levelItems[0].equals("") && !unlockAll && levelIndex > 0) ||
                            (levelItems.length + index + 1 < levelIndex && !unlockAll && levelIndex > 0) ||
                            (w != 0 && !scoreDatas.contains("world_unlocked" + String.valueOf(w)) && !prefs.getBoolean("world_unlocked" + String.valueOf(w), false) && !unlockAll))) {
                            // Reached only when no lock clause holds and unlock_all is not true.
                            // The first clause locks every tile but the world's first when nothing
                            // is scored; it is needed because the empty split has length 1, which
                            // the second clause alone would count as one score and so unlock tile
                            // 2. The second clause locks tiles past the first unscored one: 3
                            // entries in world 0 give 3+0+1 = 4, so levels 1–4 open and 5 onward
                            // lock. The third clause locks worlds above 0 that have no
                            // world_unlocked<w> flag in either store.
                            a(image);

                            // Levels whose number modulo 20 is 0 or 10, the 10th and 20th of each
                            // world, get a dot sprite at the tile's z() and A() instead of a
                            // number label.
                            if ((index + j + 1 + i * 5) % 20 == 0 || (index + j + 1 + i * 5) % 20 == 10) {
                                org.andengine.c.e.e dot = new org.andengine.c.e.e(image.z(),
                                                                                                     image
                                                                                                             .A
                                                                                                                     (), game.dotTexture,
                                                                                                     vertexBufferObjectManager);
                                levelLayer.c(dot);
                            } else {
                                b_2 text;
                                text = new b_2(image.z(), image.A() - 5, game.font,
                                                                                  String.valueOf((index + j + 1) + i * 5),
                                                                                  vertexBufferObjectManager);
                                text.i(0.75f);
                                levelLayer.c(text);
                            }

                            // True for tiles covered by the scored entries: 3 entries in world 0
                            // give 3+0 >= levelIndex for levels 1–3 but not 4. The empty-string
                            // test excludes the unscored split, whose length of 1 would otherwise
                            // pass for the first tile.
                            if (levelItems.length + index >= levelIndex && !levelItems[0].equals("")) {
                                org.andengine.c.e.f star = new org.andengine.c.e.f(image.z(), image.A() - 50,
                                                                      game.starTexture,
                                                                      vertexBufferObjectManager);

                                // Entries are indexed by position within the world, j + i*5. An
                                // entry without a second comma-separated field throws
                                // ArrayIndexOutOfBoundsException here, and a field other than 1, 2
                                // or 3 leaves aM as constructed.
                                String[] itemValues = levelItems[j + (i * 5)].split(",");

                                if (itemValues[1].equals("1")) {
                                    star.aM = 0;
                                } else {
                                    if (itemValues[1].equals("2")) {
                                        star.aM = 1;
                                    } else if (itemValues[1].equals("3")) {
                                        star.aM = 2;
                                    }
                                }

                                levelLayer.c(star);
                            }

                        } else {
                            image.aM = 2; // Locked
                        }
                        // Counts down once per tile built, so once it reaches 0 the later
                        // iterations, here or in later worlds, build nothing and the last world
                        // can be partial.
                        totalLevels--;
                    }
                }
            }
        }

        // A pending value is used directly as the world index; otherwise the world after the last
        // fully scored one is used. A higher unlocked world shown below replaces either.
        if (game.pendingWorld < 0) {
            currentWorld = lastUnlockedWorldIndex;
        } else if (game.pendingWorld >= 0) {
            currentWorld = game.pendingWorld;
        }

        // Reset so that the next createScene derives the start from scores again unless a new
        // pending world is set first.
        game.pendingWorld = -1;
        // Must follow the choice of currentWorld and the building of both layers, since the scan
        // stops at currentWorld and offsets the layers from their built positions.
        scrollToLastUnlockedWorld();

        rootLayer.c(levelLayer);
        c(rootLayer);

        L = true;

        music = GameState.getInstance().music;
        if (music != null && !music.k()) {
            music.l();
            music.e();
        }

        // Achievement
        if (GameState.getInstance().googleApiClient != null && GameState.getInstance().googleApiClient.isConnected()) {
            // Requested on every createScene while googleApiClient is connected, independent of
            // any world's lock state.
            Games.Achievements.unlock(GameState.getInstance().googleApiClient, GameState.getInstance().activity.getString(R.string.achievement_world_1_unlocked));
        }

        // Set only after every layer and tile exists; the back button and the tiles null it again
        // before releasing this scene.
        game.currentScene = this;
        game.activity.hideLoading();
    }

    @Override
    public boolean onKeyDown(final int pKeyCode, final KeyEvent pEvent) {
        return false;
    }

    /**
     * Closes the innermost open layer first: a showing store, then a billing helper, and only when
     * neither exists does it hide the ad, release the level-select state and show the menu. Unlike
     * the on-screen back button, it leaves game.currentScene and releaseScene untouched.
     */
    @Override
    public void onBackKeyPressed() {
        if (game.clickSound != null) {
            game.clickSound.e();
        }

        // Close shop
        if (storeScene != null) {
            storeScene.exitShop();
            return;
        }

        // Close billing helper
        if (billingHelper != null) {
            billingHelper.close();
            return;
        }

        game.activity.hideAd();

        GameState.getInstance().releaseLevelSelect();

        ActionDispatcher.getInstance().showMenu(engine);
    }

    @Override
    public int getSceneType() {
        return ActionDispatcher.SceneType.LEVEL_SELECT;
    }

    /**
     * Returns the superclass result unchanged, after calling N() on levelLayer and, when textures
     * is non-null, releasing and nulling each entry.
     */
    @Override
    public boolean m_() {
        boolean result = super.m_();

        levelLayer.N();

        if (textures != null) {
            for (int i = 0; i < textures.length; i++) {
                textures[i].a().g();
                textures[i] = null;
            }
        }

        return result;
    }

    /**
     * ShopScene.CloseCallback hook. It assumes storeScene is set, as the store button does, and
     * clearing both links lets the next store tap build a fresh ShopScene and lets the back key
     * fall through to the menu again.
     */
    @Override
    public void onClose() {
        // Remove callback from shop
        storeScene.closeCallback = null;
        storeScene = null;
    }

    @Override
    public void disposeScene() {
        // Do nothing
    }

    /**
     * BillingHelper.Listener hook; clearing the field stops onBackKeyPressed from routing back to
     * a closed helper.
     */
    @Override
    public void onBillingHelperClosed() {
        billingHelper.listener = null;
        billingHelper = null;
    }

    /**
     * Checks world_unlocked6 down to world_unlocked1 in ScorePrefs and currentWorld, and shifts
     * both layers left by 1200 per world for the highest one found, which becomes currentWorld.
     * Worlds above 6 and the billing preferences are not consulted. If none is found, the
     * position is left unchanged.
     */
    private void scrollToLastUnlockedWorld() {
        ScorePrefs prefs = ScorePrefs.getInstance(game.activity);
        for(int i=6; i>0; i--){
            // Matching i == currentWorld stops the scan at the chosen world: with currentWorld 3
            // and no world_unlocked4–6 keys, both layers drop by 3*1200 = 3600. With currentWorld
            // 0 and no keys, nothing matches and nothing moves. The offset is subtracted from the
            // current z(), so it assumes one call on freshly built layers.
            if(i == currentWorld || prefs.contains(String.format(Locale.US, "world_unlocked%d", i))){
                currentWorld = i;
                levelLayer.b(levelLayer.z() - i*1200);
                levelScroller.b(levelScroller.z() - i*1200);
                break;
            }
        }
    }
}
