/*
 * Bridges Flutter method calls to a bound AudioPlayerService and streams the player's callbacks
 * back to Dart as event maps. handleSetPlayer stores a one-item Sample list and, on first use,
 * binds the service and answers "wait"; onServiceConnected then fetches the service's player and
 * registers playerListener, and later handleSetPlayer calls hand the list to the service.
 * handleAddEvent opens one event channel per player id, and sendEvent routes every listener event
 * to the holder of the current playerId. handlePause, handlePlay and handleGetInfo act on the
 * shared player field and skip it while it is null.
 */
package me.miritix.libs.media;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.util.Log;

import e.c.a.b.d1;
import e.c.a.b.f1;
import e.c.a.b.g1;
import e.c.a.b.g2.u0;
import e.c.a.b.i2.k_2;
import e.c.a.b.m0;
import e.c.a.b.q1;
import e.c.a.b.s1;

import h.a.d.a.i_2;
import h.a.d.a.j_2;

import java.util.HashMap;
import java.util.Map;

public class AudioPlayerChannel {

    /**
     * Fetched from the service on connection; null until then, and left unchanged when the service
     * disconnects.
     */
    private q1 player;
    /**
     * Supplies the context through its g field and, in handleAddEvent, the messenger the event
     * channels are created on.
     */
    private final k.a.a.a plugin;
    private final Context context;
    /**
     * Null until handleSetPlayer runs, then a one-element array built from that call's arguments.
     */
    private Sample[] samples;
    private AudioPlayerService service;
    /**
     * Set by bindService and never cleared here, so after the first bind detach and attach keep
     * unbinding and rebinding.
     */
    private boolean attached = false;
    /**
     * True from onServiceConnected until a disconnect, a dead binding or unbind; handleSetPlayer
     * uses it to choose between binding and passing samples to the service.
     */
    private boolean connected = false;
    /**
     * Event holders keyed by player id, created lazily by handleAddEvent; while it is null,
     * sendEvent drops every event.
     */
    private Map<String, k.a.a.g.a> players;
    /**
     * Id from the latest handleSetPlayer call; every event is tagged with it and routed only to
     * its holder.
     */
    private String playerId = "";
    private g1.a playerListener;


    /**
     * Receives the binding callbacks; it is the only place service and playerListener are assigned
     * and where player is fetched from the service.
     */
    private ServiceConnection connection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName className,
                                       IBinder binder) {
            // The binder is the service's own LocalBinder, so the cast gives direct access to the
            // running service instance.
            service = ((AudioPlayerService.LocalBinder) binder).getService();
            // A new listener is built on every connection; overrides that build a map send it
            // through sendEvent, while overrides that only call f1 send nothing to Dart.
            playerListener = new g1.a() {
                @Override
                public void C(s1 timeline, int reason) {
                    Map<String, Object> response = new HashMap<>();
                    response.put("event", "onTimelineChanged");
                    response.put("reason", reason);
                    sendEvent(response);
                }

                @Override
                public void I(boolean playWhenReady, int reason) {
                    f1.f(this, playWhenReady, reason);
                }

                @Override
                public void P(boolean shuffleModeEnabled) {
                    Map<String, Object> response = new HashMap<>();
                    response.put("event", "onShuffleModeEnabledChanged");
                    response.put("shuffleModeEnabled", shuffleModeEnabled);
                    sendEvent(response);
                }

                @Override
                public void g(boolean playWhenReady, int playbackState) {
                    Map<String, Object> response = new HashMap<>();
                    response.put("event", "onPlayerStateChanged");
                    response.put("playWhenReady", playWhenReady);

                    // Codes other than 2, 3 and 4 are reported as IDLE; for example playbackState
                    // 3 is sent as state READY.
                    String playbackStateString = "IDLE";
                    switch (playbackState) {
                        case 4: playbackStateString = "ENDED";break;
                        case 3: playbackStateString = "READY";break;
                        case 2: playbackStateString = "BUFFERING";break;
                    }
                    response.put("state", playbackStateString);
                    sendEvent(response);
                }

                @Override
                public void p(m0 error) {
                    Map<String, Object> response = new HashMap<>();
                    response.put("event", "onPlayerError");
                    response.put("error-type", error.c);
                    response.put("error", error.toString());
                    sendEvent(response);
                }

                @Override
                public void s(boolean loading) {
                    f1.b(this, loading);
                }

                @Override
                public void v() {
                    Map<String, Object> response = new HashMap<>();
                    response.put("event", "onSeekProcessed");
                    sendEvent(response);
                }

                @Override
                public void d(int repeatMode) {
                    Map<String, Object> response = new HashMap<>();
                    response.put("event", "onRepeatModeChanged");
                    response.put("repeatMode", repeatMode);
                    sendEvent(response);
                }

                @Override
                public void e(d1 playbackParameters) {
                    Map<String, Object> response = new HashMap<>();
                    response.put("event", "onPlaybackParametersChanged");
                    response.put("playbackParameters", playbackParameters.toString());
                    sendEvent(response);
                }

                @Override
                public void h(boolean isLoading) {
                    Map<String, Object> response = new HashMap<>();
                    response.put("event", "onLoadingChanged");
                    response.put("isLoading", isLoading);
                    sendEvent(response);
                }

                @Override
                public void i(int reason) {
                    Map<String, Object> response = new HashMap<>();
                    response.put("event", "onPositionDiscontinuity");
                    response.put("reason", reason);
                    sendEvent(response);
                }

                @Override
                public void Z(boolean isPlaying) {
                    Map<String, Object> response = new HashMap<>();
                    response.put("event", "onIsPlayingChanged");
                    response.put("isPlaying", isPlaying);
                    sendEvent(response);
                }

                @Override
                public void H(int position) {
                    f1.h(this, position);
                }

                @Override
                public void w(e.c.a.b.u0 item, int reason) {
                    f1.e(this, item, reason);
                }

                @Override
                public void T(boolean enabled) {
                    f1.a(this, enabled);
                }

                @Override
                public void f(int playbackSuppressionReason) {
                    Map<String, Object> response = new HashMap<>();
                    response.put("event", "onPlaybackSuppressionReasonChanged");
                    response.put("playbackSuppressionReason", playbackSuppressionReason);
                    sendEvent(response);
                }

                @Override
                public void M(u0 trackGroups, k_2 trackSelections) {
                    Map<String, Object> response = new HashMap<>();
                    response.put("event", "onTracksChanged");
                    sendEvent(response);
                }

                @Override
                public void o(s1 timeline, Object manifest, int reason) {
                    f1.q(this, timeline, manifest, reason);
                }
            };
            // getPlayer creates the service's player on first use, so the listener is attached to
            // the same instance the service drives.
            player = service.getPlayer();
            if (player != null)
                player.x(playerListener);
            // Set only after the listener is registered, so the next handleSetPlayer call goes
            // straight to setSamples.
            connected = true;
        }

        @Override
        public void onServiceDisconnected(ComponentName className) {
            // player keeps its value until the service connects again.
            service = null;
            connected = false;
        }

        @Override
        public void onBindingDied(ComponentName name) {
            // Only the flag is cleared here; service and player keep their values.
            connected = false;
        }
    };

    public AudioPlayerChannel(k.a.a.a plugin) {
        this.plugin = plugin;
        this.context = plugin.g;
    }

    /**
     * BIND_AUTO_CREATE creates the service if it is not running; the result arrives later in
     * onServiceConnected, not in this call.
     */
    private void bindService() {
        attached = true;
        Intent serviceIntent = new Intent(context, AudioPlayerService.class);
        context.bindService(serviceIntent, connection, Context.BIND_AUTO_CREATE);
    }

    /**
     * Drops the event when no holder map exists or no holder was added for playerId, for example
     * setPlayer with id a but no addEvent for a.
     */
    private void sendEvent(Map<String, Object> event) {
        if (players != null) {
            event.put("playerId", playerId);
            if (players.containsKey(playerId))
                players.get(playerId).b(event);
        }
    }

    /**
     * connection is assigned at construction, so the unbind branch always runs; removing
     * playerListener keeps a later reconnection, which registers a fresh listener, from leaving
     * the old one attached.
     */
    private void unbind() {
        if (connection != null) {
            context.unbindService(connection);
            connected = false;
        }
        if (player != null) {
            player.F(playerListener);
        }
    }

    /**
     * A null playerId maps to the empty id, and the event channel name is
     * me.miritix.libs/api/audio/ followed by that id. The handler's a passes its sink to the
     * holder's f and b passes null, so the holder used by sendEvent is the one stored in players.
     */
    public void handleAddEvent(i_2 call, j_2.d_2 result) {
        String player_id = (String)call.a("playerId");
        if (player_id == null) player_id = "";
        if (players == null)
            players = new HashMap<>();
        k.a.a.g.a holder =
                new k.a.a.g.a();
        // A repeated addEvent for the same id keeps the first holder, so the new channel's handler
        // feeds that existing holder.
        if (!players.containsKey(player_id))
            players.put(player_id, holder);
        else
            holder = players.get(player_id);
        io.flutter.embedding.engine.e.a messenger = plugin.l.h();
        final k.a.a.g.a playerHolder = holder;
        // start listen for events
        new h.a.d.a.c_2(messenger,
                "me.miritix.libs/api/audio/" +
                player_id)
        .d(new h.a.d.a.c_2.d_2() {
            @Override
            public void a(Object o, h.a.d.a.c_2.b sink) {
                playerHolder.f(sink);
            }

            @Override
            public void b(Object o) {
                playerHolder.f(null);
            }
        });
        result.b(true);
    }

    /**
     * Reports zeros and false until a player exists, then the values from player.H, B, n and o;
     * playerId is reported either way.
     */
    public void handleGetInfo(i_2 call, j_2.d_2 result) {
        Map<String, Object> info = new HashMap<>();
        info.put("playerId", playerId);
        info.put("position", 0);
        info.put("duration", 0);
        info.put("bufferPos", 0);
        info.put("playWhenReady", false);
        if (player != null) {
            info.put("position", player.H());
            info.put("duration", player.B());
            info.put("bufferPos", player.n());
            info.put("playWhenReady", player.o());
        }
        result.b(info);
    }

    /**
     * Unbinds only after bindService has run at least once.
     */
    public void detach() {
        if (attached)
            unbind();
    }

    /**
     * Rebinds only after an earlier bind, so the first binding always comes from handleSetPlayer.
     */
    public void attach() {
        if (attached)
            bindService();
    }

    /**
     * Passes false to player.g when a player exists and answers true either way.
     */
    public void handlePause(i_2 call, j_2.d_2 result) {
        if (player != null) {
            player.g(false);
        }
        result.b(true);
    }

    /**
     * Answers false without a player, "wait" while player.B() is negative, otherwise true after
     * passing true to player.g. With percentPosition the seek target is duration times the
     * fraction, truncated: duration 200000 and 0.25 give 50000, sent as player.k(0, 50000); a
     * target of 0 or less skips the k call.
     */
    public void handlePlay(i_2 call, j_2.d_2 result) {
        Boolean success = false;
        if (player != null) {
            Double pos = (Double) call.a("percentPosition");
            if (pos != null) {
                Long duration = player.B();
                if (duration < 0) {
                    result.b("wait");
                    return;
                }
                if (duration == null) duration = new Long(0);
                Long seek = (long)(duration.doubleValue() * pos);
                if (seek > 0)
                    player.k(0, seek);
            }
            player.g(true);
            success = true;
        }
        result.b(success);
    }

    /**
     * Builds the Sample from the call's uri, mediaId, title, desc and cover with a trailing 0.
     * Before a connection it answers "wait" and starts binding without sending this list, so a
     * later call is needed to pass it; once connected it passes the list to setSamples and answers
     * "success".
     */
    public void handleSetPlayer(i_2 call, j_2.d_2 result) {
        playerId = (String) call.a("playerId");
        samples = new Sample[] {
                new Sample(
                        (String)call.a("uri"),
                        (String)call.a("mediaId"),
                        playerId,
                        (String) call.a("title"),
                        (String) call.a("desc"),
                        (String) call.a("cover"),
                        0
                )
        };
        if (!connected) {
            result.b("wait");
            bindService();
        }
        else {
            // setupPlayer is called only when this channel holds no player reference.
            if (service != null && player == null)
                service.setupPlayer();
            Log.d("event", "audioService.setNewList++++++++++++++++++++++++++++++++");
            service.setSamples(samples);
            result.b("success");
        }
    }


}
