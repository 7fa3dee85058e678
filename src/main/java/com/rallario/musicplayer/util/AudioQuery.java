/*
 * Queries the external MediaStore for the ids of rows flagged as music.
 */
package com.rallario.musicplayer.util;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.BaseColumns;
import android.provider.MediaStore;

public final class AudioQuery {

	/**
	 * Returns null when there is no content resolver or the provider throws
	 * UnsupportedOperationException, so callers must check for null.
	 */
	private static Cursor queryCursor(Context context, Uri uri, String[] projection, String selection) {
		Cursor c = null;
		try {
			ContentResolver r = context.getContentResolver();
			if (r != null) {
				c = r.query(uri, projection, selection, null, null);
			}
		} catch (UnsupportedOperationException ex) {
		}
		return c;
	}

	/*
	 * returns the ids of all the music files in the external media store, or null if there are none
	 */
	public static long[] getAudioIds(Context context) {
		Cursor cursor = queryCursor(context, MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, new String[] { BaseColumns._ID }, "is_music=1");
		try {
			// A missing cursor and an empty result both give null, never an empty array; the
			// finally block closes the cursor on every path, including the early return.
			if (cursor != null && cursor.getCount() != 0) {
				int length = cursor.getCount();
				long[] list = new long[length];
				for (int i = 0; i < length; i++) {
					cursor.moveToNext();
					list[i] = cursor.getLong(0);
				}
				return list;
			}
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return null;
	}
}
