/* Stand-in for ExoPlayer 2.12's SimpleCache: one file per key in its folder, kept forever. */
package com.google.android.exoplayer2.upstream.n0;

import java.io.File;
import java.util.UUID;

public class s implements b {

    private final File dir;

    /**
     * The evictor and the database provider are ignored, unlike SimpleCache.
     */
    public s(File dir, r evictor, e.c.a.b.x1.c_2 databaseProvider) {
        this.dir = dir;
        dir.mkdirs();
    }

    @Override
    public File a(String key) {
        return new File(dir, UUID.nameUUIDFromBytes(key.getBytes()).toString());
    }
}
