/*
 * An immutable playlist item that round-trips through a Parcel: writeToParcel writes the six
 * strings and then the int, and CREATOR reads them back in the same order. The two sequences must
 * change together, or the fields shift into the wrong places.
 */
package me.miritix.libs.media;

import android.os.Parcel;
import android.os.Parcelable;

/** One playlist item, as the Dart side describes it; it travels to the service in an Intent. */
public class Sample implements Parcelable {

    public final String uri;
    public final String mediaId;
    public final String playerId;
    public final String title;
    public final String description;
    public final String cover;
    public final int type;

    public Sample(String uri, String mediaId, String playerId, String title, String description,
                  String cover, int type) {
        this.uri = uri;
        this.mediaId = mediaId;
        this.playerId = playerId;
        this.title = title;
        this.description = description;
        this.cover = cover;
        this.type = type;
    }

    public static final Creator<Sample> CREATOR = new Creator<Sample>() {
        @Override
        public Sample createFromParcel(Parcel in) {
            // Java evaluates arguments left to right, so each read lands on the constructor
            // parameter in the write order: the first string read becomes uri, the sixth becomes
            // cover.
            return new Sample(in.readString(), in.readString(), in.readString(), in.readString(),
                    in.readString(), in.readString(), in.readInt());
        }

        @Override
        public Sample[] newArray(int size) {
            return new Sample[size];
        }
    };

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // Null strings survive the trip, because writeString and readString both carry null.
        out.writeString(uri);
        out.writeString(mediaId);
        out.writeString(playerId);
        out.writeString(title);
        out.writeString(description);
        out.writeString(cover);
        out.writeInt(type);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
