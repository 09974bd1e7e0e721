/*
 * Connects the engine's messenger to AudioPlugin: the constructor registers plugin::onMethodCall
 * as the handler of the channel, so calls reach the plugin from construction on, whether or not
 * attach has run. attach and detach only pass the activity's lifecycle through.
 */
package k.a.a;

import android.content.Context;

import h.a.d.a.j_2;
import me.miritix.libs.media.AudioPlugin;

/**
 * The plugin: hands the calls of the method channel "me.miritix.libs/api" to AudioPlugin, and the
 * activity's start and stop to its attach and detach.
 */
public class a {

    public final Context g;
    public final io.flutter.embedding.engine.a l;
    private final AudioPlugin plugin;

    public a(Context context, io.flutter.embedding.engine.a engine) {
        g = context;
        l = engine;
        plugin = new AudioPlugin(this);
        new j_2(engine.h(), "me.miritix.libs/api").e(plugin::onMethodCall);
    }

    public void attach() {
        plugin.attach();
    }

    public void detach() {
        plugin.detach();
    }
}
