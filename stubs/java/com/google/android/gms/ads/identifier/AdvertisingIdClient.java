package com.google.android.gms.ads.identifier;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;

import java.io.IOException;
import java.util.UUID;

/**
 * Stand-in for Google Play services' advertising id (Play services can't be had here): an id made
 * once and kept in the app's preferences.
 */
public class AdvertisingIdClient
{
    private static final String PREFS_NAME = "AdvertisingIdClient";
    private static final String KEY_ID = "advertising_id";

    /**
     * Reads or makes the id in local preferences and never throws; Play services' call throws
     * IllegalStateException when made on the main thread.
     */
    public static Info getAdvertisingIdInfo(Context context) throws IOException, GooglePlayServicesNotAvailableException, GooglePlayServicesRepairableException
    {
        SharedPreferences preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        String id = preferences.getString(KEY_ID, null);
        if (id == null)
        {
            id = UUID.randomUUID().toString();
            preferences.edit().putString(KEY_ID, id).apply();
        }
        return new Info(id);
    }

    public static final class Info
    {
        private final String m_id;

        Info(String id)
        {
            m_id = id;
        }

        public String getId()
        {
            return m_id;
        }
    }
}
