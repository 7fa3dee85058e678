package host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.IBinder;
import android.os.Looper;
import android.provider.MediaStore;

import com.rallario.equalizerpro.musicplayer.MusicService;
import com.rallario.equalizerpro.service.EqualizerService;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/**
 * Host stand-in: does the part Android plays around the app when Robolectric runs it. Each host is
 * a fresh app process: it clears the app's process-wide singletons, installs the device media
 * store, creates the app's services and hands their own binders to bindService, passes started
 * intents to onStartCommand, and runs every looper until nothing is due.
 */
public final class AndroidHost {
	private static final String[] SINGLETONS = { "com.rallario.initializehelper.preference.PreferenceHelper",
			"com.rallario.musicplayer.ConnectionManager", "com.rallario.musicplayer.model.AudioItemStore",
			"com.rallario.equalizerpro.service.WakeLockManager" };

	public final Application app = RuntimeEnvironment.getApplication();
	private final Map<String, ServiceController<? extends Service>> services = new HashMap<>();
	private int startId;

	public AndroidHost() {
		try {
			for (String name : SINGLETONS) {
				Field instance = Class.forName(name).getDeclaredField("instance");
				instance.setAccessible(true);
				instance.set(null, null);
			}
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
		Robolectric.buildContentProvider(DeviceMediaStore.class).create("media");
		service(EqualizerService.class);
		service(MusicService.class);
	}

	/**
	 * The running instance of one of the app's services.
	 */
	public <T extends Service> T service(Class<T> type) {
		ServiceController<? extends Service> controller = services.get(type.getName());
		if (controller == null) {
			controller = Robolectric.buildService(type).create();
			services.put(type.getName(), controller);
			Intent intent = new Intent(app, type);
			IBinder binder = controller.get().onBind(intent);
			shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, new ComponentName(app, type), binder);
		}
		return type.cast(controller.get());
	}

	/**
	 * Delivers started intents and runs the loopers until nothing is due. Background loopers are
	 * waited on twice a round, as their work may post to one another before it reaches the main
	 * looper.
	 */
	public void settle() {
		Looper main = Looper.getMainLooper();
		boolean busy = true;
		for (int round = 0; busy && round < 100; round++) {
			busy = false;
			for (Intent intent; (intent = shadowOf(app).getNextStartedService()) != null; busy = true) {
				ServiceController<? extends Service> controller = services.get(intent.getComponent().getClassName());
				if (controller != null) {
					controller.withIntent(intent).startCommand(0, ++startId);
				}
			}
			for (int pass = 0; pass < 2; pass++) {
				for (Looper looper : ShadowLooper.getAllLoopers()) {
					if (looper != main) {
						shadowOf(looper).idle();
					}
				}
			}
			if (!shadowOf(main).isIdle()) {
				shadowOf(main).idle();
				busy = true;
			}
		}
	}

	/**
	 * Puts a song in the media store, in a genre when one is given, and gives its file to the
	 * MediaPlayer shadow so that it plays. Returns its audio id.
	 */
	public long addSong(String title, String artist, String album, String genre, int durationMs) {
		ContentResolver resolver = app.getContentResolver();
		ContentValues values = new ContentValues();
		values.put(MediaStore.Audio.Media.TITLE, title);
		values.put(MediaStore.Audio.Media.ARTIST, artist);
		values.put(MediaStore.Audio.Media.ALBUM, album);
		values.put(MediaStore.Audio.Media.DISPLAY_NAME, title + ".mp3");
		values.put(MediaStore.Audio.Media.DURATION, durationMs);
		values.put(MediaStore.Audio.Media.IS_MUSIC, 1);
		long id = ContentUris.parseId(resolver.insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, values));
		try (Cursor c = resolver.query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
				new String[] { MediaStore.Audio.Media.DATA }, "_id=?", new String[] { String.valueOf(id) }, null)) {
			c.moveToFirst();
			ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(c.getString(0)),
					new ShadowMediaPlayer.MediaInfo(durationMs, 0));
		}
		if (genre != null) {
			Uri genres = MediaStore.Audio.Genres.EXTERNAL_CONTENT_URI;
			long genreId;
			try (Cursor c = resolver.query(genres, new String[] { "_id" }, "name=?", new String[] { genre }, null)) {
				ContentValues name = new ContentValues();
				name.put("name", genre);
				genreId = c.moveToFirst() ? c.getLong(0) : ContentUris.parseId(resolver.insert(genres, name));
			}
			ContentValues member = new ContentValues();
			member.put("_id", id);
			resolver.insert(MediaStore.Audio.Genres.Members.getContentUri("external", genreId), member);
		}
		return id;
	}
}
