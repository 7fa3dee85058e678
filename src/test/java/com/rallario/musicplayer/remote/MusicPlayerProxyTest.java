/*
 * Checks that each MusicPlayer method gives the same result and the same recorded side effects
 * whether it is called directly on a stub or through what MusicPlayerStub.asInterface returns for
 * a binder with no local interface. RemoteBinder hides the local interface and forwards
 * transactions, so every call is marshalled into parcels and back. Reflection walks the declared
 * methods, and each one is invoked on both sides with the same type-driven arguments.
 */
package com.rallario.musicplayer.remote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Binder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MusicPlayerProxyTest {
	/**
	 * Each getter returns a fixed value distinct from the others, several above the int range, so
	 * a reply sent to the wrong method or narrowed to int shows up as a mismatch. Void methods log
	 * their name and arguments.
	 */
	static final class RecordingPlayer extends MusicPlayerStub {
		final List<String> calls = new ArrayList<>();

		/**
		 * deepToString lets array arguments compare by content. For example, enqueue logs
		 * "enqueue[[4, 5, 6], 4]", since its int sits at index 1 and gets 1 + 3.
		 */
		private void call(String name, Object... args) {
			calls.add(name + Arrays.deepToString(args));
		}

		public void open(String path) { call("open", path); }
		public void enqueue(long[] ids, int type) { call("enqueue", ids, type); }
		public int getPlaybackState() { return 3; }
		public boolean isPlaybackActive() { return true; }
		public void play() { call("play"); }
		public void skipTo(int position) { call("skipTo", position); }
		public void pause() { call("pause"); }
		public void stop() { call("stop"); }
		public void next() { call("next"); }
		public void previous() { call("previous"); }
		public long getDuration() { return 5000000001L; }
		public long getPosition() { return 5000000002L; }
		/**
		 * Doubling the argument proves that the long arrives intact: 5000000017 comes back as
		 * 10000000034.
		 */
		public long getPositionAt(long position) { return position * 2; }
		public long getAudioId() { return 5000000003L; }
		public String getTitle() { return "title"; }
		public String getArtist() { return "artist"; }
		public long getAlbumId() { return 5000000004L; }
		public String getAlbum() { return "album"; }
		public long getTrackId() { return 5000000005L; }
		public long[] getQueue() { return new long[] { 7, 8, 9 }; }
		public String getPath() { return "/path"; }
		public long getNextTrackId() { return 5000000006L; }
		public int getQueueSize() { return 11; }
		public int getShuffleMode() { return 12; }
		public int getRepeatMode() { return 13; }
		public void dequeue(long[] ids, int type) { call("dequeue", ids, type); }
		/**
		 * With the arguments (3, 4), this returns 304, which shows that both ints arrive in order.
		 */
		public int getEqualizerLevel(int band, int type) { return band * 100 + type; }
		public void setRepeatMode(int mode) { call("setRepeatMode", mode); }
		public void setEqualizerBand(int band, int level) { call("setEqualizerBand", band, level); }
		public int getAudioSessionId() { return 14; }
		public void removeAt(int location) { call("removeAt", location); }
		/**
		 * 5000000017 − 5000000000 returns 17.
		 */
		public int getIndexOfId(long id) { return (int) (id - 5000000000L); }
	}

	/** A binder of another process: no local interface, calls arrive as parcels. */
	static final class RemoteBinder extends Binder {
		final Binder target;

		RemoteBinder(Binder target) {
			this.target = target;
		}

		/**
		 * With no local interface, asInterface cannot hand back the stub itself; the test checks
		 * that the result is not a MusicPlayerStub.
		 */
		@Override
		public IInterface queryLocalInterface(String descriptor) {
			return null;
		}

		/**
		 * Forwarding to the real stub's transact makes the proxy write the parcel, the stub read
		 * it and write the reply, and the proxy read the reply back.
		 */
		@Override
		protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
			return target.transact(code, data, reply, flags);
		}
	}

	/**
	 * An int parameter gets its index plus 3, so two ints in one method differ. A long gets
	 * 5000000017 and a String gets a path. Every other type gets a long array, so only these four
	 * parameter types are supported.
	 */
	private static Object[] arguments(Method method) {
		Class<?>[] types = method.getParameterTypes();
		Object[] args = new Object[types.length];
		for (int i = 0; i < types.length; i++) {
			Class<?> t = types[i];
			args[i] = t == int.class ? (Object) (i + 3) : t == long.class ? (Object) 5000000017L
					: t == String.class ? (Object) "/sdcard/a.mp3" : (Object) new long[] { 4, 5, 6 };
		}
		return args;
	}

	@Test
	public void everyCallThroughTheProxyMatchesTheDirectCall() throws Exception {
		RecordingPlayer direct = new RecordingPlayer();
		RecordingPlayer remote = new RecordingPlayer();
		MusicPlayer proxy = MusicPlayerStub.asInterface(new RemoteBinder(remote));
		assertFalse(proxy instanceof MusicPlayerStub);
		int count = 0;
		// Each method runs on both players in the same step, so the two call logs grow in the same
		// order whatever order getDeclaredMethods returns.
		for (Method method : MusicPlayer.class.getDeclaredMethods()) {
			Object[] args = arguments(method);
			Object expected = method.invoke(direct, args);
			Object actual = method.invoke(proxy, args);
			String name = method.getName();
			// Arrays need Arrays.equals, because equals on arrays compares identity.
			if (expected instanceof long[]) {
				assertTrue(name, Arrays.equals((long[]) expected, (long[]) actual));
			} else {
				assertEquals(name, expected, actual);
			}
			// Comparing the logs after each method pins a lost or altered void call to that
			// method's name.
			assertEquals(name, direct.calls, remote.calls);
			count++;
		}
		// Pins the interface at 32 declared methods, so adding or removing one fails here.
		assertEquals(32, count);
	}
}
