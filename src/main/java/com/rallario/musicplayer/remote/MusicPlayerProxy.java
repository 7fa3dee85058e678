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
	private final IBinder remote;

	MusicPlayerProxy(IBinder remote) {
		this.remote = remote;
	}

	@Override
	public IBinder asBinder() {
		return remote;
	}

	private static Parcel begin() {
		Parcel data = Parcel.obtain();
		data.writeInterfaceToken(MusicPlayerStub.DESCRIPTOR);
		return data;
	}

	/**
	 * Returns the reply, positioned after the exception header; the caller recycles it.
	 */
	private Parcel transact(int code, Parcel data) throws RemoteException {
		Parcel reply = Parcel.obtain();
		try {
			remote.transact(code, data, reply, 0);
			reply.readException();
		} catch (RemoteException | RuntimeException e) {
			reply.recycle();
			throw e;
		} finally {
			data.recycle();
		}
		return reply;
	}

	@Override
	public void open(String path) throws RemoteException {
		Parcel data = begin();
		data.writeString(path);
		transact(MusicPlayerStub.TRANSACTION_open, data).recycle();
	}

	@Override
	public void enqueue(long[] audioIds, int type) throws RemoteException {
		Parcel data = begin();
		data.writeLongArray(audioIds);
		data.writeInt(type);
		transact(MusicPlayerStub.TRANSACTION_enqueue, data).recycle();
	}

	@Override
	public int getPlaybackState() throws RemoteException {
		Parcel data = begin();
		Parcel reply = transact(MusicPlayerStub.TRANSACTION_getPlaybackState, data);
		int result = reply.readInt();
		reply.recycle();
		return result;
	}

	@Override
	public boolean isPlaybackActive() throws RemoteException {
		Parcel data = begin();
		Parcel reply = transact(MusicPlayerStub.TRANSACTION_isPlaybackActive, data);
		boolean result = reply.readInt() != 0;
		reply.recycle();
		return result;
	}

	@Override
	public void play() throws RemoteException {
		Parcel data = begin();
		transact(MusicPlayerStub.TRANSACTION_play, data).recycle();
	}

	@Override
	public void skipTo(int position) throws RemoteException {
		Parcel data = begin();
		data.writeInt(position);
		transact(MusicPlayerStub.TRANSACTION_skipTo, data).recycle();
	}

	@Override
	public void pause() throws RemoteException {
		Parcel data = begin();
		transact(MusicPlayerStub.TRANSACTION_pause, data).recycle();
	}

	@Override
	public void stop() throws RemoteException {
		Parcel data = begin();
		transact(MusicPlayerStub.TRANSACTION_stop, data).recycle();
	}

	@Override
	public void next() throws RemoteException {
		Parcel data = begin();
		transact(MusicPlayerStub.TRANSACTION_next, data).recycle();
	}

	@Override
	public void previous() throws RemoteException {
		Parcel data = begin();
		transact(MusicPlayerStub.TRANSACTION_previous, data).recycle();
	}

	@Override
	public long getDuration() throws RemoteException {
		Parcel data = begin();
		Parcel reply = transact(MusicPlayerStub.TRANSACTION_getDuration, data);
		long result = reply.readLong();
		reply.recycle();
		return result;
	}

	@Override
	public long getPosition() throws RemoteException {
		Parcel data = begin();
		Parcel reply = transact(MusicPlayerStub.TRANSACTION_getPosition, data);
		long result = reply.readLong();
		reply.recycle();
		return result;
	}

	@Override
	public long getPositionAt(long position) throws RemoteException {
		Parcel data = begin();
		data.writeLong(position);
		Parcel reply = transact(MusicPlayerStub.TRANSACTION_getPositionAt, data);
		long result = reply.readLong();
		reply.recycle();
		return result;
	}

	@Override
	public long getAudioId() throws RemoteException {
		Parcel data = begin();
		Parcel reply = transact(MusicPlayerStub.TRANSACTION_getAudioId, data);
		long result = reply.readLong();
		reply.recycle();
		return result;
	}

	@Override
	public String getTitle() throws RemoteException {
		Parcel data = begin();
		Parcel reply = transact(MusicPlayerStub.TRANSACTION_getTitle, data);
		String result = reply.readString();
		reply.recycle();
		return result;
	}

	@Override
	public String getArtist() throws RemoteException {
		Parcel data = begin();
		Parcel reply = transact(MusicPlayerStub.TRANSACTION_getArtist, data);
		String result = reply.readString();
		reply.recycle();
		return result;
	}

	@Override
	public long getAlbumId() throws RemoteException {
		Parcel data = begin();
		Parcel reply = transact(MusicPlayerStub.TRANSACTION_getAlbumId, data);
		long result = reply.readLong();
		reply.recycle();
		return result;
	}

	@Override
	public String getAlbum() throws RemoteException {
		Parcel data = begin();
		Parcel reply = transact(MusicPlayerStub.TRANSACTION_getAlbum, data);
		String result = reply.readString();
		reply.recycle();
		return result;
	}

	@Override
	public long getTrackId() throws RemoteException {
		Parcel data = begin();
		Parcel reply = transact(MusicPlayerStub.TRANSACTION_getTrackId, data);
		long result = reply.readLong();
		reply.recycle();
		return result;
	}

	@Override
	public long[] getQueue() throws RemoteException {
		Parcel data = begin();
		Parcel reply = transact(MusicPlayerStub.TRANSACTION_getQueue, data);
		long[] result = reply.createLongArray();
		reply.recycle();
		return result;
	}

	@Override
	public String getPath() throws RemoteException {
		Parcel data = begin();
		Parcel reply = transact(MusicPlayerStub.TRANSACTION_getPath, data);
		String result = reply.readString();
		reply.recycle();
		return result;
	}

	@Override
	public long getNextTrackId() throws RemoteException {
		Parcel data = begin();
		Parcel reply = transact(MusicPlayerStub.TRANSACTION_getNextTrackId, data);
		long result = reply.readLong();
		reply.recycle();
		return result;
	}

	@Override
	public int getQueueSize() throws RemoteException {
		Parcel data = begin();
		Parcel reply = transact(MusicPlayerStub.TRANSACTION_getQueueSize, data);
		int result = reply.readInt();
		reply.recycle();
		return result;
	}

	@Override
	public int getShuffleMode() throws RemoteException {
		Parcel data = begin();
		Parcel reply = transact(MusicPlayerStub.TRANSACTION_getShuffleMode, data);
		int result = reply.readInt();
		reply.recycle();
		return result;
	}

	@Override
	public int getRepeatMode() throws RemoteException {
		Parcel data = begin();
		Parcel reply = transact(MusicPlayerStub.TRANSACTION_getRepeatMode, data);
		int result = reply.readInt();
		reply.recycle();
		return result;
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
		Parcel reply = transact(MusicPlayerStub.TRANSACTION_getEqualizerLevel, data);
		int result = reply.readInt();
		reply.recycle();
		return result;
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
		transact(MusicPlayerStub.TRANSACTION_setEqualizerBand, data).recycle();
	}

	@Override
	public int getAudioSessionId() throws RemoteException {
		Parcel data = begin();
		Parcel reply = transact(MusicPlayerStub.TRANSACTION_getAudioSessionId, data);
		int result = reply.readInt();
		reply.recycle();
		return result;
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
		Parcel reply = transact(MusicPlayerStub.TRANSACTION_getIndexOfId, data);
		int result = reply.readInt();
		reply.recycle();
		return result;
	}
}
