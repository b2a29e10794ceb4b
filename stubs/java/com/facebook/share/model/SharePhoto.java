package com.facebook.share.model;

import android.graphics.Bitmap;

/**
 * Stand-in for the Facebook SDK's shared photo (the SDK can't be had here).
 */
public final class SharePhoto
{
    private final Bitmap m_bitmap;

    private SharePhoto(Bitmap bitmap)
    {
        m_bitmap = bitmap;
    }

    public Bitmap getBitmap()
    {
        return m_bitmap;
    }

    public static class Builder
    {
        private Bitmap m_bitmap;

        public Builder setBitmap(Bitmap bitmap)
        {
            m_bitmap = bitmap;
            return this;
        }

        public SharePhoto build()
        {
            return new SharePhoto(m_bitmap);
        }
    }
}
