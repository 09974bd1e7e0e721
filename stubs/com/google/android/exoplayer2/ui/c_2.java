/*
 * Stand-in for ExoPlayer 2.12's PlayerNotificationManager: while the player has a prepared
 * playlist, it posts a notification built from the adapter on each state or item change, and
 * cancels it when the player leaves that state.
 */
package com.google.android.exoplayer2.ui;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.media.session.MediaSessionCompat;

import e.c.a.b.g1;

public class c_2 {

    private static final int READY = 3;

    /** MediaDescriptionAdapter: e title, c text, d sub-text, b content intent, a large icon. */
    public interface d_2 {
        CharSequence e(g1 player);

        CharSequence c(g1 player);

        CharSequence d(g1 player);

        PendingIntent b(g1 player);

        Bitmap a(g1 player, b callback);
    }

    /** BitmapCallback. */
    public interface b {}

    /** NotificationListener: b posted, a cancelled; d and c are the old forms. */
    public interface f_2 {
        void b(int notificationId, Notification notification, boolean ongoing);

        void a(int notificationId, boolean dismissedByUser);

        void d(int notificationId);

        void c(int notificationId, Notification notification);
    }

    private final Context context;
    private final String channelId;
    private final int notificationId;
    private final d_2 adapter;
    private final f_2 listener;
    /**
     * The token and the three settings below are stored but never read here; ExoPlayer uses them
     * for the media style and the notification's actions.
     */
    private MediaSessionCompat.Token token;
    private boolean useNavigationActions;
    private long fastForwardMs;
    private long rewindMs;
    private g1 player;
    private int state;
    private boolean playing;
    private boolean posted;
    private final g1.a playerListener = new g1.a() {
        @Override
        public void g(boolean playWhenReady, int playbackState) {
            state = playbackState;
            playing = playWhenReady && playbackState == READY;
            post();
        }

        @Override
        public void i(int reason) {
            post();
        }
    };

    private c_2(Context context, String channelId, int notificationId, d_2 adapter, f_2 listener) {
        this.context = context;
        this.channelId = channelId;
        this.notificationId = notificationId;
        this.adapter = adapter;
        this.listener = listener;
    }

    /** createWithNotificationChannel. */
    public static c_2 r(Context context, String channelId, int channelName, int channelDescription,
                        int notificationId, d_2 adapter, f_2 listener) {
        NotificationChannel channel = new NotificationChannel(channelId,
                context.getString(channelName), NotificationManager.IMPORTANCE_LOW);
        channel.setDescription(context.getString(channelDescription));
        context.getSystemService(NotificationManager.class).createNotificationChannel(channel);
        return new c_2(context, channelId, notificationId, adapter, listener);
    }

    private void post() {
        if (state != READY) {
            cancel();
            return;
        }
        Notification notification = new Notification.Builder(context, channelId)
                .setSmallIcon(context.getApplicationInfo().icon)
                .setContentTitle(adapter.e(player))
                .setContentText(adapter.c(player))
                .setSubText(adapter.d(player))
                .setContentIntent(adapter.b(player))
                .setLargeIcon(adapter.a(player, null))
                .setOngoing(playing)
                .build();
        context.getSystemService(NotificationManager.class).notify(notificationId, notification);
        posted = true;
        listener.b(notificationId, notification, playing);
    }

    private void cancel() {
        if (posted) {
            context.getSystemService(NotificationManager.class).cancel(notificationId);
            posted = false;
            listener.a(notificationId, false);
        }
    }

    /** setPlayer; the notification of the player before, if any, is cancelled. */
    public void J(g1 player) {
        // Unlike ExoPlayer, there is no main-looper check and no early return for the same player,
        // and nothing is posted until the player's next callback.
        if (this.player != null)
            this.player.F(playerListener);
        cancel();
        this.player = player;
        state = 0;
        if (player != null)
            player.x(playerListener);
    }

    /** setMediaSessionToken. */
    public void I(MediaSessionCompat.Token token) {
        this.token = token;
    }

    /** setUseNavigationActions. */
    public void L(boolean useNavigationActions) {
        this.useNavigationActions = useNavigationActions;
    }

    /** setFastForwardIncrementMs. */
    public void G(long fastForwardMs) {
        this.fastForwardMs = fastForwardMs;
    }

    /** setRewindIncrementMs. */
    public void K(long rewindMs) {
        this.rewindMs = rewindMs;
    }
}
