/*
 * Receives the EqualizerService binding. On connect it marks the activity bound, wraps the binder
 * as an IAudioManager and only then runs initialize, so the views and dialogs are set up once the
 * service exists. On disconnect only the service reference is cleared.
 */
package com.rallario.equalizerpro;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.rallario.equalizerpro.audio.AudioManagerStub;

final class ServiceConnectionHandler implements ServiceConnection {
	final EqualizerActivity activity;

	ServiceConnectionHandler(EqualizerActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onServiceConnected(ComponentName className,
			IBinder service) {
		activity.serviceBound = true;
		activity.equalizerService = AudioManagerStub.asInterface(service);
		activity.initialize();
	}

	@Override
	public final void onServiceDisconnected(ComponentName className) {
		activity.equalizerService = null;
	}
}
