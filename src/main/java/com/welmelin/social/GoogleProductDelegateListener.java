/*
 * The single callback through which GoogleProductDelegate reports purchase outcomes and restored
 * purchases.
 */
package com.welmelin.social;

public interface GoogleProductDelegateListener
{
	void purchaseResult(final int resultCode, final String purchaseData, final String signature);
}
