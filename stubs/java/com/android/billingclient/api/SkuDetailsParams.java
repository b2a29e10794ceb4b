package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Play Billing's product details query (Play Billing can't be had here).
 */
public class SkuDetailsParams
{
    private final List<String> m_skus;
    private final String m_type;

    private SkuDetailsParams(List<String> skus, String type)
    {
        m_skus = skus;
        m_type = type;
    }

    public static Builder newBuilder()
    {
        return new Builder();
    }

    public List<String> getSkusList()
    {
        return m_skus;
    }

    public String getSkuType()
    {
        return m_type;
    }

    public static class Builder
    {
        private List<String> m_skus = new ArrayList<>();
        private String m_type;

        public Builder setSkusList(List<String> skus)
        {
            m_skus = new ArrayList<>(skus);
            return this;
        }

        public Builder setType(String type)
        {
            m_type = type;
            return this;
        }

        public SkuDetailsParams build()
        {
            // Builds with no type set and an empty list; Play Billing's build throws
            // IllegalArgumentException when the type or the list is missing.
            return new SkuDetailsParams(m_skus, m_type);
        }
    }
}
