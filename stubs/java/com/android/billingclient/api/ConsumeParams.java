package com.android.billingclient.api;

/**
 * Stand-in for Play Billing's consume parameters (Play Billing can't be had here).
 */
public class ConsumeParams
{
    private final String m_purchaseToken;

    private ConsumeParams(String purchaseToken)
    {
        m_purchaseToken = purchaseToken;
    }

    public static Builder newBuilder()
    {
        return new Builder();
    }

    public String getPurchaseToken()
    {
        return m_purchaseToken;
    }

    public static class Builder
    {
        private String m_purchaseToken;

        public Builder setPurchaseToken(String purchaseToken)
        {
            m_purchaseToken = purchaseToken;
            return this;
        }

        /**
         * Builds even with no token set; Play Billing's build throws IllegalArgumentException when
         * the purchase token is missing.
         */
        public ConsumeParams build()
        {
            return new ConsumeParams(m_purchaseToken);
        }
    }
}
