/*
 * Builds the player's status-bar notification from track details, leaving only the tap action to
 * subclasses through createContentIntent.
 */
package com.rallario.musicplayer.notification;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;

import com.rallario.musicplayer.R;

public abstract class NotificationBuilder {
	public final Notification buildNotification(Context context, String aTitle, String anArtist, String anAlbum) {
		final Notification notification = new Notification.Builder(context)
				.setSmallIcon(R.drawable.ic_launcher)
				.setContentTitle(aTitle)
				.setContentText(anArtist + "-" + anAlbum)
				.setContentIntent(createContentIntent(context))
				.build();
		// The ongoing flag stops the user from swiping it away; the text reads artist-album, and a
		// null part prints as "null".
		notification.flags |= Notification.FLAG_ONGOING_EVENT;
		return notification;
	}

	protected abstract PendingIntent createContentIntent(Context context);
}
