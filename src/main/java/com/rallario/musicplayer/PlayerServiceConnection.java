/*
 * Receives binding callbacks for one PlayerTarget on behalf of ConnectionManager. On connect it
 * turns the binder into a MusicPlayer, stores it as the manager's shared player and on the target,
 * then calls onConnected so the target already sees a non-null player. On disconnect it clears the
 * target's player, and the shared one only when the manager holds no connections.
 */
package com.rallario.musicplayer;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.rallario.musicplayer.remote.MusicPlayerStub;

final class PlayerServiceConnection implements ServiceConnection
{
	final ConnectionManager manager;
	protected PlayerTarget target;

	/**
	 * Creates a new PlayerServiceConnection.
	 */
	public PlayerServiceConnection(ConnectionManager manager, PlayerTarget target)
	{
		this.manager = manager;
		this.target = target;
	}
	
	/**
	 * Called when the service has been connected.
	 */
	@Override
	public final void onServiceConnected(ComponentName name, IBinder service)
	{
		this.manager.player = MusicPlayerStub.asInterface(service);
		
		if (this.target != null)
		{
			this.target.player = this.manager.player;
			this.target.onConnected();
		}
	}
	
	/**
	 * Called when the service has been disconnected.
	 */
	@Override
	public final void onServiceDisconnected(ComponentName name)
	{
		if (this.target != null)
		{
			this.target.player = null;
		}
		
		if (this.manager.connections.isEmpty())
		{
			this.manager.player = null;
		}
	}
}
