package com.welmelin.social;

import android.app.Activity;

/**
 * Share methods post their work to the UI thread and return before the share runs.
 */
public class WhatsAppConnect extends BaseConnect 
{
    private Activity m_activity;
    private WhatsAppConnectListener m_listener;
    
    public static final String APP_PACKAGE_NAME = "com.whatsapp";

    public WhatsAppConnect(Activity activity, WhatsAppConnectListener listener)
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

        // Posted to the UI thread like sharePhoto, so it returns at once.
        m_activity.runOnUiThread(new Runnable() {
            @Override
            public native void run();
        });
    }

    @Override
    public int platform() {
        return 6;
    }
}
