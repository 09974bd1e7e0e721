/*
 * Two stateless static helpers: a loads a cover as a Bitmap, and c reports whether the active
 * network is connected.
 */
package k.a.a;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/** Helpers of the audio service: cover images and the network state. */
public class c_2 {

    /** The image at a file path or a file, http or https URL; null when empty or unreadable. */
    public static Bitmap a(Context context, String image) {
        if (image == null || image.isEmpty())
            return null;
        try (InputStream in = image.contains("://") ? new URL(image).openStream() : new FileInputStream(image)) {
            return BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            return null;
        }
    }

    /** True when the network is connected. */
    public static boolean c(Context context) {
        // getActiveNetworkInfo gives null when no network is active, hence the null check before
        // isConnected.
        NetworkInfo network = context.getSystemService(ConnectivityManager.class).getActiveNetworkInfo();
        return network != null && network.isConnected();
    }
}
