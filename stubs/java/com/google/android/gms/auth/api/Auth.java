package com.google.android.gms.auth.api;

import android.content.Intent;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;

/**
 * Stand-in for Google Sign-In (a sign-in service, not had here): the sign-in activity's result
 * carries the account id and id token in the extras EXTRA_ID and EXTRA_ID_TOKEN.
 */
public final class Auth
{
    public static final Api<GoogleSignInOptions> GOOGLE_SIGN_IN_API = new Api<>();
    public static final SignInApi GoogleSignInApi = new SignInApi();

    public static final class SignInApi
    {
        public static final String ACTION_SIGN_IN = "com.google.android.gms.auth.GOOGLE_SIGN_IN";
        public static final String EXTRA_ID = "id";
        public static final String EXTRA_ID_TOKEN = "id_token";

        public Intent getSignInIntent(GoogleApiClient client)
        {
            return new Intent(ACTION_SIGN_IN);
        }

        public PendingResult<Status> signOut(GoogleApiClient client)
        {
            // Does nothing and ignores the client; Google Sign-In's signOut clears the signed-in
            // account.
            return new PendingResult<>(new Status());
        }

        public GoogleSignInResult getSignInResultFromIntent(Intent data)
        {
            if (data == null || data.getStringExtra(EXTRA_ID) == null)
            {
                return new GoogleSignInResult(null);
            }
            return new GoogleSignInResult(new GoogleSignInAccount(data.getStringExtra(EXTRA_ID), data.getStringExtra(EXTRA_ID_TOKEN)));
        }
    }
}
