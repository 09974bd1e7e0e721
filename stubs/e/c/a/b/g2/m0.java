/* Stand-in for ExoPlayer 2.12's ProgressiveMediaSource: a uri and the data source that reads it. */
package e.c.a.b.g2;

import android.net.Uri;

import com.google.android.exoplayer2.upstream.n0.e_2;

import java.io.IOException;
import java.io.InputStream;

public class m0 {

    private final Uri uri;
    private final e_2 dataSourceFactory;

    m0(Uri uri, e_2 dataSourceFactory) {
        this.uri = uri;
        this.dataSourceFactory = dataSourceFactory;
    }

    /** Opens the uri's bytes through the data source. */
    public InputStream open() throws IOException {
        // ExoPlayer's ProgressiveMediaSource has no such method; the player reads the data only
        // while it loads.
        return dataSourceFactory.a(uri);
    }

    /** ProgressiveMediaSource.Factory: a is createMediaSource. */
    public static class b {

        private final e_2 dataSourceFactory;

        public b(e_2 dataSourceFactory) {
            this.dataSourceFactory = dataSourceFactory;
        }

        public m0 a(Uri uri) {
            return new m0(uri, dataSourceFactory);
        }
    }
}
