/*
 * Bound and started service that owns the player, its notification manager, a media session with
 * its connector, and the static sample list they all read. setupPlayer builds the player,
 * registers a listener that handles errors, and wires the notification manager and session
 * connector, whose callbacks index samples by player.G(). preparePlaylist turns every sample uri
 * into a source read through MediaCache and concatenates them for the player. Channels reach the
 * service through LocalBinder; onStartCommand rebuilds the whole stack after the notification was
 * cancelled and applies samples and a uri carried by the intent.
 */
package me.miritix.libs.media;

import adliran.ir.sana.MainActivity;
import adliran.ir.sana.R;

import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Binder;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcelable;
import android.support.v4.media.MediaDescriptionCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.util.Log;
import android.widget.Toast;

import com.google.android.exoplayer2.upstream.v;

import e.c.a.b.d1;
import e.c.a.b.f1;
import e.c.a.b.g1;
import e.c.a.b.g2.m0;
import e.c.a.b.g2.t;
import e.c.a.b.g2.u0;
import e.c.a.b.i2.f_2;
import e.c.a.b.i2.k_2;
import e.c.a.b.j2.l0;
import e.c.a.b.q1;
import e.c.a.b.s1;

import java.util.Arrays;

public class AudioPlayerService extends Service {

    /**
     * Static, so the list persists across service instances within the process and is shared by
     * every adapter below.
     */
    private static Sample[] samples;
    private com.google.android.exoplayer2.ui.c_2 notificationManager;
    private g1.a playerListener;
    private MediaSessionCompat mediaSession;
    private e.c.a.b.b2.a.a mediaSessionConnector;
    private final IBinder binder = new LocalBinder();
    private q1 player;
    /**
     * Set by the listener's error callback; the next setSamples or updateSamples call re-prepares
     * the playlist before anything else.
     */
    private boolean playerErrored = false;
    /**
     * Cleared at the end of setupPlayer and set again when the notification is cancelled;
     * onStartCommand then releases and rebuilds the stack.
     */
    private boolean needsSetup = true;


    public class LocalBinder extends Binder {
        public AudioPlayerService getService() {
            // Return this service so clients can call public methods
            return AudioPlayerService.this;
        }
    }

    /**
     * Uses the launcher icon's bitmap when k.a.a.c_2.a returns null.
     */
    public static Bitmap loadArtwork(Context context, String image) {
        Bitmap bitmap = k.a.a.c_2.a(context, image);
        if (bitmap == null)
            return ((BitmapDrawable) context.getResources()
                    .getDrawable(R.mipmap.ic_launcher))
                        .getBitmap();
        return bitmap;
    }


    /**
     * Passes the sample's mediaId, title, description and loaded cover bitmap to the builder; the
     * bitmap is also put in the extras under the album-art and display-icon metadata keys.
     */
    public static MediaDescriptionCompat toMediaDescription(Context context, Sample sample) {
        Bitmap bitmap = loadArtwork(context, sample.cover);
// media session
        Bundle extras = new Bundle();
        extras.putParcelable("android.media.metadata.ALBUM_ART", bitmap);
        extras.putParcelable("android.media.metadata.DISPLAY_ICON", bitmap);
        MediaDescriptionCompat.b builder = new MediaDescriptionCompat.b();
        builder.f(sample.mediaId);
        builder.d(bitmap);
        builder.i(sample.title);
        builder.b(sample.description);
        builder.c(extras);
        return builder.a();
    }

    private void log(String message) {
        Log.d("AudioService", message);
    }

    /**
     * Finds the first sample whose uri equals the intent's uri extra and passes its index with
     * position 0 to player.k, unless player.G() already returns that index; a uri matching
     * samples[2] gives k(2, 0). Missing extras, an empty uri or no match leave the player as is.
     */
    private void seekToUri(Intent intent) {
        Bundle extras = intent.getExtras();
        if (extras == null) {
            return;
        }
        if (!intent.hasExtra("uri")) {
            return;
        }
        String uri = extras.getString("uri");
        if (uri == null || uri.equals("")) {
            return;
        }
        // seek to uri
        int i = 0;
        for (Sample s : samples) {
            if (s.uri.equals(uri)) {
                if (player != null && player.G() != i)
                    player.k(i, 0L);
                break;
            }
            i++;
        }
    }

    /**
     * Re-prepares after an error first, then replaces the static list with the intent's samples
     * parcel array, copied into a Sample[], and prepares again; without that extra only the error
     * re-preparation happens.
     */
    private void updateSamples(Intent intent) {
        if (playerErrored) {
            playerErrored = false;
            preparePlaylist();
        }
        Bundle extras = intent.getExtras();
        if (extras == null)
            return;
        if (!intent.hasExtra("samples"))
            return;
        Parcelable[] parcels = extras.getParcelableArray("samples");
        samples = Arrays.copyOf(parcels,parcels.length, Sample[].class);

        preparePlaylist();
    }

    public q1 getPlayer() {
        if (player == null)
            setupPlayer();
        return player;
    }

    /**
     * Needs player and samples set. It passes false to player.g, builds one source per sample in
     * list order from a factory over MediaCache.getCache and a v instance built from l0.i0, and
     * passes the concatenation to player.z0.
     */
    public void preparePlaylist() {
        log("resetList");
        player.g(false);

        m0.b source = new m0.b(
                new com.google.android.exoplayer2.upstream.n0.e_2(
                        MediaCache.getCache(this),
                        new v(this,
                                l0.i0(this, "audio-app")),
                        2));
        t concatenatedSource = new t();

        for (Sample sample : samples) {
            concatenatedSource.P(source.a(Uri.parse(sample.uri)));
        }
        // Prepare the player with the source.
        player.z0(concatenatedSource);
    }

    /**
     * Replaces the list and re-prepares only when items is non-empty and either no list exists yet
     * or the first samples' playerId fields compare unequal with !=; otherwise the current list
     * stays.
     */
    public void setSamples(Sample[] items) {
        if (playerErrored) {
            playerErrored = false;
            preparePlaylist();
        }
        if (items.length > 0 && (samples == null || samples.length == 0 || (samples[0].playerId != items[0].playerId))) {
            samples = items;
            preparePlaylist();
        }
    }

    /**
     * Builds a new player with an f_2 track selector and wires it, in order, to the listener, the
     * notification manager, the media session and its connector; onStartCommand releases the
     * previous stack before calling it again.
     */
    public void setupPlayer() {
        log("setupPlayer service");
        final AudioPlayerService service = this;
        q1.b builder = new q1.b(this);
        f_2 trackSelector = new f_2(this);
        builder.v(trackSelector);
        player = builder.u();

        // Listen to player events
        playerListener = new g1.a() {
            @Override
            public void C(s1 timeline, int reason) {
                f1.p(this, timeline, reason);
            }

            @Override
            public void I(boolean playWhenReady, int reason) {
                f1.f(this, playWhenReady, reason);
            }

            @Override
            public void M(u0 trackGroups, k_2 trackSelections) {
                f1.r(this, trackGroups, trackSelections);
            }

            @Override
            public void P(boolean shuffleModeEnabled) {
                f1.o(this, shuffleModeEnabled);
            }

            @Override
            public void g(boolean playWhenReady, int playbackState) {
                f1.k(this, playWhenReady, playbackState);
            }

            // Logs the message from i(), h() or j() for error.c 0, 1 or 2, shows a short toast,
            // passes false to player.g and marks the error so the next samples update re-prepares.
            @Override
            public void p(e.c.a.b.m0 error) {
                if (error.c == 0) log("player error: " + error.i().getMessage());
                if (error.c == 1) log("player error: " + error.h().getMessage());
                if (error.c == 2) log("player error: " + error.j().getMessage());
                String title = "اشکال در پخش موزیک";
                // The second title is used only when error.c is 0 and k.a.a.c_2.c(service) returns
                // false.
                if (error.c == 0 && !k.a.a.c_2.c(service))
                    title = "اتصال اینترنت را چک کنید!";
                Toast.makeText(service, title, Toast.LENGTH_SHORT).show();
                player.g(false);
                playerErrored = true;
            }

            @Override
            public void s(boolean loading) {
                f1.b(this, loading);
            }

            @Override
            public void v() {
                f1.n(this);
            }

            @Override
            public void d(int repeatMode) {
                f1.m(this, repeatMode);
            }

            @Override
            public void e(d1 playbackParameters) {
                f1.g(this, playbackParameters);
            }

            @Override
            public void h(boolean isLoading) {
                f1.d(this, isLoading);
            }

            @Override
            public void i(int reason) {
                f1.l(this, reason);
            }

            @Override
            public void Z(boolean isPlaying) {
                f1.c(this, isPlaying);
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
                f1.i(this, playbackSuppressionReason);
            }

            @Override
            public void o(s1 timeline, Object manifest, int reason) {
                f1.q(this, timeline, manifest, reason);
            }
        };
        player.x(playerListener);

        // Each callback reads samples at player.G(), so the list must cover the player's current
        // index.
        com.google.android.exoplayer2.ui.c_2.d_2 descriptionAdapter = new com.google.android.exoplayer2.ui.c_2.d_2() {

            @Override
            public String c(g1 player) {
                return samples[player.G()].description;
            }

            @Override
            public String e(g1 player) {
                return samples[player.G()].title;
            }

            @Override
            public PendingIntent b(g1 player) {

                // Show player activity
                Intent notificationIntent = new Intent(service, MainActivity.class);
                // Request code 1 with FLAG_UPDATE_CURRENT yields one pending intent that opens
                // MainActivity.
                return PendingIntent.getActivity(service, 1, notificationIntent,
                        PendingIntent.FLAG_UPDATE_CURRENT);
            }

            @Override
            public Bitmap a(g1 player, com.google.android.exoplayer2.ui.c_2.b callback) {
                return loadArtwork(service, samples[player.G()].cover);
            }

            @Override
            public CharSequence d(g1 player) {
                return com.google.android.exoplayer2.ui.d_2.a(this, player);
            }
        };

        // Ties the service's foreground state to the notification: b promotes the service with it,
        // while a drops it and marks needsSetup.
        com.google.android.exoplayer2.ui.c_2.f_2 notificationListener = new com.google.android.exoplayer2.ui.c_2.f_2() {

            @Override
            public void b(int notificationId, Notification notification, boolean ongoing) {

                // Show notification as foreground service
                startForeground(notificationId, notification);
                log("onNotificationStarted");

            }

            @Override
            public void a(int notificationId, boolean dismissedByUser) {
                // Remove foreground service
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    stopForeground(notificationId);
                } else {
                    stopSelf();
                }

                // Stop service if explicitly dismissed
                if (dismissedByUser) {
                    stopSelf();
                }
                // Set even when the service keeps running, so the next onStartCommand tears the
                // stack down and rebuilds it.
                needsSetup = true;
            }

            @Override
            public void d(int i) {
                com.google.android.exoplayer2.ui.e_2.a(this, i);
            }

            @Override
            public void c(int i, Notification notification) {
                com.google.android.exoplayer2.ui.e_2.b(this, i, notification);

            }
        };

        // Build the PlayerNotificationManager
        notificationManager = com.google.android.exoplayer2.ui.c_2.r(this, "playback_channel",
                R.string.playback_channel_name, R.string.playback_channel_desc,
                1, descriptionAdapter, notificationListener);
        notificationManager.L(true);
        notificationManager.G(0L);
        notificationManager.K(0L);

        // Bind the player to the notification
        notificationManager.J(player);

        mediaSession = new MediaSessionCompat(this, "audio_app");
        mediaSession.h(true);
        notificationManager.I(mediaSession.d());

        mediaSessionConnector = new e.c.a.b.b2.a.a(mediaSession);
        // Supplies session descriptions by the index it is given, read from the static samples
        // through toMediaDescription.
        mediaSessionConnector.P(new e.c.a.b.b2.a.b(mediaSession) {
            @Override
            public MediaDescriptionCompat u(g1 player, int i) {
                return toMediaDescription(service, samples[i]);
            }
        });
        mediaSessionConnector.O(player);

        // A list that outlives the previous stack, as after a rebuild in onStartCommand, is
        // prepared right away.
        if (samples != null){
            log("samples is null!");
            preparePlaylist();
        }

        needsSetup = false;
    }

    /**
     * Every bind receives the same LocalBinder.
     */
    @Override
    public IBinder onBind(Intent intent) {
        log("onBind service");
        return binder;
    }


    @Override
    public void onCreate() {
        log("onCreate service");
        super.onCreate();
    }


    /**
     * Only logs until a player exists, which happens through getPlayer or a setupPlayer call from
     * a bound client; START_NOT_STICKY tells the system not to recreate the service after it is
     * killed.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        log("onStartCommand service");
        if (player != null) {
            if (needsSetup) {
                // The stack whose notification was cancelled is released before it is rebuilt.
                mediaSession.g();
                mediaSessionConnector.O(null);
                notificationManager.J(null);
                player.F(playerListener);
                player.B0();
                setupPlayer();
            }
            if (intent != null) {
                // Samples are updated before seeking so the uri is looked up in the new list.
                updateSamples(intent);
                seekToUri(intent);
            }
        }
        else {
            log("player is null!");
        }

        return START_NOT_STICKY;
    }

    /**
     * Detaches the connector and notification manager, removes the listener and calls B0 before
     * clearing player, so getPlayer builds a new one on a later request.
     */
    @Override
    public void onDestroy() {
        log("onDestroy");

        mediaSession.g();
        mediaSessionConnector.O(null);
        notificationManager.J(null);
        player.F(playerListener);
        player.B0();
        player = null;
        super.onDestroy();
    }

}
