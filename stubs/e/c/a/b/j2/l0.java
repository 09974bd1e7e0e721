/* Stand-in for ExoPlayer 2.12's Util: i0 is getUserAgent. */
package e.c.a.b.j2;

import android.content.Context;
import android.os.Build;

public final class l0 {

    public static String i0(Context context, String applicationName) {
        // Leaves out the app's version name, which ExoPlayer reads from the context.
        return applicationName + " (Linux;Android " + Build.VERSION.RELEASE + ") ExoPlayerLib/2.12";
    }
}
