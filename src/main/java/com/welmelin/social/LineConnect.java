package com.welmelin.social;

import android.app.Activity;

/**
 * Share methods post their work to the UI thread and return before the share runs.
 */
public class LineConnect extends BaseConnect 
{
	private Activity m_activity;
    private LineConnectListener m_listener;

    public LineConnect(Activity activity, LineConnectListener listener)
    {
        super();
        m_activity = activity;
        m_listener = listener;
    }

    @Override
    public void sharePhoto(final String photoPath) {
        // Runs later on the UI thread, so the caller's thread never waits for it.
        m_activity.runOnUiThread(new Runnable() {
            @Override
            public native void run();
        });
    }

    @Override
    public void shareText(final String text) {
        m_activity.runOnUiThread(new Runnable() {
            @Override
            public native void run();
        });
    }

    @Override
    public int platform() {
        return 3;
    }
}
