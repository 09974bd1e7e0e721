/* Stand-in for ExoPlayer 2.12's NoOpCacheEvictor: a plain type (nothing is evicted). */
package com.google.android.exoplayer2.upstream.n0;

public class r {}
