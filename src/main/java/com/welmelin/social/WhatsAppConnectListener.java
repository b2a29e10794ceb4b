/*
 * The listener type for WhatsAppConnect; it adds nothing to BaseConnectListener.
 */
package com.welmelin.social;

public interface WhatsAppConnectListener extends BaseConnectListener
{
}
