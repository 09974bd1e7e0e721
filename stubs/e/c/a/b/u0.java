/* Stand-in for ExoPlayer 2.12's MediaItem: a plain type. */
package e.c.a.b;

/**
 * Empty here; ExoPlayer's MediaItem carries an id and playback properties.
 */
public class u0 {}
