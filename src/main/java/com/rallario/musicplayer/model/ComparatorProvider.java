package com.rallario.musicplayer.model;

import java.lang.ref.WeakReference;
import java.text.Collator;
import java.util.Comparator;

/**
 * Shares one Collator in the default locale for ordering text.
 */
public final class ComparatorProvider {

	/**
	 * Held weakly so the comparator can be collected between sorts and rebuilt on demand.
	 */
	private static WeakReference cachedComparator;
	static final Collator collator = Collator.getInstance();

	public static Comparator getComparator() {
		if ((cachedComparator == null) || (cachedComparator.get() == null)) {
			cachedComparator = new WeakReference(new AudioItemComparator());
		}
		return (Comparator) cachedComparator.get();
	}

}
