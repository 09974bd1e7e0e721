/* Stand-in for ExoPlayer 2.12's TrackGroupArray: a plain type. */
package e.c.a.b.g2;

/**
 * Empty here; ExoPlayer's TrackGroupArray holds the track groups.
 */
public class u0 {}
