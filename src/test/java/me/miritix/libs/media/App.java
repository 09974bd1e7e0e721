/*
 * Boots the app under Robolectric as a fresh process. It clears two static fields by reflection,
 * creates the service and registers the service's own binder as the answer to bindService, and
 * then sets up MainActivity and keeps its engine's messenger. call sends one method-channel
 * message and drains the main looper before it returns, so the reply is already in place. idle and
 * sleep drive the looper clock, and wav writes real audio files to play.
 */
package me.miritix.libs.media;

import static org.robolectric.Shadows.shadowOf;

import adliran.ir.sana.MainActivity;
import android.content.ComponentName;
import android.os.Looper;

import h.a.d.a.i_2;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.sound.sampled.AudioFileFormat;
import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;

/** Plays Android and the Dart side around the app: a new process, MainActivity started, the service bindable. */
class App {

    /**
     * A sentinel distinct from every reply, including null, so a call that never replies can be
     * told apart from one that replies with null.
     */
    static final Object NO_REPLY = new Object();

    final ServiceController<AudioPlayerService> service;
    final ActivityController<MainActivity> activity;
    final io.flutter.embedding.engine.e.a messenger;

    App() throws Exception {
        // samples and cache are static and outlive a test; nulling them keeps one test's playlist
        // and cache from leaking into the next. set(null, null) works here only because both
        // fields are static.
        for (Field f : new Field[] {AudioPlayerService.class.getDeclaredField("samples"),
                MediaCache.class.getDeclaredField("cache")}) {
            f.setAccessible(true);
            f.set(null, null);
        }
        service = Robolectric.buildService(AudioPlayerService.class).create();
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), AudioPlayerService.class),
                service.get().onBind(null));
        activity = Robolectric.buildActivity(MainActivity.class).setup();
        messenger = activity.get().engine.h();
    }

    /** Calls method with media "audio" and the given key, value pairs; the reply, or NO_REPLY. */
    Object call(String method, Object... keyValues) {
        Map<String, Object> arguments = new HashMap<>();
        arguments.put("media", "audio");
        arguments.put("method", method);
        for (int i = 0; i < keyValues.length; i += 2)
            arguments.put((String) keyValues[i], keyValues[i + 1]);
        Object[] reply = {NO_REPLY};
        // The reply lands in a one-element array because a lambda can capture only effectively
        // final locals; idle() then runs the queued work before the array is read.
        messenger.invokeMethod("me.miritix.libs/api", new i_2("call", arguments), r -> reply[0] = r);
        idle();
        return reply[0];
    }

    /** Listens on playerId's event channel; the events come into the list. */
    List<Map<String, Object>> listen(String playerId) {
        List<Map<String, Object>> events = new ArrayList<>();
        messenger.listen("me.miritix.libs/api/audio/" + playerId, e -> events.add((Map<String, Object>) e));
        return events;
    }

    /** setPlayer twice: once to bind the service, once to hand it the sample. */
    void setPlayer(String playerId, String uri) {
        for (int i = 0; i < 2; i++)
            call("setPlayer", "playerId", playerId, "uri", uri, "mediaId", "m-" + uri,
                    "title", "title of " + playerId, "desc", "by " + playerId, "cover", "");
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets ms pass on the clock, running what falls due. */
    static void sleep(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** A silent 8 kHz mono WAV file of the given length. */
    static String wav(String name, int seconds) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        // 8000 Hz, 8 bits, mono, signed, little-endian gives one byte per frame, so 8000 * seconds
        // bytes make exactly that many seconds: wav(name, 4) writes 32000 frames, 4000 ms.
        AudioFormat format = new AudioFormat(8000, 8, 1, true, false);
        AudioSystem.write(new AudioInputStream(new java.io.ByteArrayInputStream(new byte[8000 * seconds]),
                format, 8000 * seconds), AudioFileFormat.Type.WAVE, file);
        return file.getPath();
    }
}
