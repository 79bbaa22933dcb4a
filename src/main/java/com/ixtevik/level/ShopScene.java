/*
 * Builds a shop scene: eight items sit in a horizontally dragged row over a wide backdrop, with a
 * coin counter and a close button. Item data lives in parallel arrays indexed 0 to 7. The
 * constructor picks a display order, filters the items by the rewardOnly flag and
 * game.coinStoreOnly, and gives each visible item a buy button whose release handler branches on
 * its product id. Those branches run a rewarded video with a daily cap, a coin purchase that
 * writes an unlock flag, or a billing purchase flow. The constructor sets game.shopOpen and
 * game.shopScene, and exitShop clears both and hands the coin count back to the game scene.
 */
package com.ixtevik.level;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.IntentSender;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.RemoteException;
import android.widget.Toast;

import com.ixtevik.manager.GameState;
import com.running.adventure.boy.R;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Locale;

import org.andengine.c.f.b_2;

import prefs.CoinPreferences;

import util.BillingHelper;
import util.BillingResult;

public final class ShopScene extends org.andengine.c.c.e {
    /**
     * Taken once from the GameState singleton when the field initializers run, and used for the
     * string lookups in itemPrices and itemNames.
     */
    Activity activity = GameState.getInstance().activity;
    /**
     * Set from outside; exitShop calls it once and then nulls it, so each assignment fires at most
     * one time.
     */
    CloseCallback closeCallback;
    private final CoinPreferences coinStorage;
    private org.andengine.c.a_2 itemScroller;
    private org.andengine.opengl.d.e vertexBufferObjectManager;
    private org.andengine.b.a_2 engine;
    private org.andengine.b.a.a_2 camera;
    private org.andengine.c.c.e parentScene;
    GameState game;
    private int startPosition;
    boolean resetCameraOnClose;
    private org.andengine.a.b.a_2 resumeMusic;
    private b_2 coinLabel;
    private boolean rewardOnly;
    /**
     * Mirrors the stored "coinsCollectedGP" value; coin purchases change it, refreshCoins reloads
     * it, and exitShop copies it into the game scene.
     */
    private int coins;
    private float scrollStart;
    /**
     * Shared by all buy buttons: every press sets it true and starts a 0.3 second timer that sets
     * it false, so only the most recent press's timer matters.
     */
    private boolean clickEnabled = true;
    /**
     * Lower bound for dragging the row left, recomputed for every added slot, so the value from
     * the last listed slot is kept.
     */
    private float scrollMin;
    private float scrollMax;
    private float scrollPosition;
    private String[] itemPrices = new String[]{this.activity.getString(R.string.store_free), this.activity.getString(R.string.store_200_coins), this.activity.getString(R.string.store_300_coins), this.activity.getString(R.string.store_300_coins), "$1", "$3", "$9", "$13"};
    private String[] itemNames;
    /**
     * A null id marks an item bought with coins, which uses itemCosts and unlockKeys; a non-null
     * id goes to the rewarded video or billing branch.
     */
    private String[] productIds = new String[]{"WATCH_VIDEO_REWARDED", null, null, null, "buy_200_coins", "mushroom", "flower", "star"};
    private int[] itemIconIndices = new int[]{8, 1, 2, 4, 8, 8, 8, 8};
    /**
     * Read only in the coin branch, which is reached only for items 1 to 3, so the zeros at the
     * other indices are never charged.
     */
    private int[] itemCosts = new int[]{0, 200, 300, 300, 0, 0, 0, 0};
    private String[] unlockKeys = new String[]{null, "mushroom", "flower", "hidden_block", null, null, null, null};
    private static final int[] sequentialIndices = new int[]{0, 1, 2, 3, 4, 5, 6, 7};
    /**
     * Maps display slot to item index; with this order slot 0 shows item 5 and the free rewarded
     * item (index 0) lands in slot 3.
     */
    private static final int[] rotatedIndices = new int[]{5, 6, 7, 0, 1, 2, 3, 4};
    private int[] itemOrder;
    /**
     * Zero means no drag is in progress; the move branch of the scene touch handler only scrolls
     * while it is positive.
     */
    private float touchStartX = 0.0F;

    public ShopScene(org.andengine.b.a.a_2 camera, GameState game, org.andengine.opengl.d.e vertexBufferObjectManager, org.andengine.c.c.e parentScene, org.andengine.b.a_2 engine, boolean resetCameraOnClose, int startPosition, org.andengine.a.b.a_2 resumeMusic, boolean rewardOnly, boolean sequentialOrder) {
        this.resetCameraOnClose = resetCameraOnClose;
        this.camera = camera;
        this.game = game;
        this.vertexBufferObjectManager = vertexBufferObjectManager;
        this.parentScene = parentScene;
        this.engine = engine;
        this.startPosition = startPosition;
        this.resumeMusic = resumeMusic;
        // Raised here and lowered in exitShop, so it stays true for the whole time this scene is
        // in use.
        game.shopOpen = true;
        this.itemOrder = sequentialOrder ? sequentialIndices : rotatedIndices;
        this.coinStorage = CoinPreferences.getInstance(GameState.getInstance().activity);
        // Same preference key that coin purchases write back to, so the shop starts from the saved
        // balance.
        this.coins = this.coinStorage.getInt("coinsCollectedGP");
        this.rewardOnly = rewardOnly;
        if (this.itemNames == null) {
            // The first name formats the reward_coins string with 50; the entries line up with
            // productIds by index.
            this.itemNames = new String[]{this.activity.getString(R.string.reward_coins, new Object[]{50}), this.activity.getString(R.string.store_strawberry), this.activity.getString(R.string.store_lollipop), this.activity.getString(R.string.store_show_hidden), this.activity.getString(R.string.store_200_coins), this.activity.getString(R.string.store_1000_coins), this.activity.getString(R.string.store_5000_coins), this.activity.getString(R.string.store_10000_coins)};
        }

        // Captured by every buy button's handler; coin purchases write their unlock flags here.
        SharedPreferences billingPrefs = this.game.activity.getSharedPreferences("in_app_billing_prefs", 0);
        this.itemScroller = new org.andengine.c.a_2(z(), A());
        // The scroller's z() value at construction becomes the right-hand drag limit, so the row
        // can't be dragged right past where it started.
        this.scrollMax = this.itemScroller.z();
        this.b(camera.m() - 600.0F, camera.n() - 352.0F);
        this.K = false;

        org.andengine.c.e.e backdrop = new org.andengine.c.e.e(4800.0F, 352.0F, 9600.0F, 704.0F, this.game.storeBackgroundRegion, this.vertexBufferObjectManager) {
            public final void b(org.andengine.opengl.util.c gl, org.andengine.b.a.b camera) {
                super.b(gl, camera);
                gl.c();
            }
        };
        this.c(backdrop);
        this.c(this.itemScroller);

        this.coinLabel = new b_2(600.0F, 650.0F, this.game.font,
                this.game.activity.getString(R.string.coins) + " XXXXXXXXXXXXXXXXX" + String.valueOf(this.coins), this.game.vbom);
        this.coinLabel.a(this.game.activity.getString(R.string.coins) + " " + String.valueOf(this.coins));
        this.c(this.coinLabel);
        // Offset steps by 1200 per position: 0 gives 4800, 2 gives 2400, 5 gives -1200, and any
        // other value, including negatives, falls to -2400.
        if (this.startPosition == 0) {
            backdrop.b(4800.0F);
        } else if (this.startPosition == 1) {
            backdrop.b(3600.0F);
        } else if (this.startPosition == 2) {
            backdrop.b(2400.0F);
        } else if (this.startPosition == 3) {
            backdrop.b(1200.0F);
        } else if (this.startPosition == 4) {
            backdrop.b(0.0F);
        } else if (this.startPosition == 5) {
            backdrop.b(-1200.0F);
        } else {
            backdrop.b(-2400.0F);
        }

        int slotCount = 0;
        // Coin-only mode starts the first slot at x 210 instead of 150; each later slot is 260
        // further right.
        int firstSlotX = 210;
        if (!this.game.coinStoreOnly) {
            firstSlotX = 150;
        }

        for (int i = 0; i < this.productIds.length; i++) {
            int itemIndex = this.itemOrder[i];
            // With rewardOnly set, only items whose id is WATCH_VIDEO_REWARDED, buy_200_coins,
            // mushroom or flower pass, which means indices 0, 4, 5 and 6; a null id never passes.
            if (!this.rewardOnly || this.rewardOnly && this.productIds[itemIndex] != null
                    && (this.productIds[itemIndex].equals("INVITE_FRIENDS")
                    || this.productIds[itemIndex].equals("WATCH_VIDEO_REWARDED")
                    || this.productIds[itemIndex].equals("buy_200_coins")
                    || this.productIds[itemIndex].equals("mushroom")
                    || this.productIds[itemIndex].equals("flower"))) {
                // In coin-only mode, only items bought with coins are listed
                if (this.game.coinStoreOnly && this.productIds[itemIndex] == null || !this.game.coinStoreOnly) {
                    // Counts only listed items, so hidden items leave no gaps; e.g. the third
                    // listed item with a start of 150 sits at 2 * 260 + 150 = 670.
                    int positionIndex = slotCount++;
                    org.andengine.c.b.b itemSlot = new org.andengine.c.b.b(positionIndex * 260 + firstSlotX, 400.0F, 220.0F, 400.0F, this.vertexBufferObjectManager);
                    itemSlot.a(org.andengine.g.a.c.a_2.b_3);
                    itemSlot.j(0.5F);
                    this.itemScroller.c(itemSlot);
                    org.andengine.c.e.f itemIcon = new org.andengine.c.e.f(itemSlot.B() / 2.0F, itemSlot.D() / 6.0F * 4.0F,
                            this.game.storeItemsRegion, this.vertexBufferObjectManager);
                    // itemOrder[i] equals itemIndex, so icon, name and price all come from the
                    // same item as the handler's branches.
                    itemIcon.aM = this.itemIconIndices[this.itemOrder[i]];
                    itemIcon.i(1.4F);
                    itemSlot.c(itemIcon);
                    b_2 nameLabel = new b_2(itemSlot.B() / 2.0F, itemSlot.D() / 8.0F * 7.0F,
                            this.game.font, this.itemNames[this.itemOrder[i]],
                            new org.andengine.c.f.c(org.andengine.g.a.a.a_2.CENTER), this.vertexBufferObjectManager);
                    nameLabel.i(0.7F);
                    itemSlot.c(nameLabel);
                    b_2 priceLabel = new b_2(itemSlot.B() / 2.0F, itemSlot.D() / 8.0F * 3.0F,
                            this.game.font, this.itemPrices[this.itemOrder[i]],
                            new org.andengine.c.f.c(org.andengine.g.a.a.a_2.CENTER), this.vertexBufferObjectManager);
                    priceLabel.i(0.7F);
                    itemSlot.c(priceLabel);
                    org.andengine.c.e.c buyButton = new org.andengine.c.e.c(itemSlot.B() / 2.0F, itemSlot.D() / 8.0F * 1.0F,
                            this.game.buyButtonRegion, this.vertexBufferObjectManager) {
                        // Set only by a press on this button, so a release that began somewhere
                        // else does nothing.
                        boolean pressed = false;

                        public final boolean a(org.andengine.e.b.a_2 e, float tx, float ty) {
                            if (e.e()) {
                                this.pressed = true;
                                ShopScene.this.clickEnabled = true;
                                // A tap only counts if released within 0.3 seconds
                                a(new org.andengine.b.b.b.b(0.3F, new org.andengine.b.b.b.a_2() {
                                    public final void a(org.andengine.b.b.b.b timer) {
                                        ShopScene.this.clickEnabled = false;
                                    }
                                }));
                            } else if (e.f() && this.pressed && ShopScene.this.clickEnabled) {
                                // The sound plays before any branch, so it plays even when the
                                // purchase is later refused.
                                if (ShopScene.this.game.clickSound != null) {
                                    ShopScene.this.game.clickSound.e();
                                }

                                BillingHelper billingHelper;
                                if (ShopScene.this.productIds[itemIndex] != null) {
                                    // INVITE_FRIENDS
                                    if (ShopScene.this.productIds[itemIndex].equals("INVITE_FRIENDS")) {
                                        com.facebook.share.a.a_2.a();
                                        return super.a(e, tx, ty);
                                    }

                                    // Watch rewarded video
                                    if (ShopScene.this.productIds[itemIndex].equals("WATCH_VIDEO_REWARDED")) {
                                        ShopScene.this.game.activity.logEvent("REWARDED_VIDEO_CLICK", "STORE");

                                        // Zeroing the hour, minute, second and millisecond gives
                                        // local midnight, so the watch counter key is new each day.
                                        Calendar todayMidnight = new GregorianCalendar();
                                        todayMidnight.set(Calendar.HOUR_OF_DAY, 0);
                                        todayMidnight.set(Calendar.MINUTE, 0);
                                        todayMidnight.set(Calendar.SECOND, 0);
                                        todayMidnight.set(Calendar.MILLISECOND, 0);

                                        // The midnight timestamp in milliseconds becomes part of
                                        // the key, so the count read here starts at whatever is
                                        // stored for today.
                                        String key = String.format(Locale.US, "watchRewardedVideoCount-%d", todayMidnight.getTimeInMillis());
                                        int watched = ShopScene.this.coinStorage.getInt(key);
                                        // Only reads the count: at 50 or more a toast is shown and
                                        // no video starts. The count is not incremented in this
                                        // scene.
                                        if (watched >= 50) {
                                            ShopScene.this.game.activity.runOnUiThread(new Runnable() {
                                                public final void run() {
                                                    Toast.makeText(ShopScene.this.game.activity, R.string.msg_you_reached_the_reward_limit, Toast.LENGTH_SHORT).show();
                                                }
                                            });
                                            return super.a(e, tx, ty);
                                        } else {
                                            ShopScene.this.game.activity.showRewardedVideo();
                                            return super.a(e, tx, ty);
                                        }
                                    } else {
                                        billingHelper = ShopScene.this.game.activity.billingHelper;
                                        if (billingHelper != null) {
                                            // Ends any async flag the helper still holds before
                                            // the checks and the flagStartAsync further down.
                                            billingHelper.flagEndAsync();
                                        }

                                        ShopScene.this.game.activity.logEvent("BUY_CLICK", ShopScene.this.itemNames[itemIndex]);
                                        Bundle fb = new Bundle();
                                        fb.putString("item_id", ShopScene.this.itemNames[itemIndex]);
                                        // A missing, unfinished or disposed helper shows the
                                        // purchase error toast and starts no flow, so the async
                                        // flag is never set on this path.
                                        if (billingHelper == null || !billingHelper.setupDone || billingHelper.disposed) {
                                            ShopScene.this.showMessage(ShopScene.this.game.activity.getString(R.string.msg_inapp_purchase_error));
                                            return super.a(e, tx, ty);
                                        }

                                        BillingHelper helper = ShopScene.this.game.activity.billingHelper;
                                        Activity hostActivity = ShopScene.this.game.activity;
                                        String productId = ShopScene.this.productIds[itemIndex];
                                        GameState gameState = ShopScene.this.game;
                                        BillingHelper.OnPurchaseFinishedListener listener = ShopScene.this.game.activity.purchaseFinishedListener;
                                        helper.checkNotDisposed();
                                        helper.checkSetupDone("launchPurchaseFlow");
                                        // Every path below that ends the attempt with an error
                                        // calls flagEndAsync and reports a BillingResult to the
                                        // listener when one exists.
                                        helper.flagStartAsync("launchPurchaseFlow");
                                        if ("inapp".equals("subs") && !helper.subscriptionsSupported) {
                                            BillingResult resultUnable = new BillingResult(-1009, "Subscriptions are not available.");
                                            helper.flagEndAsync();
                                            if (listener != null) {
                                                listener.onPurchaseFinished(resultUnable, null);
                                            }
                                            return super.a(e, tx, ty);
                                        } else {
                                            try {
                                                if (helper.service == null) {
                                                    return super.a(e, tx, ty);
                                                } else {
                                                    new StringBuilder("Constructing buy intent for ").append(productId).append(", item type: ").append("inapp");
                                                    // Google Play in-app billing call, using API version
                                                    // 3, the "inapp" item type and an empty developer
                                                    // payload; the returned bundle carries a response
                                                    // code and, on success, the BUY_INTENT.
                                                    Bundle buyIntentBundle = helper.service.getBuyIntent(3, helper.context.getPackageName(), productId, "inapp", "");
                                                    int response = BillingHelper.getResponseCodeFromBundle(buyIntentBundle);
                                                    // A response code of 0 means the buy intent was
                                                    // granted; any other code ends the async flag and
                                                    // reports "Unable to buy item" with that code.
                                                    if (response != 0) {
                                                        new StringBuilder("Unable to buy item, Error response: ").append(BillingHelper.getResponseDesc(response));
                                                        helper.flagEndAsync();
                                                        BillingResult errorResult = new BillingResult(response, "Unable to buy item");
                                                        if (listener != null) {
                                                            listener.onPurchaseFinished(errorResult, null);
                                                        }
                                                        return super.a(e, tx, ty);
                                                    } else {
                                                        PendingIntent pendingIntent = (PendingIntent) buyIntentBundle.getParcelable("BUY_INTENT");
                                                        new StringBuilder("Launching buy intent for ").append(productId).append(". Request code: 10001");
                                                        // Request code, listener and item type are saved on
                                                        // the helper before the purchase screen is launched
                                                        // with the same request code 10001.
                                                        helper.requestCode = 10001;
                                                        helper.purchaseListener = listener;
                                                        helper.purchasingItemType = "inapp";
                                                        hostActivity.startIntentSenderForResult(pendingIntent.getIntentSender(), 10001, new Intent(), 0, 0, 0);
                                                        return super.a(e, tx, ty);
                                                    }
                                                }
                                            } catch (IntentSender.SendIntentException e2) {
                                                "SendIntentException while launching purchase flow for sku ".concat(String.valueOf(productId));
                                                e2.printStackTrace();
                                                helper.flagEndAsync();
                                                // A failed launch of the pending intent is reported
                                                // with code -1004.
                                                BillingResult errorResult = new BillingResult(-1004, "Failed to send intent.");
                                                if (listener != null) {
                                                    listener.onPurchaseFinished(errorResult, null);
                                                }
                                                return super.a(e, tx, ty);
                                            } catch (RemoteException e3) {
                                                "RemoteException while launching purchase flow for sku ".concat(String.valueOf(productId));
                                                e3.printStackTrace();
                                                helper.flagEndAsync();
                                                // A failure talking to the billing service while
                                                // building the buy intent is reported with code
                                                // -1001.
                                                BillingResult errorResult = new BillingResult(-1001, "Remote exception while starting purchase flow");
                                                if (listener != null) {
                                                    listener.onPurchaseFinished(errorResult, null);
                                                }
                                                return super.a(e, tx, ty);
                                            }
                                        }
                                    }
                                } else {
                                    // Purchase with coins
                                    if (ShopScene.this.coins >= ShopScene.this.itemCosts[itemIndex]) {
                                        ShopScene.this.coins = ShopScene.this.coins - ShopScene.this.itemCosts[itemIndex];
                                        // Balance is saved with apply, which returns at once, and
                                        // the unlock flag below with commit, which writes before
                                        // returning.
                                        ShopScene.this.coinStorage.edit().putInt("coinsCollectedGP", ShopScene.this.coins).apply();
                                        ShopScene.this.coinLabel.a(ShopScene.this.game.activity.getString(R.string.coins) + " " + String.valueOf(ShopScene.this.coins));
                                        // Only items 1 to 3 reach this branch, and each has a
                                        // non-null unlock key: mushroom, flower or hidden_block.
                                        billingPrefs.edit().putBoolean(ShopScene.this.unlockKeys[itemIndex], true).commit();
                                        ShopScene.this.showMessage(ShopScene.this.game.activity.getString(R.string.store_purchase_successfull));
                                        Bundle fb = new Bundle();
                                        fb.putString("item_id", ShopScene.this.itemNames[itemIndex]);
                                        ShopScene.this.game.activity.logEvent("BUY_CLICK", ShopScene.this.itemNames[itemIndex]);
                                    } else {
                                        ShopScene.this.showMessage(ShopScene.this.game.activity.getString(R.string.store_purchase_no_coins));
                                    }
                                }
                            } else if (e.i()) {
                                // Both of these other event kinds clear pressed, so a later
                                // release on this button no longer counts as a tap.
                                this.pressed = false;
                            } else if (e.h()) {
                                this.pressed = false;
                            }

                            return super.a(e, tx, ty);
                        }
                    };

                    this.a(buyButton);
                    itemSlot.c(buyButton);
                    // Recomputed each time a slot is added; the result depends on that slot's z()
                    // and the 1200 and 150 offsets.
                    this.scrollMin = -(itemSlot.z() - 1200.0F + 150.0F);
                }
            }
        }

        org.andengine.c.e.c closeButton = new org.andengine.c.e.c(600.0F, 140.0F, this.game.closeButtonRegion, this.vertexBufferObjectManager) {
            public final boolean a(org.andengine.e.b.a_2 e, float tx, float ty) {
                super.a(e, tx, ty);
                // Closes on the f() event only, after the base handler has run, and returns true
                // so the event counts as handled.
                if (e.f()) {
                    ShopScene.this.exitShop();
                }
                return true;
            }
        };
        closeButton.i(0.7F);
        this.a(closeButton);
        this.c(closeButton);
        // Published on GameState so other code can reach the open shop; exitShop clears it.
        game.shopScene = this;
        L = true;
    }

    @Override
    public final boolean a(org.andengine.e.b.a_2 e) {
        // A drag is tracked from the e() event: it stores the pointer x and the scroller's current
        // z() as the base position.
        if (e.e()) {
            this.touchStartX = e.a();
            this.scrollStart = this.itemScroller.z();
        } else if (e.f()) {
            this.touchStartX = 0.0F;
        } else if (e.g() && this.touchStartX > 0.0F) {
            // Pointer movement is added to the base: starting at 0 with touch x 800 and a move to
            // 500 gives -300, and the checks below clamp it.
            this.scrollPosition = this.scrollStart - (this.touchStartX - e.a());
            // Positions at or above the start are capped at scrollMax and lower ones are floored
            // at scrollMin; with scrollMin -500, a move that gives -700 is set to -500.
            if (this.scrollPosition >= this.scrollStart) {
                if (this.scrollPosition <= this.scrollMax) {
                    this.itemScroller.b(this.scrollPosition);
                } else {
                    this.itemScroller.b(this.scrollMax);
                }
            } else if (this.scrollPosition >= this.scrollMin) {
                this.itemScroller.b(this.scrollPosition);
            } else {
                this.itemScroller.b(this.scrollMin);
            }
        }

        return super.a(e);
    }

    /**
     * Reloads the stored balance into both the label and the coins field, which exitShop later
     * copies into the game scene.
     */
    public final void refreshCoins() {
        this.coins = this.coinStorage.getInt("coinsCollectedGP");
        this.coinLabel.a(this.game.activity.getString(R.string.coins) + " " + String.valueOf(this.coins));
    }

    /**
     * Called from the close button. It clears the shop flags, restores music and the camera,
     * pushes coins back into the game scene and runs the close callback.
     */
    final void exitShop() {
        this.parentScene.p();
        this.game.shopOpen = false;
        if (this.game.clickSound != null) {
            this.game.clickSound.e();
        }

        this.game.shopScene = null;
        if (this.resumeMusic != null) {
            this.resumeMusic.g();
        }

        // Coins are copied only while a game scene exists and the game is not over, followed by a
        // HUD update and a save so the new count is kept.
        if (GameState.getInstance().gameScene != null && !GameState.getInstance().gameOver) {
            GameState.getInstance().gameScene.coins = this.coins;
            GameState.getInstance().gameScene.updateHud();
            GameState.getInstance().gameScene.saveProgress();
        }

        // Only when the constructor was asked to, the camera's o member has c(0) applied to it.
        if (this.resetCameraOnClose) {
            this.camera.o.c(0.0F);
        }

        if (this.game.musicEnabled) {
            // Any exception from resuming the game music is ignored, so closing still reaches the
            // callback below.
            try {
                this.game.music.g();
            } catch (Exception ignored) {
            }
        }

        if (this.closeCallback != null) {
            this.closeCallback.onClose();
            // Nulled after the call so that a second exitShop does not run the same callback
            // again.
            this.closeCallback = null;
        }
    }

    /**
     * Toasts are posted to the Android UI thread with runOnUiThread because the touch handlers
     * that call this method may run on another thread.
     */
    private void showMessage(final String message) {
        this.game.activity.runOnUiThread(new Runnable() {
            public final void run() {
                Toast.makeText(ShopScene.this.game.activity, message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * The only callback the scene offers; exitShop invokes it after all of its own cleanup is
     * done.
     */
    public interface CloseCallback {
        void onClose();
    }
}
