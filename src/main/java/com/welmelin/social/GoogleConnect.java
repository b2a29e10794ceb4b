/*
 * Connects to either Google sign-in or Google Play Games, chosen once by usingGoogleGames, and to
 * Play Billing through GoogleProductDelegate. The constructor builds one GoogleApiClient for the
 * chosen mode, plus the billing delegate. A Games login connects the client and then fetches a
 * server auth code on a worker thread. A sign-in login launches an intent whose result must be
 * forwarded to onActivityResult. Billing response codes are mapped to Enum.PurchaseResult and sent
 * to onGoolePay.
 */
package com.welmelin.social;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.games.Games;
import com.google.android.gms.plus.People;
import com.google.android.gms.plus.Plus;

import java.util.List;

public class GoogleConnect extends BaseConnect implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener
{
    public static final String NAME = "GoogleConnect";
    /**
     * Request codes for startActivityForResult; only RC_SIGN_IN is handled in onActivityResult,
     * and both must differ from the codes other connectors use, because every connector sees every
     * result.
     */
    private final static int RC_SIGN_IN = 10001;
    private final static int REQUEST_ACHIEVEMENTS = 10002;

    private GoogleApiClient m_client;

    private Activity m_activity;
    GoogleConnectListener m_listener;

    private String m_server_client_id;
    /**
     * Set only in the constructor; every method branches on it, and the client from initAuth
     * carries only the APIs of the chosen mode.
     */
    private boolean m_usingGoogleGames;

    private GoogleProductDelegate m_googleProductDelegate;

    public GoogleConnect(Activity activity, GoogleConnectListener listener, String server_client_id, boolean usingGoogleGames)
    {
        m_activity = activity;
        m_listener = listener;
        m_server_client_id = server_client_id;
        m_usingGoogleGames = usingGoogleGames;
        initAuth();
        initProductDelegate();
    }

    @Override
    public void login()
    {
        if (m_usingGoogleGames)
        {
            // The first call connects; the result arrives in onConnected, which finishes the
            // login, or in onConnectionFailed, which shows an alert.
            if (!m_client.isConnected())
            {
                m_client.connect();
            }
            else
            {
                loginWithGoogleGames();
            }
        }
        else
        {
            Intent signInIntent = Auth.GoogleSignInApi.getSignInIntent(m_client);
            // Completes in onActivityResult with requestCode RC_SIGN_IN.
            m_activity.startActivityForResult(signInIntent, RC_SIGN_IN);
        }
    }

    @Override
    public void logout()
    {
        if (m_usingGoogleGames)
        {
            // In both modes, LogoutCallback reports onLogout whatever the sign-out Status is.
            Games.signOut(m_client).setResultCallback(new LogoutCallback(this));
        }
        else
        {
            Auth.GoogleSignInApi.signOut(m_client).setResultCallback(new LogoutCallback(this));
        }
    }

    @Override
    public void requestProducts(final String productIds)
    {
        new Thread()
        {
            @Override
            public void run()
            {
                m_googleProductDelegate.fetchProductListAsync(productIds, new SkuDetailsResponseListener()
                {
                    @Override
                    public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> list)
                    {
                        // Success means the delegate holds at least one price, whatever
                        // billingResult says; list is not read.
                        boolean success = m_googleProductDelegate.getProductPrice().size() > 0;
                        m_listener.onProductsReady(platform(), success);
                    }
                });
            }
        }.start();
    }

    @Override
    public void refreshTransaction()
    {
        m_googleProductDelegate.refreshTransaction();
    }

    @Override
    public String resolveProductPrice(String productID)
    {
        return m_googleProductDelegate.getPrice(productID);
    }

    @Override
    public void finishTransaction(String purchaseToken)
    {
        m_googleProductDelegate.consumePurchase(purchaseToken);
    }


    // Platform ID
    @Override
    public int platform()
    {
        return Enum.Platform.Google;
    }

    @Override
    public String getUserId()
    {
        // A disconnected client yields an empty string, matching BaseConnect's no-user value.
        if (m_client.isConnected())
        {
            if (m_usingGoogleGames)
            {
                // Games mode returns the player id; sign-in mode asks the Plus people API, which
                // the sign-in client includes.
                return Games.Players.getCurrentPlayerId(m_client);
            }
            else
            {
                return Plus.PeopleApi.getCurrentPerson(m_client).getId();
            }
        }
        return "";
    }

    @Override
    public void requestAvatar(final String userId)
    {
        m_activity.runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                Plus.PeopleApi.load(m_client, userId).setResultCallback(new ResultCallback<People.LoadPeopleResult>()
                {
                    @Override
                    public void onResult(People.LoadPeopleResult loadPeopleResult)
                    {
                    }
                });
            }
        });
    }

    @Override
    public void requestProfile(final String userId)
    {
        m_activity.runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                Plus.PeopleApi.load(m_client, userId).setResultCallback(new ResultCallback<People.LoadPeopleResult>()
                {
                    @Override
                    public void onResult(People.LoadPeopleResult loadPeopleResult)
                    {
                    }
                });
            }
        });
    }

    @Override
    public void requestFriends(String userId)
    {
        m_activity.runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                Plus.PeopleApi.loadVisible(m_client, null).setResultCallback(new ResultCallback<People.LoadPeopleResult>()
                {
                    @Override
                    public void onResult(People.LoadPeopleResult loadPeopleResult)
                    {
                    }
                });
            }
        });
    }

    private void loginWithGoogleGames()
    {
        // The server auth code request blocks, so it runs off the UI thread
        new Thread(new Runnable()
        {
            public void run()
            {
                // await() blocks this worker thread until the code arrives; onLogin is then called
                // on this worker thread with Succeed, the player id in the nickName slot and the
                // auth code as the token.
                String authCode = Games.getGamesServerAuthCode(m_client, m_server_client_id).await().getCode();
                m_listener.onLogin(platform(), Enum.LoginStatus.Succeed, Games.Players.getCurrentPlayerId(m_client), authCode);
            }
        }).start();
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult)
    {
        // Only Games mode shows the alert; in sign-in mode a failed connection is not reported
        // here.
        if (m_usingGoogleGames)
        {
            // Not cancelable, so the user must press Confirm, which DismissListener handles.
            new AlertDialog.Builder(m_activity)
                    .setMessage("Google Play Games Login failed")
                    .setPositiveButton("Confirm", new DismissListener(this))
                    .setCancelable(false)
                    .show();
        }
    }

    @Override
    public void onConnected(Bundle bundle)
    {
        // Continues the Games login started by login() once the client has connected.
        loginWithGoogleGames();
    }

    @Override
    public void onConnectionSuspended(int i)
    {
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // Releases the billing delegate created in the constructor.
        m_googleProductDelegate.destroy();
    }

    @Override
    public void onStart()
    {
        super.onStart();
        // In sign-in mode the client's connection follows the activity's start and stop; in Games
        // mode it connects through login().
        if (!m_usingGoogleGames && m_client != null)
        {
            m_client.connect();
        }
    }

    @Override
    public void onStop()
    {
        super.onStop();
        if (!m_usingGoogleGames && m_client != null)
        {
            m_client.disconnect();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // Other request codes, including REQUEST_ACHIEVEMENTS, are ignored here.
        if (requestCode == RC_SIGN_IN)
        {
            GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
            // A null result or any failure, including a user cancel, is reported as Failed; this
            // path never sends Canceled.
            if (result != null && result.isSuccess())
            {
                GoogleSignInAccount account = result.getSignInAccount();
                // The account id fills the nickName argument, and the ID token, requested for
                // server_client_id in initAuth, is sent as the token.
                m_listener.onLogin(platform(), Enum.LoginStatus.Succeed, account.getId(), account.getIdToken());
            }
            else
            {
                m_listener.onLogin(platform(), Enum.LoginStatus.Failed, null, null);
            }
        }
    }

    public void showAchievements()
    {
        if (m_usingGoogleGames && m_client.isConnected())
        {
            m_activity.startActivityForResult(Games.Achievements.getAchievementsIntent(m_client), REQUEST_ACHIEVEMENTS);
        }
    }

    public void purchase(String goodsId, String developerPayload)
    {
        m_googleProductDelegate.purchase(goodsId, developerPayload);
    }

    public void unlockAchievement(String achieveId, float percentComplete)
    {
        // Example: 0.25 gives 25 steps, and 1.0 gives 100, which also unlocks. The cast truncates,
        // so values under 0.01 give 0 and nothing is sent.
        int incomplete_step = (int) (percentComplete * 100);

        if (!m_usingGoogleGames)
            return;

        if (!m_client.isConnected())
            return;

        if (incomplete_step <= 0)
            return;

        Games.Achievements.setSteps(m_client, achieveId, incomplete_step);
        if (incomplete_step >= 100)
            Games.Achievements.unlock(m_client, achieveId);
    }

    private void initProductDelegate()
    {
        m_googleProductDelegate = new GoogleProductDelegate(m_activity, new GoogleProductDelegateListener()
        {
            @Override
            public void purchaseResult(int code, String purchaseData, String signature)
            {
                // Any other billing code, including errors, stays Failed.
                int result = Enum.PurchaseResult.Failed;
                switch (code)
                {
                    case BillingClient.BillingResponseCode.OK:
                        result = Enum.PurchaseResult.Succeed;
                        break;

                    case BillingClient.BillingResponseCode.USER_CANCELED:
                        result = Enum.PurchaseResult.Canceled;
                        break;

                    case BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED:
                        result = Enum.PurchaseResult.AlreadyOwned;
                        break;
                }
                // purchaseData and signature are passed through unchanged.
                m_listener.onGoolePay(result, purchaseData, signature);
            }
        });
    }

    private void initAuth()
    {
        if (m_usingGoogleGames)
        {
            // The Games-mode client carries only the Games API and scope; its connection callbacks
            // come back to this object.
            m_client = new GoogleApiClient.Builder(m_activity)
                    .addConnectionCallbacks(this)
                    .addOnConnectionFailedListener(this)
                    .addApi(Games.API)
                    .addScope(Games.SCOPE_GAMES)
                    .build();
        }
        else
        {
            // Requests an ID token for server_client_id and the email; that token is what
            // onActivityResult passes to onLogin.
            GoogleSignInOptions options = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                    .requestIdToken(m_server_client_id)
                    .requestEmail()
                    .build();
            m_client = new GoogleApiClient.Builder(m_activity)
                    .addConnectionCallbacks(this)
                    .addOnConnectionFailedListener(this)
                    .addApi(Auth.GOOGLE_SIGN_IN_API, options)
                    .addApi(Plus.API)
                    .build();
        }
    }

}
