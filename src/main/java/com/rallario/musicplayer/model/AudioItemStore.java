package com.rallario.musicplayer.model;

import android.content.Context;

import com.rallario.contentmodel.DataModel;
import com.rallario.musicplayer.R;
import com.rallario.musicplayer.util.AlbumArtLoader;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Process-wide store of AudioItems, sorted by title after each load.
 */
public final class AudioItemStore extends DataModel {
	private static AudioItemStore instance;

	private AudioItemStore(Context aContext) {
		super(aContext);
	}

	/**
	 * The first caller's context is kept; later contexts are ignored.
	 */
	public static AudioItemStore getInstance(Context aContext) {
		if (instance == null) {
			instance = new AudioItemStore(aContext);
		}
		return instance;
	}

	@Override
	public final void load(int aTaskId) {
		super.load(aTaskId);
		if (getItems() != null) {
			// Sorting runs after the base load has filled the list, on a copy that then replaces
			// it, so a list that getItems returned is never reordered while the main thread reads it.
			ArrayList sorted = new ArrayList(getItems());
			Collections.sort(sorted, ComparatorProvider.getComparator());
			items = sorted;
		}
	}

	@Override
	protected final Object createEntity() {
		return new AudioItem();
	}

	@Override
	protected final void onLoaded(Object aData) {
		AudioItem audioItem = (AudioItem) aData;
		int coverSize = context.getResources().getDimensionPixelSize(R.dimen.audio_cover_width);
		audioItem.setCover(AlbumArtLoader.getAlbumArt(context, audioItem.getAlbumId(), coverSize, coverSize));
	}
}
