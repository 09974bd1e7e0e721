/* Stand-in for ExoPlayer 2.12's ExoDatabaseProvider: a plain type (the cache keeps no index). */
package e.c.a.b.x1;

import android.content.Context;

public class c_2 {

    /**
     * The context is ignored; ExoPlayer's provider opens a SQLite database with it.
     */
    public c_2(Context context) {}
}
