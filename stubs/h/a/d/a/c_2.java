/* Stand-in for Flutter's EventChannel: registers a stream handler with the messenger under its name. */
package h.a.d.a;

public class c_2 {

    /** StreamHandler: a is onListen, b is onCancel. */
    public interface d_2 {
        void a(Object arguments, b sink);

        void b(Object arguments);
    }

    /** EventSink: a sends one event. */
    public interface b {
        void a(Object event);
    }

    private final io.flutter.embedding.engine.e.a messenger;
    private final String name;

    public c_2(io.flutter.embedding.engine.e.a messenger, String name) {
        this.messenger = messenger;
        this.name = name;
    }

    /** setStreamHandler. */
    public void d(d_2 handler) {
        // Stored unwrapped; Flutter wraps it to decode listen and cancel messages.
        messenger.setMessageHandler(name, handler);
    }
}
