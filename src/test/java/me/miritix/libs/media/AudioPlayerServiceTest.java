/*
 * Exercises AudioPlayerService directly. Each test first sets a player through the channel, then
 * delivers start Intents with startCommand and idles the looper. The checks read the notification
 * posted with id 1, the session held in the private mediaSession field, Robolectric's latest toast
 * and the downloads cache folder.
 */
package me.miritix.libs.media;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import adliran.ir.sana.MainActivity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v4.media.MediaDescriptionCompat;
import android.support.v4.media.session.MediaSessionCompat;

import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.List;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The playback service's jobs, with the service bound and started as Android does it. */
@RunWith(RobolectricTestRunner.class)
public class AudioPlayerServiceTest {

    private final Context context = RuntimeEnvironment.getApplication();

    private static Sample sample(String uri, String title, String cover) {
        return new Sample(uri, "id-" + title, "p1", title, "about " + title, cover, 0);
    }

    /**
     * startCommand(0, 1) passes flags 0 and start id 1; idle() runs the work the service has
     * queued before the test looks.
     */
    private static void start(App app, Intent intent) {
        app.service.withIntent(intent).startCommand(0, 1);
        App.idle();
    }

    private Intent samples(Sample... samples) {
        return new Intent(context, AudioPlayerService.class).putExtra("samples", samples);
    }

    private Notification shown() {
        return shadowOf(context.getSystemService(NotificationManager.class)).getNotification(1);
    }

    @Test
    public void notificationShowsTheCurrentSample() throws Exception {
        App app = new App();
        File cover = new File(context.getCacheDir(), "cover.png");
        ImageIO.write(new BufferedImage(10, 20, BufferedImage.TYPE_INT_RGB), "png", cover);
        app.setPlayer("p1", App.wav("a.wav", 4));
        // A's cover is a real 10 x 20 PNG, while B's cover path does not exist.
        start(app, samples(sample(App.wav("a.wav", 4), "A", cover.getPath()), sample(App.wav("b.wav", 2), "B", "/no/cover.png")));

        NotificationManager manager = context.getSystemService(NotificationManager.class);
        assertEquals("پخش موزیک", manager.getNotificationChannel("playback_channel").getName());
        assertEquals("کنترل پخش موزیک", manager.getNotificationChannel("playback_channel").getDescription());
        Notification notification = shown();
        assertEquals("playback_channel", notification.getChannelId());
        assertEquals("A", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("about A", notification.extras.getString(Notification.EXTRA_TEXT));
        // Height 20 shows that A's own image is used; after the move to B, whose cover is missing,
        // the icon is 48 high, so some other image takes its place.
        assertEquals(20, notification.getLargeIcon().getBitmap().getHeight());
        assertEquals(MainActivity.class.getName(),
                shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
        assertEquals(notification, shadowOf(app.service.get()).getLastForegroundNotification());

        // An Intent carrying only a uri moves to that sample within the current list and does not
        // replace the list.
        start(app, new Intent().putExtra("uri", App.wav("b.wav", 2)));
        assertEquals("B", shown().extras.getString(Notification.EXTRA_TITLE));
        assertEquals(48, shown().getLargeIcon().getBitmap().getHeight());

        // Destroying the service cancels the notification and takes the service out of the
        // foreground.
        app.service.destroy();
        assertNull(shown());
        assertTrue(shadowOf(app.service.get()).isForegroundStopped());
    }

    @Test
    public void sessionQueueHoldsEverySample() throws Exception {
        App app = new App();
        app.setPlayer("p1", App.wav("a.wav", 4));
        start(app, samples(sample(App.wav("a.wav", 4), "A", ""), sample(App.wav("b.wav", 2), "B", "")));

        Field field = AudioPlayerService.class.getDeclaredField("mediaSession");
        field.setAccessible(true);
        MediaSessionCompat session = (MediaSessionCompat) field.get(app.service.get());
        // The queue holds one description per sample, with the mediaId, title and description
        // taken from the Sample, and the icon equal to the ALBUM_ART extra.
        assertTrue(session.active);
        List<MediaDescriptionCompat> queue = session.queue;
        assertEquals(2, queue.size());
        assertEquals("id-B", queue.get(1).mediaId);
        assertEquals("B", queue.get(1).title);
        assertEquals("about B", queue.get(1).description);
        assertEquals(queue.get(1).iconBitmap, queue.get(1).extras.getParcelable("android.media.metadata.ALBUM_ART"));

        // A list whose only file is missing leaves no notification. The next start then builds a
        // new session, so the old one reads inactive and the new one active.
        start(app, samples(sample("/no/such.wav", "C", "")));
        assertNull(shown());
        start(app, new Intent());
        assertFalse(session.active);
        assertTrue(((MediaSessionCompat) field.get(app.service.get())).active);
    }

    @Test
    public void startCommandReplacesTheListAndMovesToItsUri() throws Exception {
        App app = new App();
        String a = App.wav("a.wav", 4), b = App.wav("b.wav", 2);
        start(app, samples(sample(a, "A", "")));
        assertTrue(app.service.get().getPlayer().B() < 0);

        // b is item 1 of the list and 2 s long, which matches the 1 and 2000 the next lines
        // expect.
        app.setPlayer("p1", a);
        start(app, samples(sample(a, "A", ""), sample(b, "B", "")).putExtra("uri", b));
        assertEquals(1, app.service.get().getPlayer().G());
        assertEquals(2000, app.service.get().getPlayer().B());
        // A uri not in the list, an empty uri and no uri at all each leave the current item as it
        // was.
        for (Intent keep : new Intent[] {new Intent().putExtra("uri", "/other.wav"), new Intent().putExtra("uri", ""), new Intent()})
            start(app, keep);
        assertEquals(1, app.service.get().getPlayer().G());
    }

    @Test
    public void playbackErrorToastsPausesAndRecoversOnTheNextStart() throws Exception {
        App app = new App();
        File later = new File(context.getCacheDir(), "later.wav");
        // later.wav does not exist yet, so preparing fails: the playback-error toast shows and
        // playback does not go on.
        app.setPlayer("p1", later.getPath());
        assertEquals("اشکال در پخش موزیک", ShadowToast.getTextOfLatestToast());
        assertFalse(app.service.get().getPlayer().o());

        // With no active network, the next start toasts the connection message instead.
        shadowOf(context.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        start(app, new Intent());
        assertEquals("اتصال اینترنت را چک کنید!", ShadowToast.getTextOfLatestToast());

        // Once the file exists, a plain start recovers, and 4000 is the length of the 4 s file in
        // ms.
        Files.move(new File(App.wav("a.wav", 4)).toPath(), later.toPath());
        start(app, new Intent());
        assertEquals(4000, app.service.get().getPlayer().B());
    }

    @Test
    public void cacheKeepsThePlayedBytes() throws Exception {
        App app = new App();
        File original = new File(App.wav("a.wav", 4));
        byte[] bytes = Files.readAllBytes(original.toPath());
        app.setPlayer("p1", original.getPath());
        // Playing copies the source into one file in the downloads folder under the external files
        // directory, byte for byte.
        File[] cached = new File(context.getExternalFilesDir(null), "downloads").listFiles();
        assertEquals(1, cached.length);
        assertArrayEquals(bytes, Files.readAllBytes(cached[0].toPath()));

        // With the source deleted, the sample still plays from the cached copy.
        original.delete();
        start(app, samples(sample(original.getPath(), "A", "")));
        assertEquals(4000, app.service.get().getPlayer().B());
    }
}
