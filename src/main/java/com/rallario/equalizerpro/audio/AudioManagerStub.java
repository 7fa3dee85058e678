package com.rallario.equalizerpro.audio;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

/**
 * Binder base for the equalizer interface. EqualizerService runs in the app's own process, so its
 * clients always receive this local binder and call it directly.
 */
public abstract class AudioManagerStub extends Binder implements IAudioManager {
	// Name of this interface
	private static final String DESCRIPTOR = "com.rallario.equalizerpro.audio.IAudioManager";

	/**
	 * Returns the local interface of the binder; null for a null binder or one of another
	 * process.
	 */
	public static IAudioManager asInterface(IBinder obj) {
		if (obj == null) {
			return null;
		}
		IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
		if (iin instanceof IAudioManager) {
			return (IAudioManager) iin;
		}
		return null;
	}

	public AudioManagerStub() {
		// Registering under DESCRIPTOR is what lets queryLocalInterface in asInterface find this
		// object.
		this.attachInterface(this, DESCRIPTOR);
	}

	@Override
	public IBinder asBinder() {
		return this;
	}
}
