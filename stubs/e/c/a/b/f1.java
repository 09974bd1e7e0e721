/* Stand-in for the static default bodies of ExoPlayer 2.12's Player.EventListener: all empty. */
package e.c.a.b;

public final class f1 {

    public static void a(g1.a l, boolean offloadSchedulingEnabled) {}

    public static void b(g1.a l, boolean isLoading) {}

    public static void c(g1.a l, boolean isPlaying) {}

    public static void d(g1.a l, boolean isLoading) {}

    public static void e(g1.a l, u0 mediaItem, int reason) {}

    public static void f(g1.a l, boolean playWhenReady, int reason) {}

    public static void g(g1.a l, d1 playbackParameters) {}

    public static void h(g1.a l, int playbackState) {}

    public static void i(g1.a l, int playbackSuppressionReason) {}

    public static void k(g1.a l, boolean playWhenReady, int playbackState) {}

    public static void l(g1.a l, int reason) {}

    public static void m(g1.a l, int repeatMode) {}

    public static void n(g1.a l) {}

    public static void o(g1.a l, boolean shuffleModeEnabled) {}

    /**
     * Does nothing here; in ExoPlayer this default calls the three-argument onTimelineChanged,
     * passing the manifest when there is a single window.
     */
    public static void p(g1.a l, s1 timeline, int reason) {}

    public static void q(g1.a l, s1 timeline, Object manifest, int reason) {}

    public static void r(g1.a l, e.c.a.b.g2.u0 trackGroups, e.c.a.b.i2.k_2 trackSelections) {}
}
