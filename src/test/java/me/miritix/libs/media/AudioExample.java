/*
 * Runs a script against a fresh App. Each non-blank line is split on whitespace: the first word is
 * the method, each key=value word becomes an argument, and the reply is printed under the line.
 * After an addEvent line it also listens on that playerId's event channel and prints every event.
 * When the script ends, it prints the title and text of each posted notification.
 */
package me.miritix.libs.media;

import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;

import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start: runs the app and plays the Dart side from the script named by -Dscript, a call a line
 * ("method key=value ..."), or "sleep N" to let N ms pass. See README.
 */
@RunWith(RobolectricTestRunner.class)
public class AudioExample {

    @Test
    public void run() throws Exception {
        App app = new App();
        for (String line : Files.readAllLines(Paths.get(System.getProperty("script")))) {
            String[] words = line.trim().split("\\s+");
            if (words[0].isEmpty())
                continue;
            if (words[0].equals("sleep")) {
                App.sleep(Long.parseLong(words[1]));
                continue;
            }
            Object[] keyValues = new Object[2 * words.length - 2];
            for (int i = 1; i < words.length; i++) {
                String[] kv = words[i].split("=", 2);
                keyValues[2 * i - 2] = kv[0];
                // Only values with a decimal point become Double, so "0.25" gives 0.25 but "3"
                // stays the string "3". A word without "=" makes kv[1] throw.
                keyValues[2 * i - 1] = kv[1].matches("-?[0-9]*\\.[0-9]+") ? (Object) Double.valueOf(kv[1]) : kv[1];
            }
            System.out.println(line);
            Object reply = app.call(words[0], keyValues);
            System.out.println("  reply " + (reply == App.NO_REPLY ? "(none)" : reply));
            if (words[0].equals("addEvent"))
                app.messenger.listen("me.miritix.libs/api/audio/" + line.replaceAll(".*playerId=(\\S*).*", "$1"),
                        event -> System.out.println("  event " + event));
        }
        for (Notification n : shadowOf(RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class)).getAllNotifications())
            System.out.println("notification: " + n.extras.get(Notification.EXTRA_TITLE) + " / " + n.extras.get(Notification.EXTRA_TEXT));
    }
}
