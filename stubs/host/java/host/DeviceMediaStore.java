package host;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Environment;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.fakes.FakeMediaProvider;

/**
 * Host stand-in for the device's media store at authority "media". Audio rows go to Robolectric's
 * own media provider; what that provider does not serve is kept here: genres and their members,
 * album art files by album id, and the storage volume's id (fs_id).
 */
public class DeviceMediaStore extends ContentProvider {
	private ContentProvider files;
	private SQLiteDatabase db;

	@Override
	public boolean onCreate() {
		files = Robolectric.buildContentProvider(FakeMediaProvider.class).create("host.files").get();
		db = SQLiteDatabase.create(null);
		db.execSQL("CREATE TABLE genres(_id INTEGER PRIMARY KEY, name TEXT)");
		db.execSQL("CREATE TABLE members(_id INTEGER, genre_id INTEGER)");
		db.execSQL("CREATE TABLE albumart(album_id INTEGER PRIMARY KEY, _data TEXT)");
		return true;
	}

	/**
	 * The table this stand-in keeps for the uri, or null for what Robolectric's provider serves.
	 * Paths: external/audio/genres, external/audio/genres/#/members, external/audio/albumart.
	 */
	private static String table(Uri uri) {
		List<String> path = uri.getPathSegments();
		if (path.size() >= 3 && path.get(1).equals("audio") && path.get(2).equals("genres")) {
			return path.size() == 5 ? "members" : "genres";
		}
		return path.size() >= 3 && path.get(2).equals("albumart") ? "albumart" : null;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		String table = table(uri);
		if ("members".equals(table)) {
			List<String> args = new ArrayList<>(List.of(uri.getPathSegments().get(3)));
			args.addAll(Arrays.asList(selectionArgs == null ? new String[0] : selectionArgs));
			return db.query(table, projection, "genre_id=?" + (selection == null ? "" : " AND (" + selection + ")"),
					args.toArray(new String[0]), null, null, sortOrder);
		}
		if (table != null) {
			return db.query(table, projection, selection, selectionArgs, null, null, sortOrder);
		}
		if (uri.getPathSegments().contains("fs_id")) {
			MatrixCursor volume = new MatrixCursor(new String[] { "fsid" });
			volume.addRow(new Object[] { Environment.getExternalStorageDirectory().getPath().hashCode() });
			return volume;
		}
		return files.query(uri, projection, selection, selectionArgs, sortOrder);
	}

	/**
	 * A member row is the audio id under _id; an album art row is the art file under _data.
	 */
	@Override
	public Uri insert(Uri uri, ContentValues values) {
		String table = table(uri);
		if (table == null) {
			return files.insert(uri, values);
		}
		if ("members".equals(table)) {
			values = new ContentValues(values);
			values.put("genre_id", Long.parseLong(uri.getPathSegments().get(3)));
		}
		return ContentUris.withAppendedId(uri, db.insert(table, null, values));
	}

	@Override
	public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
		if (!"albumart".equals(table(uri))) {
			return files.openFile(uri, mode);
		}
		try (Cursor c = db.query("albumart", new String[] { "_data" }, "album_id=?",
				new String[] { uri.getLastPathSegment() }, null, null, null)) {
			if (!c.moveToFirst()) {
				throw new FileNotFoundException("No album art for " + uri);
			}
			return ParcelFileDescriptor.open(new File(c.getString(0)), ParcelFileDescriptor.MODE_READ_ONLY);
		}
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		return files.update(uri, values, selection, selectionArgs);
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		return files.delete(uri, selection, selectionArgs);
	}

	@Override
	public String getType(Uri uri) {
		return files.getType(uri);
	}
}
