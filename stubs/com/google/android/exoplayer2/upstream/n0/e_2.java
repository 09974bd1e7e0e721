/*
 * Stand-in for ExoPlayer 2.12's CacheDataSourceFactory: serves a uri from the cache, else copies
 * the upstream bytes into the cache first.
 */
package com.google.android.exoplayer2.upstream.n0;

import android.net.Uri;

import com.google.android.exoplayer2.upstream.v;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public class e_2 {

    private final b cache;
    private final v upstream;

    /**
     * flags is ignored here, unlike ExoPlayer's factory, which reads its cache flags.
     */
    public e_2(b cache, v upstream, int flags) {
        this.cache = cache;
        this.upstream = upstream;
    }

    public InputStream a(Uri uri) throws IOException {
        File file = cache.a(uri.toString());
        if (!file.exists()) {
            File part = new File(file.getPath() + ".part");
            try (InputStream in = upstream.a(uri)) {
                Files.copy(in, part.toPath(), StandardCopyOption.REPLACE_EXISTING);
            }
            part.renameTo(file);
        }
        return new FileInputStream(file);
    }
}
