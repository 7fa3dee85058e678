/*
 * Turns broadcast commands into service calls, matching either a "command" extra or an action
 * name; play, stop and appwidgetupdate are recognised only through the extra, and unknown commands
 * are ignored.
 */
package com.rallario.musicplayer.service;

import android.appwidget.AppWidgetManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class CommandReceiver extends BroadcastReceiver {
	final MusicPlayerService service;

	CommandReceiver(MusicPlayerService aService) {
		service = aService;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		String intentAction = intent.getAction();
		String command = intent.getStringExtra("command");
		if ("next".equals(command) || "com.rallario.equalizerpro.musicservicecommand.next".equals(intentAction)) {
			service.next(true);
		} else if ("previous".equals(command) || "com.rallario.equalizerpro.musicservicecommand.previous".equals(intentAction)) {
			service.previous();
		} else if ("togglepause".equals(command) || "com.rallario.equalizerpro.musicservicecommand.togglepause".equals(intentAction)) {
			if (service.isPlaying()) {
				service.pause();
				// A user pause clears the transient-loss flag so that a later focus gain in
				// PlaybackHandler does not restart playback.
				service.pausedByTransientFocusLoss = false;
			} else {
				service.play();
			}
		} else if ("pause".equals(command) || "com.rallario.equalizerpro.musicservicecommand.pause".equals(intentAction)) {
			service.pause();
			service.pausedByTransientFocusLoss = false;
		} else if ("play".equals(command)) {
			service.play();
		} else if ("stop".equals(command)) {
			// Stop is a pause plus a rewind to the start, leaving the service and the player
			// alive.
			service.pause();
			service.pausedByTransientFocusLoss = false;
			service.seek(0);
		} else if ("appwidgetupdate".equals(command) && service.appWidgetProvider != null) {
			// Runs only when the service has a widget provider; the ids to refresh come from the
			// standard app widget extra.
			int[] appWidgetIds = intent.getIntArrayExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS);
			service.appWidgetProvider.performUpdate(service, appWidgetIds);
		} else if ("updatenotification".equals(command) || "com.rallario.equalizerpro.musicservicecommand.updatenotification".equals(intentAction)) {
			service.updateNotification();
		}
	}
}
