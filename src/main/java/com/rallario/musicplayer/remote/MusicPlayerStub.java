/*
 * Server side of the MusicPlayer binder interface: a service subclasses it and implements the
 * player methods, and onTransact turns each incoming transaction code back into a call. For each
 * call it checks the interface token, reads the arguments from the data parcel in the order the
 * caller wrote them, invokes the method, then writes an empty exception header and any result to
 * the reply. asInterface works on the client side, returning the stub itself in the same process
 * or a MusicPlayerProxy around a remote binder. The transaction codes tie both sides together, so
 * they must match the caller's numbering.
 */
package com.rallario.musicplayer.remote;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder stub for the music player interface.
 */
public abstract class MusicPlayerStub extends Binder implements MusicPlayer
{
	// Name of this interface
	static final String DESCRIPTOR = "com.rallario.musicplayer.aidl.IMusicPlayer";

	
	
	/**
	 * Each case returns true to tell the binder the code was handled; a code matched by no case
	 * falls through to the Binder superclass at the end.
	 */
	@Override
	public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
			throws RemoteException
	{
		switch (code)
		{
			// INTERFACE_TRANSACTION is the framework's interface query; it is answered with the
			// descriptor alone and, unlike the calls below, checks no token.
			case INTERFACE_TRANSACTION:
			{
				reply.writeString(DESCRIPTOR);
				return true;
			}
			case TRANSACTION_open:
			{
				// enforceInterface reads the token the caller wrote first and throws a
				// SecurityException if it is not DESCRIPTOR, so every case calls it before reading
				// any argument.
				data.enforceInterface(DESCRIPTOR);
				this.open(data.readString());
				// The exception header goes before any result, since the caller reads it first;
				// calls that return nothing write only this header.
				reply.writeNoException();
				return true;
			}
			case TRANSACTION_enqueue:
			{
				data.enforceInterface(DESCRIPTOR);
				// Java evaluates arguments left to right, so the long array is read before the int
				// type, matching the order the caller wrote them; reading them the other way round
				// would misparse both.
				this.enqueue(data.createLongArray(), data.readInt());
				reply.writeNoException();
				return true;
			}
			case TRANSACTION_getPlaybackState:
			{
				data.enforceInterface(DESCRIPTOR);
				// Results follow the header in the type the method returns: an int here, a long
				// for durations, positions and ids, a String for text.
				int __result = this.getPlaybackState();
				reply.writeNoException();
				reply.writeInt(__result);
				return true;
			}
			case TRANSACTION_isPlaybackActive:
			{
				data.enforceInterface(DESCRIPTOR);
				boolean __result = this.isPlaybackActive();
				reply.writeNoException();
				// A boolean crosses as an int, 1 for true and 0 for false, so the caller reads an
				// int and compares it with zero.
				reply.writeInt(__result ? 1 : 0);
				return true;
			}
			case TRANSACTION_play:
			{
				data.enforceInterface(DESCRIPTOR);
				this.play();
				reply.writeNoException();
				return true;
			}
			case TRANSACTION_pause:
			{
				data.enforceInterface(DESCRIPTOR);
				this.pause();
				reply.writeNoException();
				return true;
			}
			case TRANSACTION_stop:
			{
				data.enforceInterface(DESCRIPTOR);
				this.stop();
				reply.writeNoException();
				return true;
			}
			case TRANSACTION_next:
			{
				data.enforceInterface(DESCRIPTOR);
				this.next();
				reply.writeNoException();
				return true;
			}
			case TRANSACTION_previous:
			{
				data.enforceInterface(DESCRIPTOR);
				this.previous();
				reply.writeNoException();
				return true;
			}
			case TRANSACTION_getDuration:
			{
				data.enforceInterface(DESCRIPTOR);
				long __result = this.getDuration();
				reply.writeNoException();
				reply.writeLong(__result);
				return true;
			}
			case TRANSACTION_getPosition:
			{
				data.enforceInterface(DESCRIPTOR);
				long __result = this.getPosition();
				reply.writeNoException();
				reply.writeLong(__result);
				return true;
			}
			case TRANSACTION_getPositionAt:
			{
				data.enforceInterface(DESCRIPTOR);
				// The single long argument is read straight into the call, so the caller writes
				// exactly one long after the token.
				long __result = this.getPositionAt(data.readLong());
				reply.writeNoException();
				reply.writeLong(__result);
				return true;
			}
			case TRANSACTION_getAudioId:
			{
				data.enforceInterface(DESCRIPTOR);
				long __result = this.getAudioId();
				reply.writeNoException();
				reply.writeLong(__result);
				return true;
			}
			case TRANSACTION_getTitle:
			{
				data.enforceInterface(DESCRIPTOR);
				String __result = this.getTitle();
				reply.writeNoException();
				// writeString also carries null, so a null title reaches the caller as null rather
				// than an empty string.
				reply.writeString(__result);
				return true;
			}
			case TRANSACTION_getArtist:
			{
				data.enforceInterface(DESCRIPTOR);
				String __result = this.getArtist();
				reply.writeNoException();
				reply.writeString(__result);
				return true;
			}
			case TRANSACTION_getAlbumId:
			{
				data.enforceInterface(DESCRIPTOR);
				long __result = this.getAlbumId();
				reply.writeNoException();
				reply.writeLong(__result);
				return true;
			}
			case TRANSACTION_getAlbum:
			{
				data.enforceInterface(DESCRIPTOR);
				String __result = this.getAlbum();
				reply.writeNoException();
				reply.writeString(__result);
				return true;
			}
			case TRANSACTION_getTrackId:
			{
				data.enforceInterface(DESCRIPTOR);
				long __result = this.getTrackId();
				reply.writeNoException();
				reply.writeLong(__result);
				return true;
			}
			case TRANSACTION_dequeue:
			{
				data.enforceInterface(DESCRIPTOR);
				this.dequeue(data.createLongArray(), data.readInt());
				reply.writeNoException();
				return true;
			}
			case TRANSACTION_getQueue:
			{
				data.enforceInterface(DESCRIPTOR);
				long[] queue = this.getQueue();
				reply.writeNoException();
				// writeLongArray writes the length and then the elements, or -1 for a null queue,
				// which the caller rebuilds with createLongArray as enqueue and dequeue do above.
				reply.writeLongArray(queue);
				return true;
			}
			case TRANSACTION_setEqualizerBand:
			{
				data.enforceInterface(DESCRIPTOR);
				// The first readInt is the band and the second the level, the same left-to-right
				// order getEqualizerLevel uses below for band, then type.
				this.setEqualizerBand(data.readInt(), data.readInt());
				reply.writeNoException();
				return true;
			}
			case TRANSACTION_setRepeatMode:
			{
				data.enforceInterface(DESCRIPTOR);
				this.setRepeatMode(data.readInt());
				reply.writeNoException();
				return true;
			}
			case TRANSACTION_getPath:
			{
				data.enforceInterface(DESCRIPTOR);
				String __result = this.getPath();
				reply.writeNoException();
				reply.writeString(__result);
				return true;
			}
			case TRANSACTION_getNextTrackId:
			{
				data.enforceInterface(DESCRIPTOR);
				long __result = this.getNextTrackId();
				reply.writeNoException();
				reply.writeLong(__result);
				return true;
			}
			case TRANSACTION_removeAt:
			{
				data.enforceInterface(DESCRIPTOR);
				this.removeAt(data.readInt());
				reply.writeNoException();
				return true;
			}
			case TRANSACTION_getQueueSize:
			{
				data.enforceInterface(DESCRIPTOR);
				int __result = this.getQueueSize();
				reply.writeNoException();
				reply.writeInt(__result);
				return true;
			}
			case TRANSACTION_getEqualizerLevel:
			{
				data.enforceInterface(DESCRIPTOR);
				int __result = this.getEqualizerLevel(data.readInt(),data.readInt());
				reply.writeNoException();
				reply.writeInt(__result);
				return true;
			}
			case TRANSACTION_getIndexOfId:
			{
				data.enforceInterface(DESCRIPTOR);
				// getIndexOfId takes a long id but returns an int index, so the reply holds an int
				// here, not a long.
				int __result = this.getIndexOfId(data.readLong());
				reply.writeNoException();
				reply.writeInt(__result);
				return true;
			}
			case TRANSACTION_skipTo:
			{
				data.enforceInterface(DESCRIPTOR);
				// Like removeAt, skipTo takes one int and writes no result after the header.
				this.skipTo(data.readInt());
				reply.writeNoException();
				return true;
			}
			case TRANSACTION_getShuffleMode:
			{
				data.enforceInterface(DESCRIPTOR);
				int shuffleMode = this.getShuffleMode();
				reply.writeNoException();
				reply.writeInt(shuffleMode);
				return true;
			}
			case TRANSACTION_getRepeatMode:
			{
				data.enforceInterface(DESCRIPTOR);
				int repeatMode = this.getRepeatMode();
				reply.writeNoException();
				reply.writeInt(repeatMode);
				return true;
			}
			case TRANSACTION_getAudioSessionId:
			{
				data.enforceInterface(DESCRIPTOR);
				int audioSessionId = this.getAudioSessionId();
				reply.writeNoException();
				reply.writeInt(audioSessionId);
				return true;
			}
		}
		
		// Unmatched codes go to Binder.onTransact, which handles the framework's own codes and
		// returns false for any other.
		return super.onTransact(code, data, reply, flags);
	}
	
	/**
	 * Returns the local interface of the binder, or a proxy for a remote one.
	 */
	public static MusicPlayer asInterface(IBinder obj)
	{
		// A null binder yields a null player rather than a proxy.
		if ((obj==null)) {
			return null;
		}
		// queryLocalInterface finds this stub only when the binder lives in the calling process,
		// because the constructor attached it under DESCRIPTOR; then calls reach the object
		// directly with no parceling.
		IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
		if (((iin!=null)&&(iin instanceof MusicPlayer))) {
			return ((MusicPlayer)iin);
		}
		// For a remote binder, every call goes through a new MusicPlayerProxy wrapping it.
		return new MusicPlayerProxy(obj);
	}
	
	public MusicPlayerStub()
	{
		// Registers this object under DESCRIPTOR so that queryLocalInterface in asInterface can
		// find it in the same process.
		this.attachInterface(this, DESCRIPTOR);
	}
	
	/**
	 * Returns the binder for this stub.
	 */
	@Override
	public IBinder asBinder() {
		// The stub is itself the Binder, so the binder of this interface is this object.
		return this;
	}
	
	// Transaction codes
	static final int TRANSACTION_open = (IBinder.FIRST_CALL_TRANSACTION + 0);
	/**
	 * Codes count up from IBinder.FIRST_CALL_TRANSACTION, which is 1, so open is 1 and enqueue is
	 * 2; each offset must equal the code the caller sends for that method.
	 */
	static final int TRANSACTION_enqueue = (IBinder.FIRST_CALL_TRANSACTION + 1);
	static final int TRANSACTION_getPlaybackState = (IBinder.FIRST_CALL_TRANSACTION + 2);
	static final int TRANSACTION_isPlaybackActive = (IBinder.FIRST_CALL_TRANSACTION + 3);
	static final int TRANSACTION_play = (IBinder.FIRST_CALL_TRANSACTION + 4);
	static final int TRANSACTION_pause = (IBinder.FIRST_CALL_TRANSACTION + 5);
	static final int TRANSACTION_stop = (IBinder.FIRST_CALL_TRANSACTION + 6);
	static final int TRANSACTION_next = (IBinder.FIRST_CALL_TRANSACTION + 7);
	static final int TRANSACTION_previous = (IBinder.FIRST_CALL_TRANSACTION + 8);
	static final int TRANSACTION_getDuration = (IBinder.FIRST_CALL_TRANSACTION + 9);
	static final int TRANSACTION_getPosition = (IBinder.FIRST_CALL_TRANSACTION + 10);
	static final int TRANSACTION_getPositionAt = (IBinder.FIRST_CALL_TRANSACTION + 11);
	static final int TRANSACTION_getAudioId = (IBinder.FIRST_CALL_TRANSACTION + 12);
	static final int TRANSACTION_getTitle = (IBinder.FIRST_CALL_TRANSACTION + 13);
	static final int TRANSACTION_getArtist = (IBinder.FIRST_CALL_TRANSACTION + 14);
	static final int TRANSACTION_getAlbumId = (IBinder.FIRST_CALL_TRANSACTION + 15);
	static final int TRANSACTION_getAlbum = (IBinder.FIRST_CALL_TRANSACTION + 16);
	static final int TRANSACTION_getTrackId = (IBinder.FIRST_CALL_TRANSACTION + 17);
	static final int TRANSACTION_dequeue = (IBinder.FIRST_CALL_TRANSACTION + 18);
	static final int TRANSACTION_getQueue = (IBinder.FIRST_CALL_TRANSACTION + 19);
	static final int TRANSACTION_setEqualizerBand = (IBinder.FIRST_CALL_TRANSACTION + 20);
	static final int TRANSACTION_setRepeatMode = (IBinder.FIRST_CALL_TRANSACTION + 21);
	static final int TRANSACTION_getPath = (IBinder.FIRST_CALL_TRANSACTION + 22);
	static final int TRANSACTION_getNextTrackId = (IBinder.FIRST_CALL_TRANSACTION + 23);
	static final int TRANSACTION_removeAt = (IBinder.FIRST_CALL_TRANSACTION + 24);
	static final int TRANSACTION_getQueueSize = (IBinder.FIRST_CALL_TRANSACTION + 25);
	static final int TRANSACTION_getEqualizerLevel = (IBinder.FIRST_CALL_TRANSACTION + 26);
	static final int TRANSACTION_getIndexOfId = (IBinder.FIRST_CALL_TRANSACTION + 27);
	static final int TRANSACTION_skipTo = (IBinder.FIRST_CALL_TRANSACTION + 28);
	static final int TRANSACTION_getShuffleMode = (IBinder.FIRST_CALL_TRANSACTION + 29);
	static final int TRANSACTION_getRepeatMode = (IBinder.FIRST_CALL_TRANSACTION + 30);
	/**
	 * As the last code, getAudioSessionId is FIRST_CALL_TRANSACTION + 31 = 32, giving 32 codes for
	 * the 32 interface methods, each handled by one case in onTransact.
	 */
	static final int TRANSACTION_getAudioSessionId = (IBinder.FIRST_CALL_TRANSACTION + 31);
	
}
