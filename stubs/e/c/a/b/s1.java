/* Stand-in for ExoPlayer 2.12's Timeline: how many items the playlist holds. */
package e.c.a.b;

public class s1 {

    /**
     * Only a count here; ExoPlayer's Timeline holds windows and periods.
     */
    public final int count;

    public s1(int count) {
        this.count = count;
    }
}
