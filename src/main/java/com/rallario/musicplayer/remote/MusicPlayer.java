package com.rallario.musicplayer.remote;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * Interface for the music player. 
 */
public interface MusicPlayer  extends IInterface
{

	/**
	 * Opens the specified file. 
	 */
	void open(String path) throws RemoteException;
	
	
	/**
	 * Enqueues a list of audio ids.
	 */
	void enqueue(long[] audioIds, int type) throws RemoteException;
	
	
	/**
	 * Gets the playback state.
	 */	
	int getPlaybackState() throws RemoteException;
	
	
	/**
	 * Checks if playback is active.
	 */
	boolean isPlaybackActive() throws RemoteException;

	/**
	 * Starts playback.
	 */
	void play() throws RemoteException;
	
	/**
	 * The wire code comes from MusicPlayerStub, where skipTo is FIRST_CALL_TRANSACTION + 28, not
	 * from the order here.
	 */
	void skipTo(int position) throws RemoteException;
	
	
	/**
	 * Pauses playback.
	 */
	 void pause() throws RemoteException;
	 
	 /**
	  * Stops playback.
	  */
	 void stop() throws RemoteException;
	 /**
	  * Skips to the next track.
	  */
	 void next() throws RemoteException;
	 
	 /**
	  * Skips to the previous track.
	  */
	 void previous() throws RemoteException;
	 /**
	  * Gets the duration of the current track.
	  */
	 long getDuration() throws RemoteException;
	 /**
	  * Gets the playback position of the current track.
	  */
	 long getPosition() throws RemoteException;
	 
	 long getPositionAt(long position) throws RemoteException;
	 
	 
	 long getAudioId() throws RemoteException;
	 
	 
	 /**
	  * Gets the current track title.
	  */
	 String getTitle() throws RemoteException;

	 String getArtist() throws RemoteException;
	 
	 long getAlbumId() throws RemoteException;
	 
	 String getAlbum() throws RemoteException;
	 
	 /**
	  * Gets the current track id.
	  */
	 long getTrackId() throws RemoteException;
	 
	 
	 long[] getQueue() throws RemoteException;
	 
	 /**
	  * Gets the current track path.
	  */
	 String getPath() throws RemoteException;
	 
	 /**
	  * Gets the next track id.
	  */
	 long getNextTrackId() throws RemoteException;
	 
	 
	 int getQueueSize() throws RemoteException;
	 
	 /**
	  * Gets the current shuffle mode.
	  */
	 int getShuffleMode() throws RemoteException;
	 
	 /**
	  * Gets the current repeat mode.
	  */
	 int getRepeatMode() throws RemoteException;
	 
	 
		
		/**
		 * Takes the same arguments as enqueue, a long array then an int, read in that order by the
		 * stub.
		 */
		void dequeue(long[] audioIds, int type) throws RemoteException;
	
	/**
	 * Band comes first, then type; both are ints, so swapping them would go unnoticed.
	 */
	int getEqualizerLevel( int band , int type) throws RemoteException;
	
	
	 /**
	  * Sets the current repeat mode.
	  */
	 void setRepeatMode(int mode) throws RemoteException;
	 
	 /**
	  * Band comes first, then level; the stub reads them in this order.
	  */
	 void setEqualizerBand(int band, int level) throws RemoteException;
	
	 int getAudioSessionId() throws RemoteException;
	 
	 void removeAt(int location) throws RemoteException;
	 /**
	  * The id travels as a long and the index comes back as an int.
	  */
	 int getIndexOfId(long id) throws RemoteException;

	
}
