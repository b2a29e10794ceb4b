package com.google.android.gms.games;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.games.achievement.Achievements;

import java.util.UUID;

/**
 * Stand-in for Google Play Games (a sign-in service, not had here): one local player, a fresh
 * server auth code per call, and achievements kept on this device.
 */
public final class Games
{
    public static final Api<Void> API = new Api<>();
    public static final Scope SCOPE_GAMES = new Scope("https://www.googleapis.com/auth/games");
    public static final Players Players = new Players();
    public static final Achievements Achievements = new Achievements();

    public static PendingResult<Status> signOut(GoogleApiClient client)
    {
        client.disconnect();
        return new PendingResult<>(new Status());
    }

    public static PendingResult<GetServerAuthCodeResult> getGamesServerAuthCode(GoogleApiClient client, String serverClientId)
    {
        // Makes a fresh random code each call and ignores the server client id; Play Games gets
        // its code from Google's servers for that id.
        return new PendingResult<>(new GetServerAuthCodeResult(UUID.randomUUID().toString()));
    }

    public static final class GetServerAuthCodeResult
    {
        private final String m_code;

        GetServerAuthCodeResult(String code)
        {
            m_code = code;
        }

        public String getCode()
        {
            return m_code;
        }
    }
}
