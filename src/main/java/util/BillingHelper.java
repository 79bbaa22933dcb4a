// The app's in-app billing helper: setup, async flags and purchase result handling.
package util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.RemoteException;

import com.android.vending.billing.IInAppBillingService;

import org.json.JSONException;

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
    public boolean asyncInProgress;
    public String asyncOperation = "";
    public int requestCode;
    public OnPurchaseFinishedListener purchaseListener;
    public String purchasingItemType;
    public Listener listener;

    public BillingHelper(Context context, IInAppBillingService service) {
        this.context = context;
        this.service = service;
    }

    public void startSetup() {
        String packageName = context.getPackageName();
        try {
            if (service.isBillingSupported(3, packageName, "inapp") == 0) {
                setupDone = true;
                subscriptionsSupported = service.isBillingSupported(3, packageName, "subs") == 0;
            }
        } catch (RemoteException e) {
            setupDone = false;
        }
    }

    public void checkNotDisposed() {
        if (disposed) {
            throw new IllegalStateException("BillingHelper was disposed of, so it cannot be used.");
        }
    }

    public void checkSetupDone(String operation) {
        if (!setupDone) {
            throw new IllegalStateException("BillingHelper is not set up: " + operation);
        }
    }

    public void flagStartAsync(String operation) {
        if (asyncInProgress) {
            throw new IllegalStateException("Can't start async operation (" + operation
                    + ") because another async operation (" + asyncOperation + ") is in progress.");
        }
        asyncOperation = operation;
        asyncInProgress = true;
    }

    public void flagEndAsync() {
        asyncOperation = "";
        asyncInProgress = false;
    }

    public static int getResponseCodeFromBundle(Bundle b) {
        return responseCodeOf(b == null ? null : b.get("RESPONSE_CODE"));
    }

    private static int getResponseCodeFromIntent(Intent i) {
        Bundle extras = i.getExtras();
        return responseCodeOf(extras == null ? null : extras.get("RESPONSE_CODE"));
    }

    private static int responseCodeOf(Object o) {
        if (o == null) {
            return 0;
        } else if (o instanceof Integer) {
            return ((Integer) o).intValue();
        } else if (o instanceof Long) {
            return (int) ((Long) o).longValue();
        }
        throw new RuntimeException("Unexpected type for bundle response code");
    }

    public static String getResponseDesc(int code) {
        String[] descs = {"0:OK", "1:User Canceled", "2:Unknown", "3:Billing Unavailable",
                "4:Item unavailable", "5:Developer Error", "6:Error", "7:Item Already Owned",
                "8:Item not owned"};
        if (code >= 0 && code < descs.length) {
            return descs[code];
        }
        switch (code) {
            case -1001: return "-1001:Remote exception";
            case -1002: return "-1002:Bad response";
            case -1004: return "-1004:Send intent failed";
            case -1005: return "-1005:User cancelled";
            case -1006: return "-1006:Unknown purchase response";
            case -1008: return "-1008:Unknown error";
            case -1009: return "-1009:Subscriptions not available";
            default: return code + ":Unknown";
        }
    }

    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != this.requestCode) {
            return false;
        }
        checkNotDisposed();
        checkSetupDone("handleActivityResult");
        flagEndAsync();
        if (data == null) {
            notifyPurchase(new BillingResult(-1002, "Null data in IAB result"), null);
            return true;
        }
        int responseCode = getResponseCodeFromIntent(data);
        String purchaseData = data.getStringExtra("INAPP_PURCHASE_DATA");
        String signature = data.getStringExtra("INAPP_DATA_SIGNATURE");
        if (resultCode == Activity.RESULT_OK && responseCode == 0) {
            if (purchaseData == null) {
                notifyPurchase(new BillingResult(-1008, "IAB returned null purchaseData"), null);
                return true;
            }
            Purchase purchase;
            try {
                purchase = new Purchase(purchasingItemType, purchaseData, signature);
            } catch (JSONException e) {
                notifyPurchase(new BillingResult(-1002, "Failed to parse purchase data."), null);
                return true;
            }
            notifyPurchase(new BillingResult(0, "Success"), purchase);
        } else if (resultCode == Activity.RESULT_OK) {
            notifyPurchase(new BillingResult(responseCode, "Problem purchashing item."), null);
        } else if (resultCode == Activity.RESULT_CANCELED) {
            notifyPurchase(new BillingResult(-1005, "User canceled."), null);
        } else {
            notifyPurchase(new BillingResult(-1006, "Unknown purchase response."), null);
        }
        return true;
    }

    private void notifyPurchase(BillingResult result, Purchase purchase) {
        if (purchaseListener != null) {
            purchaseListener.onPurchaseFinished(result, purchase);
        }
    }

    public void close() {
        disposed = true;
        setupDone = false;
        service = null;
        if (listener != null) {
            listener.onBillingHelperClosed();
        }
    }
}
