/*
 * Under Robolectric each @Implementation here runs in place of the matching JNIConnectBase method,
 * so that method's own body never runs and the call is only recorded through receive.
 */
package com.welmelin.social;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the game's native library (the engine can't be had here): keeps each callback it
 * receives, in order, as one line of its name and arguments, e.g. "onLogin 2 0 <id> <token>".
 * Callbacks may come from worker threads.
 */
@Implements(JNIConnectBase.class)
public class ShadowJNIConnectBase
{
    private static final List<String> s_calls = Collections.synchronizedList(new ArrayList<String>());

    public static List<String> calls()
    {
        synchronized (s_calls)
        {
            return new ArrayList<>(s_calls);
        }
    }

    protected static void receive(String name, Object... arguments)
    {
        StringBuilder line = new StringBuilder(name);
        for (Object argument : arguments)
        {
            line.append(' ').append(argument);
        }
        s_calls.add(line.toString());
    }

    @Implementation
    protected static void onProductsReady(int nativeCaller, boolean success)
    {
        receive("onProductsReady", nativeCaller, success);
    }

    @Implementation
    protected static void onLogin(int nativeCaller, int resultCode, String userId, String token)
    {
        receive("onLogin", nativeCaller, resultCode, userId, token);
    }

    @Implementation
    protected static void onLogout(int nativeCaller)
    {
        receive("onLogout", nativeCaller);
    }

    @Implementation
    protected static void onShareResult(int nativeCaller, int resultCode)
    {
        receive("onShareResult", nativeCaller, resultCode);
    }

    @Implementation
    protected static void onGetProfile(int nativeCaller, String profile)
    {
        receive("onGetProfile", nativeCaller, profile);
    }

    @Implementation
    protected static void onGetAvatar(int nativeCaller, String userId, String avatar)
    {
        receive("onGetAvatar", nativeCaller, userId, avatar);
    }

    @Implementation
    protected static void onGetFriends(int nativeCaller, String userIds)
    {
        receive("onGetFriends", nativeCaller, userIds);
    }
}
