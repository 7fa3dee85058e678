package com.rallario.equalizerpro.audio;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * Interface of the equalizer binder that EqualizerService.onBind returns; EqualizerServiceControl
 * answers it from the service's effects and audio manager.
 */
public interface IAudioManager extends IInterface {
	/** Whether the equalizer is enabled. */
	boolean isEnabled() throws RemoteException;

	void setEnabled(boolean enabled) throws RemoteException;

	/** Id of the preset applied by the service; -1000 for none. */
	long getCurrentPresetId() throws RemoteException;

	/** Selects the stored preset with this id; -1000 clears the selection. */
	void setCurrentPresetId(long presetId) throws RemoteException;

	/** Centre frequency of a band, in milliHertz. */
	int getCenterFreq(int band) throws RemoteException;

	/** Sets a band's level, in millibels. */
	void setBandLevel(int band, int level) throws RemoteException;

	/** Current level of a band, in millibels. */
	int getCurrentBandLevel(int band) throws RemoteException;

	/** Lower end of the band level range. */
	int getMinBandLevel() throws RemoteException;

	/** Upper end of the band level range. */
	int getMaxBandLevel() throws RemoteException;

	/** Music stream volume. */
	int getVolume() throws RemoteException;

	/** Maximum music stream volume. */
	int getMaxVolume() throws RemoteException;

	/** Bass boost strength, 0 to 1000. */
	void setBassBoostStrength(int strength) throws RemoteException;

	/** Sets the music stream volume. */
	void setVolume(int volume) throws RemoteException;

	/** Number of equalizer bands. */
	int getNumberOfBands() throws RemoteException;

	/** Virtualizer strength, 0 to 1000. */
	void setVirtualizerStrength(int strength) throws RemoteException;

	/** Whether bass boost is enabled. */
	boolean isBassBoostEnabled() throws RemoteException;

	void setBassBoostEnabled(boolean enable) throws RemoteException;

	/** Bass boost strength. */
	int getBassBoostStrength() throws RemoteException;

	/** Enables or disables the virtualizer. */
	void setVirtualizerEnabled(boolean enable) throws RemoteException;

	/** Whether the virtualizer is enabled. */
	boolean isVirtualizerEnabled() throws RemoteException;

	/** Virtualizer strength. */
	int getVirtualizerStrength() throws RemoteException;

	/** Whether the service has read the band level range. */
	boolean isReady() throws RemoteException;

	/** Whether any music is active on the device. */
	boolean isPlaying() throws RemoteException;

	/** Whether bass boost is supported. */
	boolean isBassBoostSupported() throws RemoteException;

	/** Whether the virtualizer is supported. */
	boolean isVirtualizerSupported() throws RemoteException;
}
