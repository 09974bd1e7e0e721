/*
 * Drives the plugin through App.call exactly as Dart would, and checks the replies, the getInfo
 * map and the events that reach each playerId's channel. Every test builds its own App, so the
 * static state starts empty. Positions move only as App.sleep advances the looper clock.
 */
package me.miritix.libs.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The method channel's jobs, called as the Dart side calls them once MainActivity has started. */
@RunWith(RobolectricTestRunner.class)
public class AudioPlayerChannelTest {

    private static Map<String, Object> info(App app) {
        return (Map<String, Object>) app.call("getInfo");
    }

    private static List<String> names(List<Map<String, Object>> events) {
        return events.stream().map(e -> (String) e.get("event")).collect(Collectors.toList());
    }

    @Test
    public void startReachesThePluginOnlyForAudio() throws Exception {
        App app = new App();
        assertNull(app.call("stop"));
        // With media "audio", stop gets a null reply; the same kind of call with media "video"
        // gets no reply at all, since the pair given here overrides App's default.
        assertEquals(App.NO_REPLY, app.call("play", "media", "video"));
    }

    @Test
    public void setPlayerBindsThenPreparesTheSample() throws Exception {
        App app = new App();
        Map<String, Object> before = info(app);
        // Before any sample is set, these values are Integer zeros, while a loaded sample gives
        // Long values; assertEquals compares the boxed types, so the type matters.
        assertEquals(0, before.get("position"));
        assertEquals(0, before.get("duration"));
        assertEquals(false, before.get("playWhenReady"));
        assertEquals(false, app.call("play"));

        String uri = App.wav("a.wav", 4);
        // The first setPlayer starts the binding and answers "wait"; the bound service takes the
        // sample only on the second call.
        assertEquals("wait", app.call("setPlayer", "playerId", "p1", "uri", uri));
        assertEquals("success", app.call("setPlayer", "playerId", "p1", "uri", uri));
        Map<String, Object> info = info(app);
        // a.wav holds 4 s at 8 kHz, so its duration is 4000 ms, and bufferPos reaches the same
        // end.
        assertEquals(4000L, info.get("duration"));
        assertEquals(4000L, info.get("bufferPos"));
        assertEquals("p1", info.get("playerId"));
    }

    @Test
    public void playSeeksAndRunsUntilPaused() throws Exception {
        App app = new App();
        app.setPlayer("p1", App.wav("a.wav", 4));
        // 0.25 of 4000 ms seeks to 1000 ms; 500 ms of clock later the position reads 1500, and
        // after pause the clock moves on without it.
        assertEquals(true, app.call("play", "percentPosition", 0.25));
        assertEquals(true, info(app).get("playWhenReady"));
        assertEquals(1000L, info(app).get("position"));
        App.sleep(500);
        assertEquals(1500L, info(app).get("position"));

        assertEquals(true, app.call("pause"));
        assertEquals(false, info(app).get("playWhenReady"));
        App.sleep(500);
        assertEquals(1500L, info(app).get("position"));
    }

    @Test
    public void playWaitsWhileTheDurationIsUnknown() throws Exception {
        App app = new App();
        app.setPlayer("p1", "/no/such.wav");
        // With the file missing, the duration is unknown, so the percent seek gets "wait" and play
        // does not start.
        assertEquals("wait", app.call("play", "percentPosition", 0.5));
        assertEquals(false, info(app).get("playWhenReady"));
    }

    @Test
    public void eventsReachTheCurrentPlayerWhileItListens() throws Exception {
        App app = new App();
        app.call("addEvent", "playerId", "p1");
        List<Map<String, Object>> p1 = app.listen("p1");
        app.setPlayer("p1", App.wav("a.wav", 4));
        assertEquals(List.of("onTimelineChanged", "onPlayerStateChanged"), names(p1));
        assertEquals("READY", p1.get(1).get("state"));
        assertEquals("p1", p1.get(1).get("playerId"));

        p1.clear();
        app.call("play", "percentPosition", 0.5);
        assertEquals(List.of("onPositionDiscontinuity", "onSeekProcessed", "onPlayerStateChanged",
                "onIsPlayingChanged"), names(p1));
        assertEquals(1, p1.get(0).get("reason"));
        assertEquals(true, p1.get(3).get("isPlaying"));

        p1.clear();
        app.call("addEvent", "playerId", "p2");
        List<Map<String, Object>> p2 = app.listen("p2");
        app.setPlayer("p2", "/no/such.wav");
        // Events follow only the current player: once p2 is set, p1 hears nothing more, and p2
        // gets onPlayerError for its missing file.
        assertTrue(p1.isEmpty());
        assertTrue(names(p2).contains("onPlayerError"));
        assertEquals(0, p2.get(names(p2).indexOf("onPlayerError")).get("error-type"));

        p2.clear();
        // Once the channel is cancelled, the sink is null and the play events are dropped.
        app.messenger.cancel("me.miritix.libs/api/audio/p2");
        app.call("play");
        assertTrue(p2.isEmpty());
    }

    @Test
    public void stopUnbindsAndStartBindsAgain() throws Exception {
        App app = new App();
        app.call("addEvent", "playerId", "p1");
        List<Map<String, Object>> events = app.listen("p1");
        app.setPlayer("p1", App.wav("a.wav", 4));

        // Stopping the activity detaches the plugin, so no events arrive; restarting attaches it
        // again, and a pause then produces onIsPlayingChanged.
        app.activity.pause().stop();
        events.clear();
        app.call("play");
        assertTrue(events.isEmpty());

        app.activity.restart();
        App.idle();
        app.call("pause");
        assertTrue(names(events).contains("onIsPlayingChanged"));
    }
}
