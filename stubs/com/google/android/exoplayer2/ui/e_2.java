/* Stand-in for the default bodies of NotificationListener's old forms: empty. */
package com.google.android.exoplayer2.ui;

import android.app.Notification;

public final class e_2 {

    public static void a(c_2.f_2 listener, int notificationId) {}

    public static void b(c_2.f_2 listener, int notificationId, Notification notification) {}
}
