/* Stand-in for Flutter's MethodChannel: registers a call handler with the messenger under its name. */
package h.a.d.a;

public class j_2 {

    /** MethodCallHandler. */
    public interface c_2 {
        void a(i_2 call, d_2 result);
    }

    /** Result: b is success. */
    public interface d_2 {
        void b(Object result);
    }

    private final io.flutter.embedding.engine.e.a messenger;
    private final String name;

    public j_2(io.flutter.embedding.engine.e.a messenger, String name) {
        this.messenger = messenger;
        this.name = name;
    }

    /** setMethodCallHandler. */
    public void e(c_2 handler) {
        // Stored unwrapped; Flutter wraps it to decode calls and encode replies with the codec.
        messenger.setMessageHandler(name, handler);
    }
}
