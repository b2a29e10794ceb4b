package com.google.android.gms.plus;

import com.google.android.gms.common.api.Api;

/**
 * Stand-in for Google+ (Play services can't be had here).
 */
public final class Plus
{
    public static final Api<Void> API = new Api<>();
    public static final People PeopleApi = new People();
}
