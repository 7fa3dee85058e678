package com.rallario.musicplayer.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.media.AudioManager;
import android.media.audiofx.Equalizer;
import android.net.Uri;
import android.os.IBinder;
import android.os.PowerManager;
import android.provider.MediaStore;

import com.rallario.musicplayer.notification.NotificationBuilder;
import com.rallario.musicplayer.remote.MusicPlayerStub;
import com.rallario.musicplayer.util.AudioQuery;

/**
 * Base of the player service: a queue of media store audio ids played one at a time through
 * MultiPlayer, with audio focus, a wake lock, command and media mount receivers, a saved queue,
 * state broadcasts and a playback notification. Subclasses supply the notification and decide
 * when it shows.
 */
public abstract class MusicPlayerService extends Service {
	static final String PLAYSTATE_CHANGED = "com.rallario.equalizerpro.playstatechanged";
	static final String META_CHANGED = "com.rallario.equalizerpro.metachanged";
	static final String QUEUE_CHANGED = "com.rallario.equalizerpro.queuechanged";
	static final String SERVICECMD = "com.rallario.equalizerpro.musicservicecommand";
	private static final int NOTIFICATION_ID = 1;
	// An idle service that nobody uses stops itself after a minute.
	private static final int IDLE_DELAY = 60000;

	/**
	 * A home-screen player widget that redraws itself on the appwidgetupdate command.
	 */
	interface AppWidgetUpdater {
		void performUpdate(MusicPlayerService service, int[] appWidgetIds);
	}

	MultiPlayer player;
	PlaybackHandler playbackHandler;
	PowerManager.WakeLock wakeLock;
	AppWidgetUpdater appWidgetProvider;
	int repeatMode;
	boolean supposedToBePlaying;
	boolean pausedByTransientFocusLoss;
	boolean serviceInUse;
	int serviceStartId = -1;
	boolean mediaMounted = true;
	int mountCount;
	int cardId;

	private StopHandler stopHandler;
	private AudioManager audioManager;
	private AudioFocusListener focusListener;
	private CommandReceiver commandReceiver;
	private MediaMountReceiver mountReceiver;
	private SharedPreferences preferences;
	private Equalizer equalizer;
	private long[] queue = new long[0];
	private int playPos = -1;
	// Details of the open track; null once it is stopped.
	private String path;
	private String title;
	private String artist;
	private String album;
	private long albumId = -1;

	protected abstract NotificationBuilder createNotificationBuilder();

	protected abstract boolean shouldShowNotification();

	/**
	 * Id of the storage card, so a queue saved on one card is not reloaded on another; -1 when
	 * the media store does not tell.
	 */
	static int getCardId(Context context) {
		int id = -1;
		try {
			Cursor c = context.getContentResolver().query(Uri.parse("content://media/external/fs_id"), null, null,
					null, null);
			if (c != null) {
				if (c.moveToFirst()) {
					id = c.getInt(0);
				}
				c.close();
			}
		} catch (Exception e) {
		}
		return id;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		preferences = getSharedPreferences("MusicPlayer", MODE_PRIVATE);
		audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
		focusListener = new AudioFocusListener(this);
		playbackHandler = new PlaybackHandler(this);
		stopHandler = new StopHandler(this);
		player = new MultiPlayer(this);
		player.setHandler(playbackHandler);
		wakeLock = ((PowerManager) getSystemService(POWER_SERVICE)).newWakeLock(PowerManager.PARTIAL_WAKE_LOCK,
				getClass().getName());
		wakeLock.setReferenceCounted(false);
		cardId = getCardId(this);
		reloadQueue();

		commandReceiver = new CommandReceiver(this);
		IntentFilter commandFilter = new IntentFilter(SERVICECMD);
		commandFilter.addAction(SERVICECMD + ".next");
		commandFilter.addAction(SERVICECMD + ".previous");
		commandFilter.addAction(SERVICECMD + ".togglepause");
		commandFilter.addAction(SERVICECMD + ".pause");
		commandFilter.addAction(SERVICECMD + ".updatenotification");
		registerReceiver(commandReceiver, commandFilter);
		mountReceiver = new MediaMountReceiver(this);
		IntentFilter mountFilter = new IntentFilter(Intent.ACTION_MEDIA_EJECT);
		mountFilter.addAction(Intent.ACTION_MEDIA_MOUNTED);
		mountFilter.addDataScheme("file");
		registerReceiver(mountReceiver, mountFilter);
		gotoIdleState();
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		serviceStartId = startId;
		gotoIdleState();
		return START_STICKY;
	}

	@Override
	public IBinder onBind(Intent intent) {
		stopHandler.removeCallbacksAndMessages(null);
		serviceInUse = true;
		return new ServiceStub(this);
	}

	@Override
	public void onRebind(Intent intent) {
		stopHandler.removeCallbacksAndMessages(null);
		serviceInUse = true;
	}

	@Override
	public boolean onUnbind(Intent intent) {
		serviceInUse = false;
		saveQueue(true);
		gotoIdleState();
		return true;
	}

	@Override
	public void onDestroy() {
		player.release();
		audioManager.abandonAudioFocus(focusListener);
		playbackHandler.removeCallbacksAndMessages(null);
		stopHandler.removeCallbacksAndMessages(null);
		unregisterReceiver(commandReceiver);
		unregisterReceiver(mountReceiver);
		wakeLock.release();
		super.onDestroy();
	}

	/**
	 * StopHandler stops the service later unless it is playing or in use by then.
	 */
	private void gotoIdleState() {
		stopHandler.removeCallbacksAndMessages(null);
		stopHandler.sendEmptyMessageDelayed(0, IDLE_DELAY);
	}

	public boolean isPlaying() {
		return supposedToBePlaying;
	}

	/**
	 * Opens the track at the queue position, reading its file and details from the media store.
	 */
	void openCurrent() {
		if (playPos < 0 || playPos >= queue.length) {
			return;
		}
		path = null;
		Cursor c = getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
				new String[] { MediaStore.Audio.Media.TITLE, MediaStore.Audio.Media.ARTIST, MediaStore.Audio.Media.ALBUM,
						MediaStore.Audio.Media.ALBUM_ID, MediaStore.Audio.Media.DATA },
				MediaStore.Audio.Media._ID + "=?", new String[] { String.valueOf(queue[playPos]) }, null);
		if (c != null) {
			if (c.moveToFirst()) {
				title = c.getString(0);
				artist = c.getString(1);
				album = c.getString(2);
				albumId = c.getLong(3);
				path = c.getString(4);
			}
			c.close();
		}
		if (path != null) {
			player.open(path);
		}
		notifyChange(META_CHANGED);
	}

	/**
	 * Opens a file that is not in the queue.
	 */
	void openFile(String aPath) {
		stop();
		queue = new long[0];
		playPos = -1;
		path = aPath;
		player.open(aPath);
		notifyChange(META_CHANGED);
	}

	/**
	 * Type 0 replaces the queue with the list and opens its first track; any other type appends
	 * the list to the queue.
	 */
	void enqueue(long[] list, int type) {
		if (type == 0 || queue.length == 0) {
			queue = list.clone();
			playPos = 0;
			openCurrent();
		} else {
			long[] longer = new long[queue.length + list.length];
			System.arraycopy(queue, 0, longer, 0, queue.length);
			System.arraycopy(list, 0, longer, queue.length, list.length);
			queue = longer;
		}
		notifyChange(QUEUE_CHANGED);
	}

	/**
	 * Removes the queue entry at index; removing the open track stops it.
	 */
	void removeAt(int index) {
		if (index < 0 || index >= queue.length) {
			return;
		}
		long[] rest = new long[queue.length - 1];
		System.arraycopy(queue, 0, rest, 0, index);
		System.arraycopy(queue, index + 1, rest, index, rest.length - index);
		queue = rest;
		if (index < playPos) {
			playPos--;
		} else if (index == playPos) {
			stop();
			playPos = Math.min(playPos, queue.length - 1);
		}
		notifyChange(QUEUE_CHANGED);
	}

	int getIndexOfId(long id) {
		for (int i = 0; i < queue.length; i++) {
			if (queue[i] == id) {
				return i;
			}
		}
		return -1;
	}

	void play() {
		audioManager.requestAudioFocus(focusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
		if (!player.isPrepared()) {
			openCurrent();
		}
		if (player.isPrepared()) {
			player.start();
			// Brings the volume back up after a duck, or from 0 after a transient focus loss.
			playbackHandler.removeMessages(PlaybackHandler.FADEOUT);
			playbackHandler.sendEmptyMessage(PlaybackHandler.FADEIN);
			if (!supposedToBePlaying) {
				supposedToBePlaying = true;
				notifyChange(PLAYSTATE_CHANGED);
			}
		}
	}

	void pause() {
		playbackHandler.removeMessages(PlaybackHandler.FADEIN);
		if (isPlaying()) {
			player.pause();
			supposedToBePlaying = false;
			gotoIdleState();
			notifyChange(PLAYSTATE_CHANGED);
		}
	}

	/**
	 * Closes the track; the queue and its position stay, and play() reopens it.
	 */
	void stop() {
		player.reset();
		path = null;
		title = null;
		artist = null;
		album = null;
		albumId = -1;
		supposedToBePlaying = false;
		gotoIdleState();
		notifyChange(PLAYSTATE_CHANGED);
	}

	/**
	 * At the end of the queue a completion ends playback, while a skip by the user goes on with
	 * the song after this one among all the songs on the device.
	 */
	void next(boolean force) {
		if (queue.length == 0) {
			return;
		}
		int position = playPos + 1;
		if (position >= queue.length) {
			if (!force) {
				supposedToBePlaying = false;
				gotoIdleState();
				notifyChange(PLAYSTATE_CHANGED);
				return;
			}
			long[] all = AudioQuery.getAudioIds(this);
			if (all == null) {
				return;
			}
			int index = 0;
			while (index < all.length && all[index] != queue[playPos]) {
				index++;
			}
			queue = all;
			position = (index + 1) % all.length;
			notifyChange(QUEUE_CHANGED);
		}
		playAt(position);
	}

	void previous() {
		if (queue.length == 0) {
			return;
		}
		playAt(playPos > 0 ? playPos - 1 : queue.length - 1);
	}

	/**
	 * Opens and plays the queue entry at position.
	 */
	void playAt(int position) {
		playPos = position;
		openCurrent();
		play();
	}

	/**
	 * Seeks within the open track, clamped to its length; -1 when no track is open.
	 */
	long seek(long position) {
		if (!player.isPrepared()) {
			return -1;
		}
		return player.seek(Math.max(0, Math.min(position, player.getDuration())));
	}

	/**
	 * Shows the subclass's notification while shouldShowNotification() holds, else removes it.
	 */
	void updateNotification() {
		if (shouldShowNotification()) {
			startForeground(NOTIFICATION_ID, createNotificationBuilder().buildNotification(this, title, artist, album));
		} else {
			stopForeground(true);
		}
	}

	/**
	 * Broadcasts a state change to the player's clients and refreshes the notification.
	 */
	void notifyChange(String what) {
		sendBroadcast(new Intent(what));
		if (QUEUE_CHANGED.equals(what)) {
			saveQueue(true);
		}
		updateNotification();
	}

	/**
	 * Stores the position, seek position and repeat mode, and with full also the queue and the
	 * card it belongs to. Nothing is stored while the card is ejected, so the state saved on eject
	 * stays.
	 */
	void saveQueue(boolean full) {
		if (!mediaMounted) {
			return;
		}
		SharedPreferences.Editor editor = preferences.edit();
		if (full) {
			StringBuilder ids = new StringBuilder();
			for (long id : queue) {
				ids.append(ids.length() == 0 ? "" : ",").append(id);
			}
			editor.putString("queue", ids.toString());
			editor.putInt("cardid", cardId);
		}
		editor.putInt("curpos", playPos);
		editor.putLong("seekpos", player.isPrepared() ? player.getPosition() : 0);
		editor.putInt("repeatmode", repeatMode);
		editor.commit();
	}

	/**
	 * Restores the saved queue of this card, opening its track at the saved position.
	 */
	void reloadQueue() {
		String ids = preferences.getString("queue", "");
		if (ids.length() == 0 || preferences.getInt("cardid", ~cardId) != cardId) {
			return;
		}
		String[] parts = ids.split(",");
		queue = new long[parts.length];
		for (int i = 0; i < parts.length; i++) {
			queue[i] = Long.parseLong(parts[i]);
		}
		playPos = Math.max(0, Math.min(preferences.getInt("curpos", 0), queue.length - 1));
		repeatMode = preferences.getInt("repeatmode", 0);
		long seekPosition = preferences.getLong("seekpos", 0);
		openCurrent();
		seek(seekPosition);
	}

	/**
	 * The card is going away: its files can no longer be played.
	 */
	void closeExternalStorageFiles() {
		stop();
		notifyChange(QUEUE_CHANGED);
		notifyChange(META_CHANGED);
	}

	private Equalizer getEqualizer() {
		if (equalizer == null) {
			equalizer = new Equalizer(0, player.getAudioSessionId());
		}
		return equalizer;
	}

	/**
	 * Serves the MusicPlayer interface to bound clients.
	 */
	static final class ServiceStub extends MusicPlayerStub {
		final MusicPlayerService service;

		ServiceStub(MusicPlayerService aService) {
			service = aService;
		}

		public void open(String path) {
			service.openFile(path);
		}

		public void enqueue(long[] audioIds, int type) {
			service.enqueue(audioIds, type);
		}

		/**
		 * 1 playing, 2 paused with a track open, 0 stopped.
		 */
		public int getPlaybackState() {
			return service.isPlaying() ? 1 : service.player.isPrepared() ? 2 : 0;
		}

		public boolean isPlaybackActive() {
			return service.isPlaying();
		}

		public void play() {
			service.play();
		}

		public void skipTo(int position) {
			if (position >= 0 && position < service.queue.length) {
				service.playAt(position);
			}
		}

		public void pause() {
			service.pause();
		}

		public void stop() {
			service.stop();
		}

		public void next() {
			service.next(true);
		}

		public void previous() {
			service.previous();
		}

		public long getDuration() {
			return service.player.isPrepared() ? service.player.getDuration() : -1;
		}

		public long getPosition() {
			return service.player.isPrepared() ? service.player.getPosition() : -1;
		}

		public long getPositionAt(long position) {
			return service.seek(position);
		}

		/**
		 * -1 unless a track of the queue is open.
		 */
		public long getAudioId() {
			return service.player.isPrepared() && service.playPos >= 0 ? service.queue[service.playPos] : -1;
		}

		public String getTitle() {
			return service.title;
		}

		public String getArtist() {
			return service.artist;
		}

		public long getAlbumId() {
			return service.albumId;
		}

		public String getAlbum() {
			return service.album;
		}

		public long getTrackId() {
			return getAudioId();
		}

		public long[] getQueue() {
			return service.queue.clone();
		}

		public String getPath() {
			return service.path;
		}

		public long getNextTrackId() {
			int next = service.playPos + 1;
			return next > 0 && next < service.queue.length ? service.queue[next] : -1;
		}

		public int getQueueSize() {
			return service.queue.length;
		}

		/**
		 * The player has no shuffle.
		 */
		public int getShuffleMode() {
			return 0;
		}

		public int getRepeatMode() {
			return service.repeatMode;
		}

		/**
		 * Removes every queue entry holding one of the ids.
		 */
		public void dequeue(long[] audioIds, int type) {
			for (long id : audioIds) {
				for (int i = service.getIndexOfId(id); i >= 0; i = service.getIndexOfId(id)) {
					service.removeAt(i);
				}
			}
		}

		/**
		 * Level of a band of the player's own equalizer, in millibels.
		 */
		public int getEqualizerLevel(int band, int type) {
			return service.getEqualizer().getBandLevel((short) band);
		}

		public void setRepeatMode(int mode) {
			service.repeatMode = mode;
		}

		public void setEqualizerBand(int band, int level) {
			service.getEqualizer().setBandLevel((short) band, (short) level);
		}

		public int getAudioSessionId() {
			return service.player.getAudioSessionId();
		}

		public void removeAt(int location) {
			service.removeAt(location);
		}

		public int getIndexOfId(long id) {
			return service.getIndexOfId(id);
		}
	}
}
