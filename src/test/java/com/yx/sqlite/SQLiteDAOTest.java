/*
 * Tests an annotation-driven SQLite layer. An open helper builds tables from the classes it lists.
 * SQLiteDAO inserts, selects, updates and deletes, both directly and with a listener. ParcelHelper
 * copies private fields through a Parcel, and ClassParser builds content URIs. Async operations
 * run on a shared "sqlite background thread", so the tests idle every looper, with the main looper
 * last, before checking the callbacks.
 */
package com.yx.sqlite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.os.Parcel;
import android.os.Parcelable;

import com.rallario.equalizerpro.db.Preset;
import com.rallario.equalizerpro.db.Settings;
import com.rallario.equalizerpro.db.TempPreset;
import com.yx.sqlite.annotation.TableInfo;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class SQLiteDAOTest {
	/**
	 * Opens "dao.db" at the given version and maps Preset and TempPreset to tables; reopening it
	 * at a higher version leaves the Preset table empty.
	 */
	static class Helper extends SQLiteOpenHelper {
		Helper(int version) {
			super(RuntimeEnvironment.getApplication(), "dao.db", null, version);
		}

		@Override
		public Class<?>[] getClassesToTables() {
			return new Class<?>[] { Preset.class, TempPreset.class };
		}
	}

	/**
	 * Records each listener callback by name, in the order they arrive.
	 */
	static class Calls extends ArrayList<String> implements SQLiteDAO.SQLiteDAOListener {
		public void onSelectAllDone(ArrayList objects) {
			add("selectAll");
		}

		public void onDeleteDone() {
			add("delete");
		}

		public void onInsertDone() {
			add("insert");
		}

		public void onDeleteAllDone() {
			add("deleteAll");
		}

		public void onUpdateDone() {
			add("update");
		}
	}

	/**
	 * The empty table name makes the Song class name the table name in its URI; the class serves
	 * only the parcel and URI tests.
	 */
	@TableInfo(name = "", authority = "media")
	static class Song implements Parcelable {
		public static final Creator<Song> CREATOR = new Creator<Song>() {
			public Song createFromParcel(Parcel in) {
				Song song = new Song();
				ParcelHelper.readFromParcel(song, in);
				return song;
			}

			public Song[] newArray(int size) {
				return new Song[size];
			}
		};
		private String title;
		private long id;

		public int describeContents() {
			return 0;
		}

		public void writeToParcel(Parcel dest, int flags) {
			ParcelHelper.writeToParcel(this, dest, flags);
		}
	}

	/**
	 * Idles every looper, then the main looper again, so results posted back from background work
	 * are delivered.
	 */
	static void settle() {
		for (Looper looper : ShadowLooper.getAllLoopers()) {
			shadowOf(looper).idle();
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	static int daoThreads() {
		int n = 0;
		for (Thread t : Thread.getAllStackTraces().keySet()) {
			n += t.getName().equals("sqlite background thread") ? 1 : 0;
		}
		return n;
	}

	@Test
	public void tablesComeFromAnnotationsIncludingSuperclassFields() {
		SQLiteDatabase db = new Helper(1).getWritableDatabase();
		Cursor c = db.rawQuery("SELECT * FROM TempPreset", null);
		// TempPreset's table must hold its own actualId column as well as _id, title, F60 and
		// is_system.
		assertTrue(Arrays.asList(c.getColumnNames()).containsAll(Arrays.asList("actualId", "_id", "title", "F60", "is_system")));
		c.close();
		new SQLiteDAO(db).insert(new Preset("Kept", 1, 2, 3, 4, 5, 6, 7, true));
		db.close();
		// After reopening at version 2, the row stored at version 1 is gone.
		db = new Helper(2).getWritableDatabase();
		assertTrue(new SQLiteDAO(db).selectAll(Preset.class).isEmpty());
	}

	@Test
	public void insertSelectUpdateDeleteAndAsyncListener() {
		SQLiteDAO dao = new SQLiteDAO(new Helper(1).getWritableDatabase());
		Preset first = new Preset("First", 1, 2, 3, 4, 5, 6, 7, true);
		dao.insert(first);
		// Insert writes the new row id back into the object, starting at 1.
		assertEquals(1, first.getId());
		first.setTitle("Renamed");
		dao.update(first);
		Preset read = (Preset) dao.selectAll(Preset.class).get(0);
		assertEquals("Renamed", read.getTitle());
		// The fifth number passed to the constructor (5) comes back as F14k.
		assertEquals(5, read.getF14k());
		assertTrue(read.isSystem());

		final ArrayList<String> calls = new ArrayList<>();
		Preset second = new Preset("Second", 0, 0, 0, 0, 0, 0, 0, false);
		dao.insert(second, new SQLiteDAO.SQLiteDAOListener() {
			public void onSelectAllDone(ArrayList objects) {
			}

			public void onDeleteDone() {
			}

			public void onInsertDone() {
				// Records whether the callback ran on the main looper; "insert true" is the
				// expected result.
				calls.add("insert " + Looper.myLooper().equals(Looper.getMainLooper()));
			}

			public void onDeleteAllDone() {
			}

			public void onUpdateDone() {
			}
		});
		// The background looper does the insert, and then the main looper delivers onInsertDone.
		for (Looper looper : ShadowLooper.getAllLoopers()) {
			shadowOf(looper).idle();
		}
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(Arrays.asList("insert true"), calls);
		// The async insert also sets the object's id, here 2.
		assertEquals(2, second.getId());
		dao.delete(first);
		assertEquals(1, dao.selectAll(Preset.class).size());
		dao.deleteAll(Preset.class);
		assertTrue(dao.selectAll(Preset.class).isEmpty());
	}

	@Test
	public void failedAsyncCallsReportNoDone() {
		SQLiteDAO dao = new SQLiteDAO(new Helper(1).getWritableDatabase());
		Preset kept = new Preset("Kept", 0, 0, 0, 0, 0, 0, 0, false);
		dao.insert(kept);
		Calls calls = new Calls();
		// Settings has no table in this database
		dao.insert(new Settings("key", 1), calls);
		// Every operation on Settings fails, so only the two later operations on kept may report,
		// in the order they were sent.
		dao.update(new Settings("key", 2), calls);
		dao.delete(new Settings("key", 2), calls);
		dao.deleteAll(Settings.class, calls);
		dao.update(kept, calls);
		dao.delete(kept, calls);
		settle();
		assertEquals(Arrays.asList("update", "delete"), calls);
	}

	@Test
	public void nullTextClearsTheColumn() {
		SQLiteDAO dao = new SQLiteDAO(new Helper(1).getWritableDatabase());
		Preset preset = new Preset("Named", 0, 0, 0, 0, 0, 0, 0, false);
		dao.insert(preset);
		// Updating with a null title must store SQL NULL rather than keep the old text.
		preset.setTitle(null);
		dao.update(preset);
		assertNull(((Preset) dao.selectAll(Preset.class).get(0)).getTitle());
	}

	@Test
	public void parcelKeepsPrivateFields() {
		// title and id are private and have no accessors, so reading them back after rewinding
		// with setDataPosition(0) shows that ParcelHelper copies private fields.
		Song song = new Song();
		song.title = "Intro";
		song.id = 7;
		Parcel parcel = Parcel.obtain();
		song.writeToParcel(parcel, 0);
		parcel.setDataPosition(0);
		Song read = Song.CREATOR.createFromParcel(parcel);
		assertEquals("Intro", read.title);
		assertEquals(7, read.id);
	}

	@Test
	public void uriFallsBackToTheTableName() {
		// Song gets authority "media" and its class name as the table name; Calls has no TableInfo
		// and gets only its class name.
		assertEquals("content://media/Song", ClassParser.getUri(Song.class).toString());
		assertEquals("content://Calls", ClassParser.getUri(Calls.class).toString());
	}

	@Test
	public void daosShareOneBackgroundThread() {
		// The first DAO may start the background thread, but the thread count must not grow as
		// more DAOs are created.
		SQLiteDatabase db = new Helper(1).getWritableDatabase();
		new SQLiteDAO(db);
		int before = daoThreads();
		new SQLiteDAO(db);
		new SQLiteDAO(db);
		assertEquals(before, daoThreads());
	}
}
