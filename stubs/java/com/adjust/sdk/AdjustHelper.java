package com.adjust.sdk;

import android.util.Log;

/**
 * Stand-in for the Adjust helper (Adjust is a server): logs each event and purchase with its values
 * under the tag TAG.
 */
public final class AdjustHelper
{
    public static final String TAG = "Adjust";

    public static void trackEvent(String eventName)
    {
        Log.i(TAG, eventName);
    }

    public static void trackPurchase(String eventName, double price, String currencyCode)
    {
        Log.i(TAG, eventName + " " + price + " " + currencyCode);
    }
}
