/* Stand-in for ExoPlayer 2.12's TimelineQueueNavigator: the session's queue holds u(player, i) for every item. */
package e.c.a.b.b2.a;

import android.support.v4.media.MediaDescriptionCompat;
import android.support.v4.media.session.MediaSessionCompat;

import e.c.a.b.g1;
import e.c.a.b.s1;

import java.util.ArrayList;
import java.util.List;

public abstract class b {

    private final MediaSessionCompat session;

    public b(MediaSessionCompat session) {
        this.session = session;
    }

    /** getMediaDescription. */
    public abstract MediaDescriptionCompat u(g1 player, int windowIndex);

    void update(g1 player, s1 timeline) {
        List<MediaDescriptionCompat> queue = new ArrayList<>();
        // Queues every item; ExoPlayer caps the queue near the current item, ten by default.
        for (int i = 0; i < timeline.count; i++)
            queue.add(u(player, i));
        session.queue = queue;
    }
}
