package com.android.billingclient.api;

/**
 * Stand-in for Play Billing's product details (Play Billing can't be had here).
 */
public class SkuDetails
{
    private final String m_sku;
    private final String m_price;

    SkuDetails(String sku, String price)
    {
        m_sku = sku;
        m_price = price;
    }

    public String getSku()
    {
        return m_sku;
    }

    public String getPrice()
    {
        return m_price;
    }
}
