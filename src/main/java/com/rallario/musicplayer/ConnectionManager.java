/*
 * Keeps one shared MusicPlayer plus the service connections and broadcast receivers of each
 * PlayerTarget, keyed by that target's ContextHolder. getContext builds the holder once per target
 * around the outer activity and caches it on the target, so later calls reuse it as the key. bind
 * starts and binds the service, and PlayerServiceConnection later stores the player here and on
 * the target. unbind and unregister return early for a target whose holder was never created.
 */
package com.rallario.musicplayer;

import android.app.Activity;
import android.content.ContextWrapper;
import android.content.Intent;

import com.rallario.musicplayer.remote.MusicPlayer;

import java.util.HashMap;

/**
 * Handles connections to the player service.
 */
public final class ConnectionManager
{
	/**
	 * Created lazily by getInstance and shared by every caller, so player and both maps are common
	 * to all targets.
	 */
	private static ConnectionManager instance;
	
	/*
	 * The mediaplayer as returned by the service upon connection.
	 */
	protected MusicPlayer player = null;
	
	/*
	 * Service connections by context
	 */
	protected HashMap connections = new HashMap();
	
	/**
	 * List of broadcast receivers by context
	 */
	protected HashMap receivers = new HashMap();
	
	/**
	 * Creates a new ConnectionManager.
	 */
	private ConnectionManager()
	{

	}
	
	/**
	 * Gets the singleton instance of the ConnectionManager.
	 */
	public static ConnectionManager getInstance()
	{
		if (instance == null)
		{
			instance = new ConnectionManager();
		}
		
		return instance;
	}
	
	/**
	 * Gets the context for this target
	 */
	private static ContextHolder getContext(PlayerTarget target)
	{
		ContextHolder result = target.context;
		if (result == null)
		{
			Activity mainActivity = target.getActivity();
			// getParent is non-null when this activity is embedded in another, and then the outer
			// activity backs the context.
			Activity parentActivity = mainActivity.getParent();
			Activity outerActivity = parentActivity != null ? parentActivity : mainActivity;

			ContextWrapper outerContextWrapper = new ContextWrapper(outerActivity);
			result = new ContextHolder(outerContextWrapper);
			
			// Caching the holder on the target makes bind, unbind, register and unregister use one
			// key; ContextHolder does not override equals, so the maps match holders by identity.
			target.context = result;
		}
		
		return result;
	}
	
	/**
	 * Starts and binds to the target's service; the target is notified once connected.
	 */
	public final void bind(PlayerTarget target)
	{
		ContextHolder contextHolder = ConnectionManager.getContext(target);
		ContextWrapper outerContextWrapper = contextHolder.context;

		// The service is started first because bindService below passes flags 0, without
		// BIND_AUTO_CREATE, so the bind depends on the service already existing.
		outerContextWrapper.startService(new Intent(outerContextWrapper, target.getServiceClass()));
		
		PlayerServiceConnection serviceConnection = new PlayerServiceConnection(this, target);
		Intent serviceIntent = new Intent().setClass(outerContextWrapper, target.getServiceClass());
		boolean bindServiceResult = outerContextWrapper.bindService(serviceIntent, serviceConnection, 0);
		// A failed bind is not stored, so a later unbind finds nothing and skips unbindService.
		if (bindServiceResult)
		{
			connections.put(contextHolder, serviceConnection);
		}
	}
	
	/**
	 * Unbinds from the player service.
	 */
	 public final void unbind(PlayerTarget target)
	 {
		 ContextHolder contextHolder = target.context;
		 
		 if (contextHolder == null)
		 {
			 return;
		 }
		 
		 ContextWrapper outerContextWrapper = contextHolder.context;
		 // remove returns null for a target never bound or already unbound, so a repeated unbind
		 // does nothing.
		 PlayerServiceConnection serviceConnection = (PlayerServiceConnection)connections.remove(contextHolder);
		 
		 if (serviceConnection != null)
		 {
			 outerContextWrapper.unbindService(serviceConnection);

			 if (connections.isEmpty())
			 {
				 this.player = null;	 
			 }
		 }
	 }

	 public final void register(PlayerTarget target)
	 {
		 ContextHolder contextHolder = getContext(target);
		 ContextWrapper outerContextWrapper = contextHolder.context;

		 ActionReceiver actionReceiver = new ActionReceiver(this, target);
		 outerContextWrapper.registerReceiver(actionReceiver, target.getIntentFilter());
		 this.receivers.put(contextHolder, actionReceiver);
	 }

	 public final void unregister(PlayerTarget target)
	 {
		 ContextHolder contextHolder = target.context;
		 if (contextHolder == null)
		 {
			 return;
		 }
		 
		 ContextWrapper outerContextWrapper = contextHolder.context;
		 ActionReceiver actionReceiver = (ActionReceiver)this.receivers.remove(contextHolder);
		 if (actionReceiver != null)
		 {
			 outerContextWrapper.unregisterReceiver(actionReceiver);
		 }
	 }
}
