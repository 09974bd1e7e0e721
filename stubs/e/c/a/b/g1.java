/* Stand-in for ExoPlayer 2.12's Player: the members this app calls, and its EventListener. */
package e.c.a.b;

public interface g1 {

    /** getCurrentWindowIndex. */
    int G();

    /** addListener. */
    void x(a listener);

    /** removeListener. */
    void F(a listener);

    /** Player.EventListener; every callback does nothing unless overridden. */
    interface a {
        /**
         * Empty here; ExoPlayer's default calls the three-argument onTimelineChanged, with the
         * manifest of a single window.
         */
        default void C(s1 timeline, int reason) {}

        default void o(s1 timeline, Object manifest, int reason) {}

        default void M(e.c.a.b.g2.u0 trackGroups, e.c.a.b.i2.k_2 trackSelections) {}

        default void h(boolean isLoading) {}

        default void s(boolean isLoading) {}

        default void g(boolean playWhenReady, int playbackState) {}

        default void I(boolean playWhenReady, int reason) {}

        default void H(int playbackState) {}

        default void f(int playbackSuppressionReason) {}

        default void Z(boolean isPlaying) {}

        default void d(int repeatMode) {}

        default void P(boolean shuffleModeEnabled) {}

        default void p(m0 error) {}

        default void i(int reason) {}

        default void e(d1 playbackParameters) {}

        default void v() {}

        default void w(u0 mediaItem, int reason) {}

        default void T(boolean offloadSchedulingEnabled) {}
    }
}
