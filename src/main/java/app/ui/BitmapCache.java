/*
 * Holds one shared LRU cache of bitmaps keyed by string, with its size counted in kilobytes
 * against the VM's maximum heap.
 */
package app.ui;

import android.graphics.Bitmap;
import android.util.Log;

import androidx.collection.LruCache;

/*
 * 缓存bitmap
 */
public class BitmapCache {
    public static BitmapCache INSTANCE;
    public LruCache<String, Bitmap> bitmaps;
    public final int maxMemoryKb = (int) (Runtime.getRuntime().maxMemory() / 1024);

    public static BitmapCache getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new BitmapCache();
        }
        return INSTANCE;
    }

    public BitmapCache() {
        Log.i("LruCacheUtils", "MAXMEMONRY: " + maxMemoryKb);
        if (bitmaps == null) {
            // Capacity is one thirty-second of the max heap in KB: with a 256 MB heap, 262144 / 8
            // / 4 = 8192 KB.
            bitmaps = new LruCache<String, Bitmap>(maxMemoryKb / 8 / 4) {
                @Override
                public int sizeOf(String key, Bitmap value) {
                    // Entries are measured in KB to match the capacity unit, so a bitmap under 1
                    // KB counts as 0.
                    int size = value.getAllocationByteCount() / 1024;
                    Log.i("LruCacheUtils", "sizeOf: " + size);
                    return size;
                }
            };
        }
    }
}
