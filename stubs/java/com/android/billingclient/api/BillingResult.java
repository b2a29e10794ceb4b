package com.android.billingclient.api;

/**
 * Stand-in for Play Billing's call result (Play Billing can't be had here): a BillingClient.BillingResponseCode.
 */
public final class BillingResult
{
    private final int m_responseCode;

    public BillingResult(int responseCode)
    {
        m_responseCode = responseCode;
    }

    public int getResponseCode()
    {
        return m_responseCode;
    }
}
