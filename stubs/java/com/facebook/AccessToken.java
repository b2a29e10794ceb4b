package com.facebook;

import java.util.Collection;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

/**
 * Stand-in for the Facebook SDK's access token (the SDK can't be had here): the user id, the token,
 * the permissions and the expiry of a login, and the current token.
 */
public class AccessToken
{
    private static AccessToken s_current;

    private final String m_token;
    private final String m_userId;
    private final Set<String> m_permissions;
    private final Date m_expires;

    public AccessToken(String token, String userId, Collection<String> permissions, Date expires)
    {
        m_token = token;
        m_userId = userId;
        m_permissions = new HashSet<>(permissions);
        m_expires = expires;
    }

    public static AccessToken getCurrentAccessToken()
    {
        return s_current;
    }

    public static void setCurrentAccessToken(AccessToken accessToken)
    {
        s_current = accessToken;
    }

    public String getToken()
    {
        return m_token;
    }

    public String getUserId()
    {
        return m_userId;
    }

    public Set<String> getPermissions()
    {
        return m_permissions;
    }

    public boolean isExpired()
    {
        return new Date().after(m_expires);
    }
}
