package e.c.a.b.g2;

/** Stand-in for ExoPlayer 2.12's TrackGroupArray: a plain type. */
public class u0 {}
