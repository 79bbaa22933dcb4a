// The shop's in-app billing helper: asks the billing service what it supports, guards against two
// purchases at once, and turns the store's answer to a buy intent into a purchase or a failure.
package util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.RemoteException;

import com.android.vending.billing.IInAppBillingService;

import org.json.JSONException;

/**
 * startSetup must succeed before checkSetupDone will let an operation pass, and after close
 * checkNotDisposed throws.
 */
public class BillingHelper {
    public interface OnPurchaseFinishedListener {
        void onPurchaseFinished(BillingResult result, Purchase info);
    }

    public interface Listener {
        void onBillingHelperClosed();
    }

    public Context context;
    public IInAppBillingService service;
    public boolean setupDone;
    public boolean disposed;
    public boolean subscriptionsSupported;
    /**
     * Results carrying any other code are left for other handlers; it defaults to 0 until it is
     * set.
     */
    public int requestCode;
    public OnPurchaseFinishedListener purchaseListener;
    public String purchasingItemType;
    public Listener listener;
    /** The purchase step under way, or null. */
    private String runningOperation;

    public BillingHelper(Context context, IInAppBillingService service) {
        this.context = context;
        this.service = service;
    }

    public void startSetup() {
        String packageName = context.getPackageName();
        try {
            // Version 3 of the billing API; 0 means supported. Subscriptions are only queried when
            // in-app billing is supported.
            setupDone = service.isBillingSupported(3, packageName, "inapp") == 0;
            subscriptionsSupported = setupDone && service.isBillingSupported(3, packageName, "subs") == 0;
        } catch (RemoteException e) {
            // After a remote failure, subscriptionsSupported keeps whatever value it had before.
            setupDone = false;
        }
    }

    public void checkNotDisposed() {
        if (disposed) {
            throw new IllegalStateException("The billing helper is closed.");
        }
    }

    public void checkSetupDone(String operation) {
        if (!setupDone) {
            throw new IllegalStateException(operation + " needs billing to be set up.");
        }
    }

    public void flagStartAsync(String operation) {
        // Only one operation at a time; for example, a second "buy" while one runs throws "buy
        // can't start while buy runs."
        if (runningOperation != null) {
            throw new IllegalStateException(operation + " can't start while " + runningOperation + " runs.");
        }
        runningOperation = operation;
    }

    public void flagEndAsync() {
        // Cleared without checking which operation ran; handleActivityResult also calls this.
        runningOperation = null;
    }

    public static int getResponseCodeFromBundle(Bundle bundle) {
        // A null bundle reads as 0, and so does a bundle without the key, because Bundle.getInt
        // defaults to 0.
        return bundle == null ? 0 : bundle.getInt("RESPONSE_CODE");
    }

    public static String getResponseDesc(int code) {
        return "response " + code;
    }

    /** Takes the store's answer to this helper's buy intent; another request code is not its own. */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != this.requestCode) {
            return false;
        }
        // Ended before the result is checked, so a cancelled or failed purchase still frees the
        // helper for the next one.
        flagEndAsync();
        Purchase purchase = null;
        String purchaseData = data == null ? null : data.getStringExtra("INAPP_PURCHASE_DATA");
        // All three conditions must hold; for example, RESULT_CANCELED gives the listener -1 "Not
        // purchased" and a null purchase.
        if (resultCode == Activity.RESULT_OK && purchaseData != null
                && getResponseCodeFromBundle(data.getExtras()) == 0) {
            try {
                // A parse failure leaves purchase null, which the listener receives as a failed
                // result.
                purchase = new Purchase(purchaseData);
            } catch (JSONException e) {
                // Purchase data without a sku is not a purchase.
            }
        }
        // Without a listener the outcome is dropped, but the result still counts as handled.
        if (purchaseListener != null) {
            purchaseListener.onPurchaseFinished(purchase != null ? new BillingResult(0, "Purchased")
                    : new BillingResult(-1, "Not purchased"), purchase);
        }
        // True means that this code was ours, not that anything was bought.
        return true;
    }

    public void close() {
        // The listener is told only after the flags are set and the service is dropped; any
        // running operation flag is left as it was.
        disposed = true;
        setupDone = false;
        service = null;
        if (listener != null) {
            listener.onBillingHelperClosed();
        }
    }
}
