package com.facebook;

import android.content.Context;

/**
 * Stand-in for the Facebook SDK's entry point (the SDK can't be had here): nothing to set up.
 */
public final class FacebookSdk
{
    public static void sdkInitialize(Context applicationContext)
    {
    }
}
