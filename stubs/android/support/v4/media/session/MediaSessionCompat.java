/* Stand-in for the support library's MediaSessionCompat: whether it is active, and its queue. */
package android.support.v4.media.session;

import android.content.Context;
import android.support.v4.media.MediaDescriptionCompat;

import java.util.ArrayList;
import java.util.List;

public class MediaSessionCompat {

    public static class Token {}

    private final Token token = new Token();
    public boolean active;
    public List<MediaDescriptionCompat> queue = new ArrayList<>();

    /**
     * Ignores the context and tag, unlike the support library, which builds a session from them.
     */
    public MediaSessionCompat(Context context, String tag) {}

    /** setActive. */
    public void h(boolean active) {
        this.active = active;
    }

    /** getSessionToken. */
    public Token d() {
        return token;
    }

    /** release. */
    public void g() {
        active = false;
    }
}
