/*
 * Stops the service only when it is idle: not playing, not waiting to resume after a transient
 * focus loss, not in use, and with no track-end message pending. The queue is saved first.
 */
package com.rallario.musicplayer.service;

import android.os.Handler;
import android.os.Message;

final class StopHandler extends Handler {
	final MusicPlayerService service;

	StopHandler(MusicPlayerService aService) {
		service = aService;
	}

	@Override
	public final void handleMessage(Message msg) {
		if (!service.isPlaying() && !service.pausedByTransientFocusLoss && !service.serviceInUse && !service.playbackHandler.hasMessages(1)) {
			service.saveQueue(true);
			service.stopSelf(service.serviceStartId);
		}
	}
}
