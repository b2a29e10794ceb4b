package com.google.android.gms.common.api;

/**
 * Stand-in for a Google Play services OAuth scope (Play services can't be had here).
 */
public final class Scope
{
    public Scope(String scopeUri)
    {
    }
}
