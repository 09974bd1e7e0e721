/* Stand-in for ExoPlayer 2.12's MediaSessionConnector: on each timeline change the navigator sets the queue. */
package e.c.a.b.b2.a;

import android.support.v4.media.session.MediaSessionCompat;

import e.c.a.b.g1;
import e.c.a.b.s1;

public class a {

    private b navigator;
    private g1 player;
    private final g1.a timelineListener = new g1.a() {
        @Override
        public void C(s1 timeline, int reason) {
            navigator.update(player, timeline);
        }
    };

    /**
     * The session is ignored in this stub; ExoPlayer's connector keeps it and handles its
     * callbacks.
     */
    public a(MediaSessionCompat session) {}

    /** setQueueNavigator. */
    public void P(b navigator) {
        this.navigator = navigator;
    }

    /** setPlayer; null detaches. */
    public void O(g1 player) {
        if (this.player != null)
            this.player.F(timelineListener);
        this.player = player;
        if (player != null)
            player.x(timelineListener);
    }
}
