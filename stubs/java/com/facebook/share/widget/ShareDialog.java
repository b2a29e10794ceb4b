package com.facebook.share.widget;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.share.Sharer;
import com.facebook.share.model.SharePhoto;
import com.facebook.share.model.SharePhotoContent;

import java.util.ArrayList;

/**
 * Stand-in for the Facebook SDK's share dialog (the SDK and its service can't be had here): starts
 * the share activity with the photos for a result with SHARE_REQUEST_CODE.
 */
public class ShareDialog
{
    public static final String ACTION_SHARE = "com.facebook.SHARE";
    public static final String EXTRA_PHOTOS = "photos";
    public static final int SHARE_REQUEST_CODE = 0xFB1;

    private final Activity m_activity;

    public ShareDialog(Activity activity)
    {
        m_activity = activity;
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<Sharer.Result> callback)
    {
        callbackManager.register(SHARE_REQUEST_CODE, callback, new CallbackManager.ResultReader<Sharer.Result>()
        {
            @Override
            public Sharer.Result read(Intent data)
            {
                // The result intent is ignored, so the result holds no post id, unlike the SDK's,
                // which reports one.
                return new Sharer.Result();
            }
        });
    }

    public void show(SharePhotoContent content)
    {
        ArrayList<Bitmap> photos = new ArrayList<>();
        for (SharePhoto photo : content.getPhotos())
        {
            photos.add(photo.getBitmap());
        }
        m_activity.startActivityForResult(new Intent(ACTION_SHARE).putParcelableArrayListExtra(EXTRA_PHOTOS, photos), SHARE_REQUEST_CODE);
    }
}
