/* Stand-in for ExoPlayer 2.12's PlaybackParameters: a plain type. */
package e.c.a.b;

/**
 * Empty here; ExoPlayer's PlaybackParameters holds speed and pitch.
 */
public class d1 {}
