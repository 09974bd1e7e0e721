/*
 * Lazily creates one process-wide cache in a downloads folder under the app's external files
 * directory and returns that instance to every caller.
 */
package me.miritix.libs.media;

import android.content.Context;

import com.google.android.exoplayer2.upstream.n0.r;
import com.google.android.exoplayer2.upstream.n0.s;

import java.io.File;

public class MediaCache {

    private static com.google.android.exoplayer2.upstream.n0.b cache;

    /**
     * synchronized so concurrent first calls cannot build two instances over one folder; the
     * context is used only on the first call.
     */
    public static synchronized com.google.android.exoplayer2.upstream.n0.b getCache(Context context) {
        if (cache == null) {
            File cacheDir = new File(context.getExternalFilesDir(null), "downloads");
            e.c.a.b.x1.c_2 databaseProvider = new e.c.a.b.x1.c_2(context);
            cache = new s(
                    cacheDir, new r(),
                    databaseProvider);
        }
        return cache;
    }
}
