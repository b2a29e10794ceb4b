package com.google.android.gms.common;

/**
 * Stand-in for Google Play services' exception (Play services can't be had here).
 */
public class GooglePlayServicesNotAvailableException extends Exception
{
}
