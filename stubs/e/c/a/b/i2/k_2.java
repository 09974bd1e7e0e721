/* Stand-in for ExoPlayer 2.12's TrackSelectionArray: a plain type. */
package e.c.a.b.i2;

/**
 * Empty here; ExoPlayer's holds one selection per renderer.
 */
public class k_2 {}
