package e.c.a.b.i2;

/** Stand-in for ExoPlayer 2.12's TrackSelectionArray: a plain type. */
public class k_2 {}
