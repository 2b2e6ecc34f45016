package com.fenvinor.admobmanager;

import android.graphics.Bitmap;

/**
 * Fields are final and are returned as given, null included.
 */
public final class AdItem {
    private final String link;
    private final Bitmap bitmap;
    private final boolean spaced;

    public AdItem(String link, Bitmap bitmap, boolean spaced) {
        this.link = link;
        this.bitmap = bitmap;
        this.spaced = spaced;
    }

    public final String getLink() {
        return this.link;
    }

    public final Bitmap getBitmap() {
        return this.bitmap;
    }
}
