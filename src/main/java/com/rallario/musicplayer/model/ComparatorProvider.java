/*
 * Hands out a single AudioItemComparator held only weakly, so it can be collected when unused and
 * is rebuilt on the next request; the collator follows the default locale.
 */
package com.rallario.musicplayer.model;

import java.lang.ref.WeakReference;
import java.text.Collator;
import java.util.Comparator;

public final class ComparatorProvider {

	private static WeakReference cachedComparator;
	static final Collator collator = Collator.getInstance();

	public static Comparator getComparator() {
		Comparator comparator = (cachedComparator == null) ? null : (Comparator) cachedComparator.get();
		if (comparator == null) {
			comparator = new AudioItemComparator();
			cachedComparator = new WeakReference(comparator);
		}
		return comparator;
	}

}
