/* Stand-in for ExoPlayer 2.12's ConcatenatingMediaSource: the playlist, in order. */
package e.c.a.b.g2;

import java.util.ArrayList;
import java.util.List;

public class t {

    /**
     * Public here; ExoPlayer's keeps its sources private behind getSize and getMediaSource.
     */
    public final List<m0> sources = new ArrayList<>();

    /** addMediaSource. */
    public void P(m0 source) {
        sources.add(source);
    }
}
