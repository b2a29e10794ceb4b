package com.google.android.gms.games;

import com.google.android.gms.common.api.GoogleApiClient;

import java.util.UUID;

/**
 * Stand-in for Google Play Games' players (a sign-in service, not had here): the one local player,
 * whose id is made once a run.
 */
public class Players
{
    private final String m_localPlayerId = UUID.randomUUID().toString();

    public String getCurrentPlayerId(GoogleApiClient client)
    {
        return m_localPlayerId;
    }
}
