// An in-app purchase as the store reports it: the sku bought.
package util;

import org.json.JSONException;
import org.json.JSONObject;

public final class Purchase {
    private final String sku;

    public Purchase(String purchaseData) throws JSONException {
        sku = new JSONObject(purchaseData).getString("productId");
    }

    public String getSku() {
        return sku;
    }
}
