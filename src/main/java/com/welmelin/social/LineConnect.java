/*
 * Shares a photo file or plain text into the LINE app. It builds an ACTION_SEND intent limited to
 * that app's package and hands it to the inherited startShare together with this object's
 * listener. Both share methods post their work to the activity's UI thread, so they can be called
 * from any thread. platform reports the LINE platform id.
 */
package com.welmelin.social;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import java.io.File;

public class LineConnect extends BaseConnect 
{
	private Activity m_activity;
    private LineConnectListener m_listener;

    public static final String APP_PACKAGE_NAME = "jp.naver.line.android";

    public LineConnect(Activity activity, LineConnectListener listener)
    {
        super();
        m_activity = activity;
        m_listener = listener;
    }

    @Override
    public void sharePhoto(final String photoPath) {
        m_activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(Intent.ACTION_SEND).setPackage(APP_PACKAGE_NAME).setType("image/*");
                // The photo is attached as a file URI built directly from the given path.
                startShare(m_activity, m_listener, intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(photoPath))));
            }
        });
    }

    @Override
    public void shareText(final String text) {
        m_activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(Intent.ACTION_SEND).setPackage(APP_PACKAGE_NAME).setType("text/plain");
                startShare(m_activity, m_listener, intent.putExtra(Intent.EXTRA_TEXT, text));
            }
        });
    }

    @Override
    public int platform() {
        return Enum.Platform.Line;
    }
}
