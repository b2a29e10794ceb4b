package org.cocos2dx.lib;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * Stand-in for the cocos2d-x engine's helper (the engine can't be had here): the engine's
 * preferences, the app's version and installed packages, read from Android.
 */
public class Cocos2dxHelper
{
    private static final String PREFS_NAME = "Cocos2dxPrefsFile";
    private static boolean s_useCocos2dSound;

    public static String getStringForKey(String key, String defaultValue)
    {
        return Cocos2dxActivity.getContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getString(key, defaultValue);
    }

    public static String getCocos2dxVersionName()
    {
        return packageInfo().versionName;
    }

    public static int getCocos2dxVersionCode()
    {
        return packageInfo().versionCode;
    }

    public static boolean isAppInstalled(String packageName)
    {
        try
        {
            Cocos2dxActivity.getContext().getPackageManager().getPackageInfo(packageName, 0);
            return true;
        }
        catch (PackageManager.NameNotFoundException e)
        {
            return false;
        }
    }

    public static void enableUseCocos2dSound(boolean enabled)
    {
        s_useCocos2dSound = enabled;
    }

    public static boolean isUseCocos2dSound()
    {
        return s_useCocos2dSound;
    }

    private static PackageInfo packageInfo()
    {
        Context context = Cocos2dxActivity.getContext();
        try
        {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        }
        catch (PackageManager.NameNotFoundException e)
        {
            throw new IllegalStateException(e);
        }
    }
}
