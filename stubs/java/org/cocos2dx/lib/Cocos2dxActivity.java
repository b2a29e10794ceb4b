package org.cocos2dx.lib;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

/**
 * Stand-in for the cocos2d-x engine's activity (the engine can't be had here): keeps the activity
 * for getContext(), starts onCreateOnce on a first creation, and shows the quit prompt.
 */
public class Cocos2dxActivity extends Activity
{
    private static Cocos2dxActivity s_activity;

    public static Context getContext()
    {
        return s_activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        s_activity = this;
        // A re-created activity brings its saved state and is not set up again.
        if (savedInstanceState == null)
        {
            onCreateOnce(savedInstanceState);
        }
    }

    protected void onCreateOnce(Bundle savedInstanceState)
    {
    }

    public void onPromptQuit()
    {
        runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                new AlertDialog.Builder(Cocos2dxActivity.this)
                        .setMessage("Quit the game?")
                        .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener()
                        {
                            @Override
                            public void onClick(DialogInterface dialog, int which)
                            {
                                doQuit();
                            }
                        })
                        .setNegativeButton(android.R.string.cancel, null)
                        .show();
            }
        });
    }

    public static void doQuit()
    {
        s_activity.finish();
    }
}
