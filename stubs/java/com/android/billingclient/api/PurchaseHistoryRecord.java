package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for Play Billing's purchase history record (Play Billing can't be had here): its JSON and signature.
 */
public class PurchaseHistoryRecord
{
    private final String m_originalJson;
    private final String m_signature;
    private final JSONObject m_json;

    public PurchaseHistoryRecord(String jsonPurchaseInfo, String signature) throws JSONException
    {
        m_originalJson = jsonPurchaseInfo;
        m_signature = signature;
        m_json = new JSONObject(jsonPurchaseInfo);
    }

    public String getSku()
    {
        return m_json.optString("productId");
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
