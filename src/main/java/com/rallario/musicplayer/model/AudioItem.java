/*
 * Holds one audio track read from the external MediaStore audio table, where each annotated field
 * is tied to the named column and the cover bitmap is set from outside, by album id, once the item
 * store has loaded the row. Display strings for duration, file format and size are built from the
 * raw fields on first request and cached, so they keep the values present at that first call.
 */
package com.rallario.musicplayer.model;

import android.graphics.Bitmap;
import android.provider.MediaStore;

import com.yx.sqlite.annotation.ColumnInfo;
import com.yx.sqlite.annotation.ColumnInfo.Type;
import com.yx.sqlite.annotation.TableInfo;

import java.text.DecimalFormat;

@TableInfo(authority = MediaStore.AUTHORITY, name = "external/audio/media")
public class AudioItem {
	@ColumnInfo(isPrimaryKey = true, name = MediaStore.Audio.AudioColumns._ID, type = Type.LONG)
	protected long mId;
	@ColumnInfo(name = MediaStore.Audio.AudioColumns.TITLE, type = Type.TEXT)
	protected String mTitle;
	@ColumnInfo(name = MediaStore.Audio.AudioColumns.ARTIST, type = Type.TEXT)
	protected String mArtist;
	@ColumnInfo(name = MediaStore.Audio.AudioColumns.ALBUM, type = Type.TEXT)
	protected String mAlbum;
	@ColumnInfo(name = MediaStore.Audio.AudioColumns.ALBUM_ID, type = Type.LONG)
	protected long mAlbumId;
	@ColumnInfo(name = MediaStore.Audio.AudioColumns.YEAR, type = Type.INTEGER)
	protected int mYear;
	@ColumnInfo(name = MediaStore.Audio.AudioColumns.DATA, type = Type.TEXT)
	protected String mData;
	/**
	 * Duration in milliseconds, as getDurationStr divides it by 1000 before splitting it into
	 * hours, minutes and seconds.
	 */
	@ColumnInfo(name = MediaStore.Audio.AudioColumns.DURATION, type = Type.FLOAT)
	protected float mDuration;
	/**
	 * Size in bytes; getSizeStr shows a negative value as unknown.
	 */
	@ColumnInfo(name = MediaStore.Audio.AudioColumns.SIZE, type = Type.FLOAT)
	protected float mSize = 0f;

	/**
	 * Not mapped to a column; stays null until setCover is called.
	 */
	protected Bitmap mCover;
	/**
	 * Lazily built display strings; null means not yet computed.
	 */
	protected String mTimeStr;
	protected String mFileFormat;
	protected String mSizeStr;

	public String getAlbum() {
		return mAlbum;
	}

	public long getAlbumId() {
		return mAlbumId;
	}

	public String getArtist() {
		return mArtist;
	}

	public Bitmap getCover() {
		return mCover;
	}

	public String getData() {
		return mData;
	}

	public float getDuration() {
		return mDuration;
	}

	public String getDurationStr() {
		// Hours are left out when zero and every other part is padded to two digits: 3725000 ms
		// gives 3725 s, so 1 h, 2 min, 5 s and "01:02:05", while 185000 ms gives "03:05".
		if (mTimeStr == null) {
			float sec = mDuration / 1000f;
			int hour = (int) (sec / 3600);
			int min = (int) (sec % 3600 / 60);
			int second = (int) (sec % 60);
			StringBuilder sb = new StringBuilder();

			if (hour <= 0) {
				sb.append("");
			} else if (hour >= 10) {
				sb.append(hour + ":");
			} else {
				sb.append("0" + hour + ":");
			}

			if (min <= 0) {
				sb.append("00:");
			} else if (min >= 10) {
				sb.append(min + ":");
			} else {
				sb.append("0" + min + ":");
			}

			if (second <= 0) {
				sb.append("00");
			} else if (second >= 10) {
				sb.append(second);
			} else {
				sb.append("0" + second);
			}
			mTimeStr = sb.toString();
		}
		return mTimeStr;
	}

	public String getFileFormat() {
		if (mFileFormat == null) {
			// With no dot in the path, lastIndexOf returns -1 and the whole path, lowercased,
			// becomes the format; "/music/Song.MP3" yields "mp3". mData must be set first or this
			// throws.
			int start = mData.lastIndexOf('.');
			mFileFormat = mData.substring(start + 1).toLowerCase();
		}
		return mFileFormat;
	}

	public long getId() {
		return mId;
	}

	public float getSize() {
		return mSize;
	}

	public String getSizeStr() {
		if (mSizeStr == null) {
			// Sizes above one megabyte show in MB, others in KB, both with two decimals: 1572864
			// bytes gives "1.50MB", while 512000 bytes is 0.488 MB, so "500.00KB"; a negative size
			// gives "unknown".
			float mb = mSize / (1024 * 1024);
			if (mb > 1) {
				DecimalFormat df = new DecimalFormat("##0.00");
				mSizeStr = df.format(mb) + "MB";
			} else if (mb >= 0) {
				DecimalFormat df = new DecimalFormat("##0.00");
				mSizeStr = df.format(mb * 1024) + "KB";
			} else {
				mSizeStr = "unknown";
			}
		}
		return mSizeStr;
	}

	public String getTitle() {
		return mTitle;
	}

	public int getYear() {
		return mYear;
	}

	public void setAlbum(String anAlbum) {
		this.mAlbum = anAlbum;
	}

	public void setAlbumId(long anAlbumId) {
		this.mAlbumId = anAlbumId;
	}

	public void setArtist(String anArtist) {
		this.mArtist = anArtist;
	}

	public void setCover(Bitmap aCover) {
		this.mCover = aCover;
	}

	public void setData(String aData) {
		this.mData = aData;
	}

	public void setDuration(float aDuration) {
		this.mDuration = aDuration;
	}

	public void setId(long anId) {
		this.mId = anId;
	}

	public void setSize(float aSize) {
		this.mSize = aSize;
	}

	public void setTitle(String aTitle) {
		this.mTitle = aTitle;
	}

	public void setYear(int aYear) {
		this.mYear = aYear;
	}

	@Override
	public String toString() {
		// Lists the column-backed values one per line without field names; album id, cover and the
		// cached strings are left out.
		StringBuilder buffer = new StringBuilder();
		buffer.append("AudioItem {");
		buffer.append("\n    ").append(mId);
		buffer.append("\n    ").append(mTitle);
		buffer.append("\n    ").append(mArtist);
		buffer.append("\n    ").append(mAlbum);
		buffer.append("\n    ").append(mYear);
		buffer.append("\n    ").append(mData);
		buffer.append("\n    ").append(mDuration);
		buffer.append("\n    ").append(mSize);
		buffer.append("\n}");
		return buffer.toString();
	}
}
