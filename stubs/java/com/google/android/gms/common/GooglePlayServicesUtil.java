package com.google.android.gms.common;

import android.content.Context;

/**
 * Stand-in for Google Play services' availability check (Play services can't be had here): the
 * stand-in is always there.
 */
public final class GooglePlayServicesUtil
{
    public static int isGooglePlayServicesAvailable(Context context)
    {
        return ConnectionResult.SUCCESS;
    }
}
