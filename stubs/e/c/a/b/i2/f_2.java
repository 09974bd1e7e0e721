/* Stand-in for ExoPlayer 2.12's DefaultTrackSelector: a plain type (there are no tracks to choose). */
package e.c.a.b.i2;

import android.content.Context;

public class f_2 {

    /**
     * The context is ignored, and nothing is ever selected.
     */
    public f_2(Context context) {}
}
