package com.ads.banner;

import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

/**
 * Bounded by total bitmap bytes, not by entry count, so maxSize is a byte budget.
 */
final class BitmapLruCache extends LruCache {

    BitmapLruCache(SplashAdView splashadview, int maxSize) {
        super(maxSize);
    }

    // an entry weighs as many bytes as its bitmap
    @Override
    protected final int sizeOf(Object key, Object value) {
        Bitmap bitmap = (Bitmap) value;
        // Row bytes times height counts any row padding as well, e.g. a 100x50 ARGB_8888 bitmap
        // weighs 400*50 = 20000.
        return bitmap.getRowBytes() * bitmap.getHeight();
    }
}
