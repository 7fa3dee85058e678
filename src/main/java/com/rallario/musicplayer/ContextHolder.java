/*
 * Wraps the ContextWrapper that ConnectionManager's maps use as a key.
 */
package com.rallario.musicplayer;

import android.content.ContextWrapper;

public final class ContextHolder
{
	ContextWrapper context;

	/**
	 * Creates a new ContextHolder.
	 */
	ContextHolder(ContextWrapper context)
	{
		this.context = context;
	}
}
