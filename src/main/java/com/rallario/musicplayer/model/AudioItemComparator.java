/*
 * Orders audio items by title with the shared locale collator, breaking ties by artist, or by
 * album when an artist is missing.
 */
package com.rallario.musicplayer.model;

import java.util.Comparator;

public final class AudioItemComparator implements Comparator {
	private static int compareItems(AudioItem anAudioItem1, AudioItem anAudioItem2) {
		int result = 0;
		try {
			result = ComparatorProvider.collator.compare(anAudioItem1.getTitle(), anAudioItem2.getTitle());
			// On a title tie, artists decide if both are present; otherwise albums decide if both
			// are present, else the pair stays equal.
			if (result == 0 && anAudioItem1.getArtist() != null && anAudioItem2.getArtist() != null) {
				result = ComparatorProvider.collator.compare(anAudioItem1.getArtist(), anAudioItem2.getArtist());
			} else if (result == 0 && anAudioItem1.getAlbum() != null && anAudioItem2.getAlbum() != null) {
				result = ComparatorProvider.collator.compare(anAudioItem1.getAlbum(), anAudioItem2.getAlbum());
			}
		} catch (Exception e) {
			// Any exception, such as a null title reaching the collator, makes the pair compare
			// equal rather than aborting the sort.
			e.printStackTrace();
			result = 0;
		}
		return result;
	}

	@Override
	public final int compare(Object anAudioItem1, Object anAudioItem2) {
		return compareItems((AudioItem) anAudioItem1, (AudioItem) anAudioItem2);
	}
}
