/* Stand-in for ExoPlayer 2.12's Cache: where the bytes of a key are kept. */
package com.google.android.exoplayer2.upstream.n0;

import java.io.File;

public interface b {

    File a(String key);
}
