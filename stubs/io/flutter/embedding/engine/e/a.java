/*
 * Stand-in for Flutter's DartExecutor, the binary messenger: it keeps the Android side's handlers
 * by channel name, and its other methods are what the Dart side does with them.
 */
package io.flutter.embedding.engine.e;

import h.a.d.a.c_2;
import h.a.d.a.i_2;
import h.a.d.a.j_2;

import java.util.HashMap;
import java.util.Map;

public class a {

    private final Map<String, Object> handlers = new HashMap<>();

    public void setMessageHandler(String channel, Object handler) {
        handlers.put(channel, handler);
    }

    /**
     * An unregistered channel throws NullPointerException here; in Flutter, Dart's invokeMethod
     * gets a MissingPluginException.
     */
    public void invokeMethod(String channel, i_2 call, j_2.d_2 reply) {
        ((j_2.c_2) handlers.get(channel)).a(call, reply);
    }

    public void listen(String channel, c_2.b sink) {
        ((c_2.d_2) handlers.get(channel)).a(null, sink);
    }

    public void cancel(String channel) {
        ((c_2.d_2) handlers.get(channel)).b(null);
    }
}
