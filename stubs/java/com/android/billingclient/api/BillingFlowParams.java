/*
 * Keeps only the SKU details, unlike Play Billing's class, which also takes other purchase
 * options.
 */
package com.android.billingclient.api;

/**
 * Stand-in for Play Billing's purchase flow parameters (Play Billing can't be had here).
 */
public class BillingFlowParams
{
    private final SkuDetails m_skuDetails;

    private BillingFlowParams(SkuDetails skuDetails)
    {
        m_skuDetails = skuDetails;
    }

    public static Builder newBuilder()
    {
        return new Builder();
    }

    public SkuDetails getSkuDetails()
    {
        return m_skuDetails;
    }

    public static class Builder
    {
        private SkuDetails m_skuDetails;

        public Builder setSkuDetails(SkuDetails skuDetails)
        {
            m_skuDetails = skuDetails;
            return this;
        }

        public BillingFlowParams build()
        {
            return new BillingFlowParams(m_skuDetails);
        }
    }
}
