/*
 * Handles the Graph API response for FacebookConnect.requestProfile: when the response carries a
 * JSON object, it logs the object and passes its string form to onGetProfile; otherwise nothing is
 * reported.
 */
package com.welmelin.social;

import android.util.Log;

import com.facebook.GraphRequest;
import com.facebook.GraphResponse;

import org.json.JSONObject;

class ProfileCallback implements GraphRequest.Callback
{
    final FacebookConnect connect;

    ProfileCallback(final FacebookConnect connect)
    {
        this.connect = connect;
    }

    @Override
    public void onCompleted(GraphResponse graphResponse)
    {
        JSONObject profile = graphResponse.getJSONObject();
        if (profile != null)
        {
            Log.d("FacebookConnect", profile.toString());
            connect.m_listener.onGetProfile(connect.platform(), profile.toString());
        }
    }
}
