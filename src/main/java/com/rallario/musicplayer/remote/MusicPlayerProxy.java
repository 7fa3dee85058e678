/*
 * Each call is built in three steps: begin obtains a data parcel that already carries the
 * interface token, transact sends it and recycles it, and a read helper takes one value from the
 * reply and then recycles that reply. Calls with no result recycle the reply themselves without
 * reading from it. Parcels are never reused across calls, so the proxy keeps no state besides the
 * remote binder.
 */
package com.rallario.musicplayer.remote;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * MusicPlayer over a binder of another process. Each call writes the interface token and its
 * arguments in declared order, transacts under MusicPlayerStub's code for that call, then reads
 * the exception header and the result, as MusicPlayerStub.onTransact writes them.
 */
final class MusicPlayerProxy implements MusicPlayer {
	/**
	 * Binder of the other process; every call transacts on it, and asBinder hands it back so
	 * callers can compare or link to it.
	 */
	private final IBinder remote;

	MusicPlayerProxy(IBinder remote) {
		this.remote = remote;
	}

	@Override
	public IBinder asBinder() {
		return remote;
	}

	/**
	 * The token goes in before any argument, matching the order in which the receiving stub reads
	 * the parcel.
	 */
	private static Parcel begin() {
		Parcel data = Parcel.obtain();
		data.writeInterfaceToken(MusicPlayerStub.DESCRIPTOR);
		return data;
	}

	/**
	 * Returns the reply, positioned after the exception header; the caller recycles it.
	 */
	private Parcel transact(int code, Parcel data) throws RemoteException {
		// The reply is obtained here rather than by the caller so this method alone decides when
		// to recycle it on failure.
		Parcel reply = Parcel.obtain();
		try {
			// Flags 0 make this a two-way call that blocks until the other process has written its
			// reply.
			remote.transact(code, data, reply, 0);
			// Rethrows an exception that the remote side wrote into the reply header, so a failure
			// there surfaces here instead of as a garbage return value.
			reply.readException();
		} catch (RemoteException | RuntimeException e) {
			// On failure the caller never receives the reply, so it must be recycled here.
			reply.recycle();
			throw e;
		} finally {
			// Runs on both paths, so callers must not touch the data parcel after passing it in.
			data.recycle();
		}
		return reply;
	}

	/**
	 * Each read helper takes exactly one value, so it suits only replies that carry a single
	 * result after the header.
	 */
	private static int readInt(Parcel reply) {
		int result = reply.readInt();
		reply.recycle();
		return result;
	}

	private static long readLong(Parcel reply) {
		long result = reply.readLong();
		reply.recycle();
		return result;
	}

	private static String readString(Parcel reply) {
		String result = reply.readString();
		reply.recycle();
		return result;
	}

	/**
	 * Yields null when the remote side wrote a null array, since Parcel stores that as a negative
	 * length.
	 */
	private static long[] createLongArray(Parcel reply) {
		long[] result = reply.createLongArray();
		reply.recycle();
		return result;
	}

	@Override
	public void open(String path) throws RemoteException {
		Parcel data = begin();
		data.writeString(path);
		// Even without a result, the reply is still checked for an exception before being
		// recycled.
		transact(MusicPlayerStub.TRANSACTION_open, data).recycle();
	}

	@Override
	public void enqueue(long[] audioIds, int type) throws RemoteException {
		Parcel data = begin();
		// The array length is written ahead of its elements; the int after it must be read in the
		// same order.
		data.writeLongArray(audioIds);
		data.writeInt(type);
		transact(MusicPlayerStub.TRANSACTION_enqueue, data).recycle();
	}

	@Override
	public int getPlaybackState() throws RemoteException {
		return readInt(transact(MusicPlayerStub.TRANSACTION_getPlaybackState, begin()));
	}

	@Override
	public boolean isPlaybackActive() throws RemoteException {
		// Booleans travel as an int, so any nonzero value reads as true.
		return readInt(transact(MusicPlayerStub.TRANSACTION_isPlaybackActive, begin())) != 0;
	}

	@Override
	public void play() throws RemoteException {
		transact(MusicPlayerStub.TRANSACTION_play, begin()).recycle();
	}

	@Override
	public void skipTo(int position) throws RemoteException {
		Parcel data = begin();
		data.writeInt(position);
		transact(MusicPlayerStub.TRANSACTION_skipTo, data).recycle();
	}

	@Override
	public void pause() throws RemoteException {
		transact(MusicPlayerStub.TRANSACTION_pause, begin()).recycle();
	}

	@Override
	public void stop() throws RemoteException {
		transact(MusicPlayerStub.TRANSACTION_stop, begin()).recycle();
	}

	@Override
	public void next() throws RemoteException {
		transact(MusicPlayerStub.TRANSACTION_next, begin()).recycle();
	}

	@Override
	public void previous() throws RemoteException {
		transact(MusicPlayerStub.TRANSACTION_previous, begin()).recycle();
	}

	@Override
	public long getDuration() throws RemoteException {
		return readLong(transact(MusicPlayerStub.TRANSACTION_getDuration, begin()));
	}

	@Override
	public long getPosition() throws RemoteException {
		return readLong(transact(MusicPlayerStub.TRANSACTION_getPosition, begin()));
	}

	@Override
	public long getPositionAt(long position) throws RemoteException {
		Parcel data = begin();
		data.writeLong(position);
		// Sends the requested position as a long and reads back a long, so both sides must use the
		// long form.
		return readLong(transact(MusicPlayerStub.TRANSACTION_getPositionAt, data));
	}

	@Override
	public long getAudioId() throws RemoteException {
		return readLong(transact(MusicPlayerStub.TRANSACTION_getAudioId, begin()));
	}

	@Override
	public String getTitle() throws RemoteException {
		return readString(transact(MusicPlayerStub.TRANSACTION_getTitle, begin()));
	}

	@Override
	public String getArtist() throws RemoteException {
		return readString(transact(MusicPlayerStub.TRANSACTION_getArtist, begin()));
	}

	@Override
	public long getAlbumId() throws RemoteException {
		return readLong(transact(MusicPlayerStub.TRANSACTION_getAlbumId, begin()));
	}

	@Override
	public String getAlbum() throws RemoteException {
		return readString(transact(MusicPlayerStub.TRANSACTION_getAlbum, begin()));
	}

	@Override
	public long getTrackId() throws RemoteException {
		return readLong(transact(MusicPlayerStub.TRANSACTION_getTrackId, begin()));
	}

	@Override
	public long[] getQueue() throws RemoteException {
		return createLongArray(transact(MusicPlayerStub.TRANSACTION_getQueue, begin()));
	}

	@Override
	public String getPath() throws RemoteException {
		return readString(transact(MusicPlayerStub.TRANSACTION_getPath, begin()));
	}

	@Override
	public long getNextTrackId() throws RemoteException {
		return readLong(transact(MusicPlayerStub.TRANSACTION_getNextTrackId, begin()));
	}

	@Override
	public int getQueueSize() throws RemoteException {
		return readInt(transact(MusicPlayerStub.TRANSACTION_getQueueSize, begin()));
	}

	@Override
	public int getShuffleMode() throws RemoteException {
		return readInt(transact(MusicPlayerStub.TRANSACTION_getShuffleMode, begin()));
	}

	@Override
	public int getRepeatMode() throws RemoteException {
		return readInt(transact(MusicPlayerStub.TRANSACTION_getRepeatMode, begin()));
	}

	@Override
	public void dequeue(long[] audioIds, int type) throws RemoteException {
		Parcel data = begin();
		data.writeLongArray(audioIds);
		data.writeInt(type);
		transact(MusicPlayerStub.TRANSACTION_dequeue, data).recycle();
	}

	@Override
	public int getEqualizerLevel(int band, int type) throws RemoteException {
		Parcel data = begin();
		data.writeInt(band);
		data.writeInt(type);
		// Band is written before type; swapping them would send each value into the other's slot.
		return readInt(transact(MusicPlayerStub.TRANSACTION_getEqualizerLevel, data));
	}

	@Override
	public void setRepeatMode(int mode) throws RemoteException {
		Parcel data = begin();
		data.writeInt(mode);
		transact(MusicPlayerStub.TRANSACTION_setRepeatMode, data).recycle();
	}

	@Override
	public void setEqualizerBand(int band, int level) throws RemoteException {
		Parcel data = begin();
		data.writeInt(band);
		data.writeInt(level);
		// Level travels as a full int here, whatever range the receiving side accepts.
		transact(MusicPlayerStub.TRANSACTION_setEqualizerBand, data).recycle();
	}

	@Override
	public int getAudioSessionId() throws RemoteException {
		return readInt(transact(MusicPlayerStub.TRANSACTION_getAudioSessionId, begin()));
	}

	@Override
	public void removeAt(int location) throws RemoteException {
		Parcel data = begin();
		data.writeInt(location);
		transact(MusicPlayerStub.TRANSACTION_removeAt, data).recycle();
	}

	@Override
	public int getIndexOfId(long id) throws RemoteException {
		Parcel data = begin();
		data.writeLong(id);
		// Sends the id as a long and reads the index back as an int.
		return readInt(transact(MusicPlayerStub.TRANSACTION_getIndexOfId, data));
	}
}
