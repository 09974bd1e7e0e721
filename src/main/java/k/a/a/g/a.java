/*
 * Keeps one event sink, set by f; b forwards each event map to it and drops, rather than queues,
 * events while the sink is null.
 */
package k.a.a.g;

import h.a.d.a.c_2;

import java.util.Map;

/** The events of one playerId: they reach the Dart side while it listens. */
public class a {

    private c_2.b sink;

    /** The sink of the listening Dart side, or null once it cancels. */
    public void f(c_2.b sink) {
        this.sink = sink;
    }

    public void b(Map<String, Object> event) {
        if (sink != null)
            sink.a(event);
    }
}
