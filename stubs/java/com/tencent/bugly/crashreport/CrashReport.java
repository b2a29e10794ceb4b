package com.tencent.bugly.crashreport;

/**
 * Stand-in for Bugly's crash report (Bugly is a server): keeps the user id that reports carry.
 */
public final class CrashReport
{
    private static volatile String s_userId;

    public static void setUserId(String userId)
    {
        s_userId = userId;
    }

    public static String getUserId()
    {
        return s_userId;
    }
}
