/*
 * Tests the coin shop opened from the level select: buying with coins, the daily reward item,
 * in-app purchases through activity results, drag scrolling of the item list and closing back to
 * the level select or to a level. openShop seeds the coin balance, starts the game, opens the
 * level select and taps the shop at (1080, 120). The shop's children are read by index: the item
 * list is child 1 and the balance label child 2. Coins are read back from preferences with
 * coins(), so every assertion checks the stored balance.
 */
package com.ixtevik.level;

import static com.ixtevik.level.LevelSelectSceneTest.prefs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.ixtevik.MainActivity;
import com.ixtevik.Play;
import com.ixtevik.manager.GameState;

import java.util.List;

import org.andengine.c.f.b_2;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ShopSceneTest {

    /**
     * Set by openShop; closingTheShopHandsTheBalanceToTheLevelLeftBehind fills activity, game and
     * shop itself.
     */
    private MainActivity activity;
    private GameState game;
    private LevelSelectScene levelSelect;
    private ShopScene shop;

    /**
     * Coins are written before Play.start, so the shop shows them on first open.
     */
    private void openShop(int coins) {
        prefs("coin_prefs").edit().putInt("coinsCollectedGP", coins).commit();
        activity = Play.start();
        game = GameState.getInstance();
        Play.tap(600, 352);
        Play.idle(0.1);
        levelSelect = (LevelSelectScene) game.engine.getScene();
        Play.tap(1080, 120);
        shop = game.shopScene;
    }

    /** Taps the buy button of a slot. */
    private static void buy(int slot) {
        // Items are 260 apart from 150. Slot 1 is tapped at 410; slot 4 at 150 + 1040 - 40 = 1150
        // instead of 1190.
        Play.tap(150 + slot * 260 - (slot == 4 ? 40 : 0), 250);
    }

    private int coins() {
        return prefs("coin_prefs").getInt("coinsCollectedGP", 0);
    }

    private String label() {
        // Child 2 of the shop is the balance label; child 1 is the item list.
        return ((b_2) shop.getChildren().get(2)).getText();
    }

    @Test
    public void theLevelSelectOpensTheShopWhereCoinsBuyAnItemAndCloseReturns() {
        openShop(250);
        assertTrue(levelSelect.getChildScene() == shop && game.shopOpen);
        assertEquals("Coins: 250", label());
        org.andengine.c.a_2 items = shop.getChildren().get(1);
        for (int i = 0; i < 8; i++) {
            assertEquals(150 + 260 * i, items.getChildren().get(i).z(), 0);
        }
        assertEquals("Strawberry", ((b_2) items.getChildren().get(1).getChildren().get(1)).getText());

        // The slot-1 item costs 200 here: 250 becomes 50 and the "mushroom" flag is stored.
        buy(1);
        assertEquals(50, coins());
        assertEquals("Coins: 50", label());
        assertTrue(prefs("in_app_billing_prefs").getBoolean("mushroom", false));
        assertEquals("Purchase successful", ShadowToast.getTextOfLatestToast());

        // After game.music.f(), closing at (600, 140) detaches the shop, clears every reference to
        // it and leaves game.music.k() true.
        game.music.f();
        Play.tap(600, 140);
        assertNull(levelSelect.getChildScene());
        assertFalse(game.shopOpen);
        assertNull(game.shopScene);
        assertNull(levelSelect.storeScene);
        assertNull(shop.closeCallback);
        assertTrue(game.music.k());
    }

    @Test
    public void closingTheShopHandsTheBalanceToTheLevelLeftBehind() {
        prefs("coin_prefs").edit().putInt("coinsCollectedGP", 250).commit();
        activity = Play.start();
        game = GameState.getInstance();
        Play.tap(600, 352);
        Play.idle(0.1);
        Play.tap(300, 620);
        Play.idle(0.1);
        GameScene level = game.gameScene;
        // The level is left with back, the shop is opened from the level select, and the purchase
        // must reach the level's coins and HUD on close.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        Play.idle(0.1);
        Play.tap(1080, 120);
        shop = game.shopScene;
        buy(1);
        Play.tap(600, 140);
        assertEquals(50, level.coins);
        assertEquals("50", level.hud.coinsText.getText());
    }

    @Test
    public void withTooFewCoinsNothingIsBought() {
        openShop(250);
        // Slot 2 costs more than 250: nothing is deducted or stored, and a toast says so.
        buy(2);
        assertEquals(250, coins());
        assertFalse(prefs("in_app_billing_prefs").contains("flower"));
        assertEquals("Not enough coins", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void onlyAQuickReleaseAfterAPressOnTheButtonBuys() {
        openShop(1000);
        // A press held 0.4 s, and a press released at 670, slot 2's position, both buy nothing and
        // show no toast.
        Play.touch(MotionEvent.ACTION_DOWN, 410, 250);
        Play.idle(0.4);
        Play.touch(MotionEvent.ACTION_UP, 410, 250);
        Play.touch(MotionEvent.ACTION_DOWN, 410, 250);
        Play.touch(MotionEvent.ACTION_UP, 670, 250);
        Play.idle(0.1);
        assertEquals(1000, coins());
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void theRewardItemPaysUntilTodaysLimit() {
        // The count is one short of today's limit: slot 0 pays 50 once (10 becomes 60), then shows
        // the limit toast.
        prefs("coin_prefs").edit().putInt(LevelSelectSceneTest.watchKey(), 49).commit();
        openShop(10);
        buy(0);
        assertEquals(60, coins());
        assertEquals("Coins: 60", label());
        buy(0);
        assertEquals(60, coins());
        assertEquals("You have reached today's reward limit.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aPurchaseIsPaidOnlyByAPaidResult() {
        openShop(10);
        // Slot 4 starts an intent-sender purchase with request code 10001 and coins unchanged
        // until a result arrives.
        buy(4);
        assertEquals(10001, shadowOf(activity).getLastIntentSenderRequest().requestCode);
        assertEquals("buy_200_coins", shadowOf(activity).getNextStartedActivity().getStringExtra("sku"));
        assertEquals(10, coins());
        // A cancelled result pays nothing and logs the failed purchase.
        shadowOf(activity).callOnActivityResult(10001, Activity.RESULT_CANCELED, new Intent());
        assertEquals(10, coins());
        List<ShadowLog.LogItem> log = ShadowLog.getLogsForTag("MainActivity");
        assertEquals("PURCHASE_FINISHED: Not purchased", log.get(log.size() - 1).msg);

        // After dragging the list by -900, slot 7 sits at 150 + 1820 - 900 = 1070.
        drag(1000, 100);
        Play.tap(150 + 7 * 260 - 900, 250);
        assertEquals("star", shadowOf(activity).getNextStartedActivity().getStringExtra("sku"));
        // A paid result naming "star" adds 10000 coins: 10 becomes 10010.
        Intent paid = new Intent().putExtra("RESPONSE_CODE", 0)
                .putExtra("INAPP_PURCHASE_DATA", "{\"productId\":\"star\"}");
        shadowOf(activity).callOnActivityResult(10001, Activity.RESULT_OK, paid);
        assertEquals(10010, coins());
        assertEquals("Coins: 10010", label());
    }

    @Test
    public void withoutBillingSetUpAPurchaseShowsTheError() {
        openShop(10);
        // With billing not set up, no purchase request is sent and an error toast appears.
        activity.billingHelper.setupDone = false;
        buy(4);
        assertNull(shadowOf(activity).getLastIntentSenderRequest());
        assertEquals("The purchase could not be started.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aDragMovesTheListWithinItsLimits() {
        openShop(0);
        org.andengine.c.a_2 items = shop.getChildren().get(1);
        // Dragging by -900 moves the list to -900. A further -100 would reach -1000 but stops at
        // -920. Dragging by +1000 would reach +80 but stops at 0.
        drag(1000, 100);
        assertEquals(-900, items.z(), 0);
        drag(1000, 900);
        assertEquals(-920, items.z(), 0);
        drag(100, 1100);
        assertEquals(0, items.z(), 0);
    }

    /**
     * A single move from the start point to the end point, all at y 500, between down and up.
     */
    private static void drag(float fromX, float toX) {
        Play.touch(MotionEvent.ACTION_DOWN, fromX, 500);
        Play.touch(MotionEvent.ACTION_MOVE, toX, 500);
        Play.touch(MotionEvent.ACTION_UP, toX, 500);
    }
}
