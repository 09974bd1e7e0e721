package e.c.a.b;

/** Stand-in for ExoPlayer 2.12's PlaybackParameters: a plain type. */
public class d1 {}
