package com.rallario.musicplayer;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * A broadcast receiver for player actions.
 */
final class ActionReceiver extends BroadcastReceiver
{
	final ConnectionManager manager;
	protected PlayerTarget target;
	
	/**
	 * Creates a new ActionReceiver.
	 */
	public ActionReceiver(ConnectionManager manager, PlayerTarget target)
	{
		this.manager = manager;
		this.target = target;
	}

	/**
	 * Receives a new broadcast.
	 */
	@Override
	public final void onReceive(Context context, Intent intent)
	{
		// Every broadcast matching the target's filter is forwarded; the intent's contents are not
		// read.
		this.target.onBroadcast();
	}
}
