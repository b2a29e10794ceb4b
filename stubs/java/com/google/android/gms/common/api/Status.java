package com.google.android.gms.common.api;

/**
 * Stand-in for Google Play services' call status (Play services can't be had here).
 */
public final class Status
{
}
