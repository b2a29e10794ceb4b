package com.google.android.gms.auth.api.signin;

/**
 * Stand-in for a Google Sign-In result (a sign-in service, not had here): a success holds the account.
 */
public class GoogleSignInResult
{
    private final GoogleSignInAccount m_account;

    public GoogleSignInResult(GoogleSignInAccount account)
    {
        m_account = account;
    }

    public boolean isSuccess()
    {
        return m_account != null;
    }

    public GoogleSignInAccount getSignInAccount()
    {
        return m_account;
    }
}
