/*
 * Stand-in for ExoPlayer 2.12's SimpleExoPlayer. It makes no sound (there is no audio device here)
 * but keeps a player's state for real: prepare opens every item through its data source and reads
 * its duration from the audio data (WAV, AU, AIFF); the position runs with the clock while playing.
 */
package e.c.a.b;

import android.content.Context;
import android.os.SystemClock;

import e.c.a.b.g2.t;
import e.c.a.b.i2.f_2;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.UnsupportedAudioFileException;

public class q1 implements g1 {

    /** C.TIME_UNSET. */
    private static final long TIME_UNSET = Long.MIN_VALUE + 1;
    private static final int IDLE = 1, READY = 3, ENDED = 4;

    private final List<g1.a> listeners = new ArrayList<>();
    private long[] durations = new long[0];
    private int state = IDLE;
    private boolean playWhenReady;
    private int index;
    /** The position at the time since. */
    private long position;
    private long since;

    /** SimpleExoPlayer.Builder: v sets the track selector, u builds. */
    public static class b {

        public b(Context context) {}

        /**
         * The selector and context are dropped here; ExoPlayer's builder passes them to the
         * player.
         */
        public b v(f_2 trackSelector) {
            return this;
        }

        public q1 u() {
            return new q1();
        }
    }

    @Override
    public void x(g1.a listener) {
        listeners.add(listener);
    }

    @Override
    public void F(g1.a listener) {
        listeners.remove(listener);
    }

    /** A copy, so that a listener may add, remove or call back while it is told. */
    private List<g1.a> listeners() {
        return new ArrayList<>(listeners);
    }

    /** prepare: READY with every item's duration, or IDLE with a source error. */
    public void z0(t playlist) {
        index = 0;
        position = 0;
        since = SystemClock.elapsedRealtime();
        // Runs synchronously here and goes straight from IDLE to READY; ExoPlayer prepares on its
        // playback thread, passes through BUFFERING and tells listeners later.
        try {
            long[] read = new long[playlist.sources.size()];
            for (int i = 0; i < read.length; i++) {
                try (InputStream in = new BufferedInputStream(playlist.sources.get(i).open())) {
                    AudioInputStream audio = AudioSystem.getAudioInputStream(in);
                    read[i] = (long) (audio.getFrameLength() * 1000 / audio.getFormat().getFrameRate());
                }
            }
            durations = read;
            state = read.length > 0 ? READY : ENDED;
            for (g1.a l : listeners())
                l.C(new s1(read.length), 0);
        } catch (IOException | UnsupportedAudioFileException e) {
            durations = new long[0];
            state = IDLE;
            m0 error = new m0(0, e instanceof IOException ? e : new IOException(e));
            for (g1.a l : listeners())
                l.p(error);
        }
        // Only onPlayerStateChanged is called here; ExoPlayer also calls onPlaybackStateChanged
        // when the state changes.
        for (g1.a l : listeners())
            l.g(playWhenReady, state);
    }

    /** setPlayWhenReady. */
    public void g(boolean playWhenReady) {
        if (playWhenReady == this.playWhenReady)
            return;
        position = H();
        since = SystemClock.elapsedRealtime();
        this.playWhenReady = playWhenReady;
        for (g1.a l : listeners()) {
            l.g(playWhenReady, state);
            if (state == READY)
                l.Z(playWhenReady);
        }
    }

    /** getPlayWhenReady. */
    public boolean o() {
        return playWhenReady;
    }

    /** seekTo(windowIndex, positionMs). */
    public void k(int windowIndex, long positionMs) {
        // Any index is kept here; ExoPlayer throws IllegalSeekPositionException for one outside a
        // non-empty timeline.
        index = windowIndex;
        position = positionMs;
        since = SystemClock.elapsedRealtime();
        for (g1.a l : listeners())
            l.i(1);
        for (g1.a l : listeners())
            l.v();
    }

    @Override
    public int G() {
        return index;
    }

    /** getCurrentPosition: moves with the clock while playing, up to the duration. */
    public long H() {
        if (!playWhenReady || state != READY)
            return position;
        return Math.min(position + SystemClock.elapsedRealtime() - since, B());
    }

    /** getDuration, or TIME_UNSET when unknown. */
    public long B() {
        return index < durations.length ? durations[index] : TIME_UNSET;
    }

    /** getBufferedPosition: prepare has read the whole item. */
    public long n() {
        return Math.max(B(), 0);
    }

    /** release. */
    public void B0() {
        listeners.clear();
        state = IDLE;
    }
}
