// An in-app purchase as returned by the billing service.
package util;

import org.json.JSONException;
import org.json.JSONObject;

public final class Purchase {
    private final String itemType;
    private final String sku;
    private final String originalJson;
    private final String signature;

    public Purchase(String itemType, String jsonPurchaseInfo, String signature) throws JSONException {
        this.itemType = itemType;
        this.originalJson = jsonPurchaseInfo;
        this.signature = signature;
        JSONObject json = new JSONObject(jsonPurchaseInfo);
        this.sku = json.optString("productId");
    }

    public String getSku() {
        return sku;
    }
}
