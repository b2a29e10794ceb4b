package com.google.android.gms.common.api;

/**
 * Stand-in for Google Play services' result callback (Play services can't be had here).
 */
public interface ResultCallback<R>
{
    void onResult(R result);
}
