package e.c.a.b;

/** Stand-in for ExoPlayer 2.12's MediaItem: a plain type. */
public class u0 {}
