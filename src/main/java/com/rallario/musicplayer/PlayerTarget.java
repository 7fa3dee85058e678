package com.rallario.musicplayer;

import android.app.Activity;
import android.content.IntentFilter;

import com.rallario.musicplayer.remote.MusicPlayer;

/**
 * Base for screens that use the player; ConnectionManager fills in player and context.
 */
public abstract class PlayerTarget
{
	/**
	 * Null until onConnected and again after the service disconnects.
	 */
	MusicPlayer player;
	/**
	 * Created lazily by ConnectionManager and used as its key when binding and registering.
	 */
	ContextHolder context;
	
	/**
	 * Gets the current player instance.
	 */
	public final MusicPlayer getPlayer()
	{
		return player;
	}
	
	/**
	 * Gets the intent filter for this target.
	 */
	public abstract IntentFilter getIntentFilter();
	
	/**
	 * Gets the current activity for this target.
	 */	
	public abstract Activity getActivity();
	
	/**
	 * Gets the service class for this target.
	 */
	public abstract Class getServiceClass();
	
	/**
	 * Called when the service has been connected.
	 */
	public abstract void onConnected();
	
	/**
	 * Called when a player action is broadcast.
	 */
	public abstract void onBroadcast();
}
