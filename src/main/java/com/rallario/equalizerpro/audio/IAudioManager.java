package com.rallario.equalizerpro.audio;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * Interface of the equalizer binder that EqualizerService.onBind returns. The names are the
 * interface's own; the comments say what EqualizerServiceControl answers with.
 */
public interface IAudioManager extends IInterface {
	/** Whether the equalizer is enabled. */
	boolean isEnabled() throws RemoteException;

	void setEnabled(boolean enabled) throws RemoteException;

	/** Id of the preset applied by the service; -1000 for none. */
	long getPosition() throws RemoteException;

	/** Selects the stored preset with this id; -1000 clears the selection. */
	void setPosition(long presetId) throws RemoteException;

	/** Centre frequency of a band, in milliHertz. */
	int getBandLevel(int band) throws RemoteException;

	/** Sets a band's level, in millibels. */
	void setBandLevel(int band, int level) throws RemoteException;

	/** Current level of a band, in millibels. */
	int getCurrentBandLevel(int band) throws RemoteException;

	/** Lower end of the band level range. */
	int getStreamVolume() throws RemoteException;

	/** Upper end of the band level range. */
	int getNumberOfBands() throws RemoteException;

	/** Music stream volume. */
	int getVolume() throws RemoteException;

	/** Maximum music stream volume. */
	int getPreset() throws RemoteException;

	/** Bass boost strength, 0 to 1000. */
	void setVolume(int strength) throws RemoteException;

	/** Sets the music stream volume. */
	void setPreset(int volume) throws RemoteException;

	/** Number of equalizer bands. */
	int getChannelCount() throws RemoteException;

	/** Virtualizer strength, 0 to 1000. */
	void setChannelMode(int strength) throws RemoteException;

	/** Whether bass boost is enabled. */
	boolean isVirtualizerEnabled() throws RemoteException;

	void setBassBoostEnabled(boolean enable) throws RemoteException;

	/** Bass boost strength. */
	int getPresetCount() throws RemoteException;

	/** Enables or disables the virtualizer. */
	void setLoudnessEnabled(boolean enable) throws RemoteException;

	/** Whether the virtualizer is enabled. */
	boolean isLoudnessEnabled() throws RemoteException;

	/** Virtualizer strength. */
	int getCurrentSession() throws RemoteException;

	/** Whether the service has read the band level range. */
	boolean isMuted() throws RemoteException;

	/** Whether any music is active on the device. */
	boolean isPlaying() throws RemoteException;

	/** Whether bass boost is supported. */
	boolean isAutoGain() throws RemoteException;

	/** Whether the virtualizer is supported. */
	boolean isHeadsetConnected() throws RemoteException;
}
