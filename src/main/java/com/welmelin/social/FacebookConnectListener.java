/*
 * Listener type for FacebookConnect; it adds nothing to BaseConnectListener.
 */
package com.welmelin.social;

public interface FacebookConnectListener extends BaseConnectListener
{
}
