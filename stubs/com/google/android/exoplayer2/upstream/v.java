/* Stand-in for ExoPlayer 2.12's DefaultDataSourceFactory: reads files from disk, http(s) over the network. */
package com.google.android.exoplayer2.upstream;

import android.content.Context;
import android.net.Uri;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

public class v {

    private final String userAgent;

    public v(Context context, String userAgent) {
        this.userAgent = userAgent;
    }

    /** Opens the uri: file:// or a plain path from disk, anything else as a URL. */
    public InputStream a(Uri uri) throws IOException {
        if (uri.getScheme() == null || uri.getScheme().equals("file"))
            return new FileInputStream(uri.getPath());
        // Every other scheme goes through URL here; ExoPlayer also reads asset, content and
        // raw-resource uris.
        URLConnection connection = new URL(uri.toString()).openConnection();
        connection.setRequestProperty("User-Agent", userAgent);
        return connection.getInputStream();
    }
}
