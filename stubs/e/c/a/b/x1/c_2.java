package e.c.a.b.x1;

import android.content.Context;

/** Stand-in for ExoPlayer 2.12's ExoDatabaseProvider: a plain type (the cache keeps no index). */
public class c_2 {

    public c_2(Context context) {}
}
