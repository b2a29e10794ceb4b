package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for Play Billing's purchase (Play Billing can't be had here): its JSON ("productId", "purchaseToken",
 * "purchaseState", "acknowledged") and signature.
 */
public class Purchase
{
    public static final class PurchaseState
    {
        public static final int PURCHASED = 1;
    }

    private final String m_originalJson;
    private final String m_signature;
    private final JSONObject m_json;

    public Purchase(String jsonPurchaseInfo, String signature) throws JSONException
    {
        m_originalJson = jsonPurchaseInfo;
        m_signature = signature;
        m_json = new JSONObject(jsonPurchaseInfo);
    }

    public int getPurchaseState()
    {
        // Gives the raw JSON value, or PURCHASED if absent; Play Billing maps a stored 4 to
        // PENDING and every other value to PURCHASED.
        return m_json.optInt("purchaseState", PurchaseState.PURCHASED);
    }

    public String getPurchaseToken()
    {
        return m_json.optString("purchaseToken");
    }

    public boolean isAcknowledged()
    {
        return m_json.optBoolean("acknowledged");
    }

    public String getOriginalJson()
    {
        return m_originalJson;
    }

    public String getSignature()
    {
        return m_signature;
    }
}
