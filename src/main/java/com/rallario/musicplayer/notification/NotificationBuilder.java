package com.rallario.musicplayer.notification;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;

/**
 * Base for the playback notification; subclasses decide only which PendingIntent a tap on it
 * fires.
 */
public abstract class NotificationBuilder {
	public final Notification buildNotification(Context context, String aTitle, String anArtist, String anAlbum) {
		final Notification notification = new Notification();
		// Ongoing, so the user cannot swipe it away while the service keeps it posted.
		notification.flags |= Notification.FLAG_ONGOING_EVENT;
		notification.icon = 2130837576;
		// Set before setLatestEventInfo, which is handed the same intent as its click target.
		notification.contentIntent = createContentIntent(context);
		// Second line reads "artist-album"; a null artist or album shows as the text "null".
		notification.setLatestEventInfo(context, aTitle, anArtist + "-" + anAlbum, notification.contentIntent);
		return notification;
	}

	protected abstract PendingIntent createContentIntent(Context context);
}
