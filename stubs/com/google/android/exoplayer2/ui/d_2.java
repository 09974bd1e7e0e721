/* Stand-in for the default body of MediaDescriptionAdapter's sub-text: none. */
package com.google.android.exoplayer2.ui;

import e.c.a.b.g1;

public final class d_2 {

    public static CharSequence a(c_2.d_2 adapter, g1 player) {
        return null;
    }
}
