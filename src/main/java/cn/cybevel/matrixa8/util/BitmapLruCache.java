package cn.cybevel.matrixa8.util;

import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.LruCache;

/**
 * The single bitmap cache, keyed by name and sized in KB to an eighth of the app's memory class.
 */
public class BitmapLruCache {
    private static BitmapLruCache bitmapCache;
    private LruCache<String, Bitmap> lruCache;

    private BitmapLruCache() {
    }

    public static BitmapLruCache getInstance() {
        if (bitmapCache == null) {
            bitmapCache = new BitmapLruCache();
        }
        return bitmapCache;
    }

    /**
     * Creates the cache on the first call; later calls keep it.
     */
    public void init(Context context) {
        if (lruCache == null) {
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            int cacheSize = am.getMemoryClass() * 1024 / 8;
            lruCache = new LruCache<String, Bitmap>(cacheSize) {
                @Override
                protected int sizeOf(String key, Bitmap bitmap) {
                    return bitmap.getByteCount() / 1024;
                }
            };
        }
    }

    public Bitmap getBitmapFromLruCache(String key) {
        return lruCache.get(key);
    }

    public void putBitmapToLruCache(String key, Bitmap bitmap) {
        lruCache.put(key, bitmap);
    }
}
