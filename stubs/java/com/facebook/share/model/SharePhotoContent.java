package com.facebook.share.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Facebook SDK's photo share content (the SDK can't be had here).
 */
public final class SharePhotoContent
{
    private final List<SharePhoto> m_photos;

    private SharePhotoContent(List<SharePhoto> photos)
    {
        m_photos = photos;
    }

    public List<SharePhoto> getPhotos()
    {
        return m_photos;
    }

    public static class Builder
    {
        private final List<SharePhoto> m_photos = new ArrayList<>();

        public Builder addPhoto(SharePhoto photo)
        {
            // A null photo is added here, where the Facebook SDK skips it.
            m_photos.add(photo);
            return this;
        }

        public SharePhotoContent build()
        {
            return new SharePhotoContent(new ArrayList<>(m_photos));
        }
    }
}
