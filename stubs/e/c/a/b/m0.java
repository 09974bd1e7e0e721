/* Stand-in for ExoPlayer 2.12's ExoPlaybackException. */
package e.c.a.b;

import java.io.IOException;

public class m0 extends Exception {

    /** 0 source, 1 renderer, 2 unexpected. */
    public final int c;

    public m0(int type, Throwable cause) {
        super(cause);
        c = type;
    }

    /** The source error (type 0). */
    public IOException i() {
        // ExoPlayer checks the type first and throws IllegalStateException; here only the cast can
        // fail.
        return (IOException) getCause();
    }

    /** The renderer error (type 1). */
    public Exception h() {
        return (Exception) getCause();
    }

    /** The unexpected error (type 2). */
    public RuntimeException j() {
        return (RuntimeException) getCause();
    }
}
