/*
 * The listener type for LineConnect; it adds nothing to BaseConnectListener.
 */
package com.welmelin.social;

public interface LineConnectListener extends BaseConnectListener
{
}
