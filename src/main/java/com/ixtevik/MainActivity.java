/*
 * Hosts the game: onCreate builds the layout's views, a camera and the engine, loads the shared
 * GameState, attaches a GoogleApiClient, starts billing setup, then asks ActionDispatcher for the
 * menu and starts the engine. Scenes call back into it to toggle the loading and ad views, log
 * events and buffer level flags for saveProgress. Purchases and rewarded videos both add to the
 * "coinsCollectedGP" count in CoinPreferences, the key GameScene also reads and writes, then
 * refresh an open shop. Key events go to the current BaseScene, and activity results go to the
 * billing helper.
 */
package com.ixtevik;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;

import com.android.vending.billing.PlayStoreStandIn;
import com.google.android.gms.common.api.GoogleApiClient;
import com.ixtevik.manager.ActionDispatcher;
import com.ixtevik.manager.GameState;
import com.ixtevik.scene.BaseScene;
import com.running.adventure.boy.R;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

import ads.RewardedVideoAd;
import prefs.CoinPreferences;
import util.BillingHelper;
import util.BillingResult;
import util.Purchase;

/**
 * The start: sets up the engine, the shared state, the services and shows the menu.
 */
public class MainActivity extends Activity {

    /**
     * Amount handed to RewardedVideoAd.show; the coins actually added are the amount its listener
     * receives.
     */
    private static final int REWARD_COINS = 50;

    public BillingHelper billingHelper;
    public org.andengine.b.a_2 engine;

    private View loading;
    private View adBanner;
    /**
     * Level flags waiting for saveProgress, keyed "completed<level>" or "unlocked<level>"; marking
     * the same key again overwrites its value, and insertion order is kept for the write.
     */
    private final Map<String, Boolean> progress = new LinkedHashMap<String, Boolean>();

    /**
     * Billing reports here. A failed result is only logged; a successful one adds the coins for
     * the purchase's SKU.
     */
    public final BillingHelper.OnPurchaseFinishedListener purchaseFinishedListener =
            new BillingHelper.OnPurchaseFinishedListener() {
        @Override
        public void onPurchaseFinished(BillingResult result, Purchase info) {
            logEvent("PURCHASE_FINISHED", result.getMessage());
            if (!result.isSuccess()) {
                return;
            }
            // Unknown SKUs map to 0 and add nothing; "flower" with 300 stored gives 300 + 5000 =
            // 5300.
            int coins = coinsOf(info.getSku());
            CoinPreferences coinPreferences = CoinPreferences.getInstance(MainActivity.this);
            coinPreferences.edit().putInt("coinsCollectedGP", coinPreferences.getInt("coinsCollectedGP") + coins).apply();
            refreshShop();
        }
    };

    /**
     * The camera is made before the engine that takes it, and GameState.load needs both, so this
     * order must hold; the menu is requested before the engine starts.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main);
        loading = findViewById(R.id.loading);
        adBanner = findViewById(R.id.ad_banner);

        org.andengine.b.a.a_2 camera = new org.andengine.b.a.a_2(0, 0, 1200, 704);
        engine = new org.andengine.b.a_2(camera);
        // Touches on the game view go to the engine.
        findViewById(R.id.game_view).setOnTouchListener(engine);

        GameState game = GameState.load(this, engine, camera);
        game.googleApiClient = new GoogleApiClient(this);
        billingHelper = new BillingHelper(this, new PlayStoreStandIn(this));
        // Setup starts here; onActivityResult hands results to this helper.
        billingHelper.startSetup();

        ActionDispatcher.getInstance().showMenu(engine);
        engine.start();
    }

    @Override
    protected void onDestroy() {
        // The engine is stopped before the activity itself is torn down.
        engine.stop();
        super.onDestroy();
    }

    public void showLoading() {
        setVisible(loading, View.VISIBLE);
    }

    public void hideLoading() {
        setVisible(loading, View.GONE);
    }

    public void showAd() {
        setVisible(adBanner, View.VISIBLE);
    }

    public void hideAd() {
        setVisible(adBanner, View.GONE);
    }

    /**
     * Views may only be changed on the UI thread, so the change is posted there, which lets the
     * show and hide methods be called from any thread.
     */
    private void setVisible(final View view, final int visibility) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                view.setVisibility(visibility);
            }
        });
    }

    /** Plays a rewarded video; its reward adds coins and counts today's view. */
    public void showRewardedVideo() {
        RewardedVideoAd.show(new RewardedVideoAd.Listener() {
            @Override
            public void onRewarded(int amount) {
                // The time is cut back to midnight of the current local day, so every reward on
                // one day uses the same count key and the next day uses another.
                Calendar cal = new GregorianCalendar();
                cal.set(Calendar.HOUR_OF_DAY, 0);
                cal.set(Calendar.MINUTE, 0);
                cal.set(Calendar.SECOND, 0);
                cal.set(Calendar.MILLISECOND, 0);
                String countKey = String.format(Locale.US, "watchRewardedVideoCount-%d", cal.getTimeInMillis());
                CoinPreferences coinPreferences = CoinPreferences.getInstance(MainActivity.this);
                // The coins and the day's count go into one edit and are applied together.
                coinPreferences.edit()
                        .putInt("coinsCollectedGP", coinPreferences.getInt("coinsCollectedGP") + amount)
                        .putInt(countKey, coinPreferences.getInt(countKey) + 1)
                        .apply();
                refreshShop();
            }
        }, REWARD_COINS);
    }

    private void refreshShop() {
        // The coin display is refreshed only while a shop scene exists.
        if (GameState.getInstance().shopScene != null) {
            GameState.getInstance().shopScene.refreshCoins();
        }
    }

    private static int coinsOf(String sku) {
        if ("buy_200_coins".equals(sku)) {
            return 200;
        } else if ("mushroom".equals(sku)) {
            return 1000;
        } else if ("flower".equals(sku)) {
            return 5000;
        } else if ("star".equals(sku)) {
            return 10000;
        }
        return 0;
    }

    public void logEvent(String name, String value) {
        Log.i("MainActivity", name + ": " + value);
    }

    public void onLevelCompleteShown() {
        showAd();
    }

    public void onLevelCompleteClosed() {
        hideAd();
        showLoading();
    }

    /**
     * The flag is only buffered in progress; nothing is written until saveProgress.
     */
    public void markLevelCompleted(int level, boolean value, int extra) {
        progress.put("completed" + level, value);
    }

    public void markLevelUnlocked(int level, boolean value, int extra) {
        progress.put("unlocked" + level, value);
    }

    /** Writes the marked levels to the progress preferences. */
    public void saveProgress() {
        SharedPreferences.Editor editor = getSharedPreferences("progress", MODE_PRIVATE).edit();
        for (Map.Entry<String, Boolean> entry : progress.entrySet()) {
            editor.putBoolean(entry.getKey(), entry.getValue());
        }
        editor.apply();
        // Cleared after the write, so each mark is saved once and later calls write only new
        // marks.
        progress.clear();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The base handling runs only when there is no billing helper or the helper did not take
        // the result.
        if (billingHelper == null || !billingHelper.handleActivityResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // When the current scene is a BaseScene, Back always goes to its onBackKeyPressed and is
        // consumed; other keys reach the activity only if the scene's onKeyDown returns false, as
        // GameScene's always does.
        if (engine.getScene() instanceof BaseScene) {
            BaseScene scene = (BaseScene) engine.getScene();
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                scene.onBackKeyPressed();
                return true;
            }
            if (scene.onKeyDown(keyCode, event)) {
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
