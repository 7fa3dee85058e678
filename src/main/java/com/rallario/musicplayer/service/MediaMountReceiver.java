/*
 * Keeps the service in step with external storage: on eject it saves the queue and calls
 * closeExternalStorageFiles, and on mount it re-reads the card id and reloads the queue.
 */
package com.rallario.musicplayer.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class MediaMountReceiver extends BroadcastReceiver {
	final MusicPlayerService service;

	MediaMountReceiver(MusicPlayerService aService) {
		service = aService;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		String intentAction = intent.getAction();
		if (intentAction.equals(Intent.ACTION_MEDIA_EJECT)) {
			service.saveQueue(true);
			service.mediaMounted = false;
			intent.getData().getPath();
			service.closeExternalStorageFiles();
		} else if (intentAction.equals(Intent.ACTION_MEDIA_MOUNTED)) {
			service.mountCount++;
			service.cardId = MusicPlayerService.getCardId(service);
			service.reloadQueue();
			service.mediaMounted = true;
			// Listeners hear about the queue change before the metadata change, and only after
			// reloadQueue and the mounted flag are both updated.
			service.notifyChange(MusicPlayerService.QUEUE_CHANGED);
			service.notifyChange(MusicPlayerService.META_CHANGED);
		}
	}
}
