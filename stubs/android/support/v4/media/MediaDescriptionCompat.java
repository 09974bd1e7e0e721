/* Stand-in for the support library's MediaDescriptionCompat, with its builder b. */
package android.support.v4.media;

import android.graphics.Bitmap;
import android.os.Bundle;

public class MediaDescriptionCompat {

    public String mediaId;
    public CharSequence title;
    public CharSequence description;
    public Bitmap iconBitmap;
    public Bundle extras;

    public static class b {

        private final MediaDescriptionCompat description = new MediaDescriptionCompat();

        public b f(String mediaId) {
            description.mediaId = mediaId;
            return this;
        }

        public b d(Bitmap icon) {
            description.iconBitmap = icon;
            return this;
        }

        public b i(CharSequence title) {
            description.title = title;
            return this;
        }

        public b b(CharSequence text) {
            description.description = text;
            return this;
        }

        public b c(Bundle extras) {
            description.extras = extras;
            return this;
        }

        /**
         * Hands back the same instance on every call; the support library's build() makes a new
         * one each time.
         */
        public MediaDescriptionCompat a() {
            return description;
        }
    }
}
