package com.google.android.gms.common.api;

/**
 * Stand-in for a Google Play services API name (Play services can't be had here).
 */
public final class Api<O>
{
}
