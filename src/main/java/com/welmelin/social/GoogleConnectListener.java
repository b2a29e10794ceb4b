/*
 * Adds the purchase callback, whose code is an Enum.PurchaseResult value.
 */
package com.welmelin.social;

public interface GoogleConnectListener extends BaseConnectListener
{
    public void onGoolePay(final int code, final String json, final String signature);
}
