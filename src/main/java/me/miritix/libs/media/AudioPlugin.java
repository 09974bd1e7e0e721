/*
 * Entry point that creates an AudioPlayerChannel, forwards attach and detach to it and routes
 * audio method calls to its handlers.
 */
package me.miritix.libs.media;

import h.a.d.a.i_2;
import h.a.d.a.j_2;

public class AudioPlugin {

    private final AudioPlayerChannel channel;

    public AudioPlugin(k.a.a.a registrar) {
        channel = new AudioPlayerChannel(registrar);
    }

    public void initialize() {}

    public void detach() {
        channel.detach();
    }

    public void attach() {
        channel.attach();
    }

    /**
     * Dispatches on the method argument only when media equals audio; unknown methods answer null,
     * and calls for other media get no answer.
     */
    public void onMethodCall(i_2 call, j_2.d_2 result) {
        final String method = (String) call.a("method");
        String media = (String) call.a("media");
        if (media.equals("audio")) {
            switch (method) {
                case "setPlayer":
                    channel.handleSetPlayer(call, result);
                    return;
                case "pause":
                    channel.handlePause(call, result);
                    return;
                case "play":
                    channel.handlePlay(call, result);
                    return;
                case "getInfo":
                    channel.handleGetInfo(call, result);
                    return;
                case "addEvent":
                    channel.handleAddEvent(call, result);
                    return;
                default:
                    result.b(null);
                    return;
            }
        }
    }
}
