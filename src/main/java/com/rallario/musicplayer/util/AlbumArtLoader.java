/*
 * Loads an album's cover from the MediaStore album art provider at the requested size, or returns
 * null when no art exists. It reads the image bounds first, picks a power-of-two sample size,
 * decodes, then scales to the exact target.
 */
package com.rallario.musicplayer.util;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.FileNotFoundException;
import java.io.IOException;

public final class AlbumArtLoader {
	private static final Uri albumArtUri = Uri.parse("content://media/external/audio/albumart");

	private static final BitmapFactory.Options decodeOptions = new BitmapFactory.Options();

	public static Bitmap getAlbumArt(Context context, long anAlbumId, int aWidth, int aHeight) {
		int targetWidth = aWidth - 1;
		int targetHeight = aHeight;
		ContentResolver contentResolver = context.getContentResolver();
		Uri uri = ContentUris.withAppendedId(albumArtUri, anAlbumId);
		if (uri != null) {
			ParcelFileDescriptor fileDescriptor = null;
			Bitmap bitmap = null;
			try {
				fileDescriptor = contentResolver.openFileDescriptor(uri, "r");

				decodeOptions.inJustDecodeBounds = true;
				BitmapFactory.decodeFileDescriptor(fileDescriptor.getFileDescriptor(), null, decodeOptions);

				int sampleSize = 1;
				// The sample size doubles while both half-dimensions still exceed the target: for
				// 1000x1000 art with a 199x200 target, the check passes at 500 and at 250, giving
				// sample 4 and a 250x250 decode.
				int currentWidth = decodeOptions.outWidth >> 1;
				int currentHeight = decodeOptions.outHeight >> 1;
				while ((currentWidth > targetWidth) && (currentHeight > targetHeight)) {
					sampleSize <<= 1;
					currentWidth >>= 1;
					currentHeight >>= 1;
				}

				decodeOptions.inSampleSize = sampleSize;
				decodeOptions.inJustDecodeBounds = false;
				bitmap = BitmapFactory.decodeFileDescriptor(fileDescriptor.getFileDescriptor(), null, decodeOptions);
				if (bitmap != null) {
					// After decoding, outWidth and outHeight hold the sampled size, so any
					// mismatch is scaled to the exact target, and the larger bitmap is recycled
					// when a new one comes back.
					if ((decodeOptions.outWidth != targetWidth) || (decodeOptions.outHeight != targetHeight)) {
						Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, targetWidth, targetHeight, true);
						if (scaledBitmap != bitmap) {
							bitmap.recycle();
							bitmap = scaledBitmap;
						}
					}
				}
			} catch (FileNotFoundException e) {
				// Albums without art land here, and the method returns null.
				e.printStackTrace();
			} finally {
				if (fileDescriptor != null) {
					try {
						fileDescriptor.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
			return bitmap;
		} else {
			return null;
		}
	}
}
