package com.rallario.musicplayer;

import android.os.Handler;
import android.os.Message;

/**
 * Handles polling for new playback data.
 */
public final class PollingHandler extends Handler
{
	/**
	 * Source of playback data
	 */
	protected PlaybackSource source;
	
	/**
	 * Listener.
	 */
	protected PlaybackListener listener;
	
	/**
	 * Polling interval.
	 */
	protected int interval = 500;
	
    /**
     * Creates a new PollingHandler.
     */
    public PollingHandler(PlaybackSource source)
    {
        // Set source
        this.source = source;
    }
    
    /**
     * Gets playback data.
     */
    private void refresh()
    {
		// Without a listener or a source nothing is read and pending polls are removed.
		if (this.listener != null && this.source != null)
		{					
			// All values are set before update so the listener sees one consistent snapshot.
			this.listener.setPlaying(this.source.isPlaying());
			this.listener.setPosition(this.source.getPosition());
			this.listener.setDuration(this.source.getDuration());
			this.listener.setAudioId(this.source.getAudioId());	                    
			this.listener.setTitle(this.source.getTrackTitle());
			this.listener.update();
			
			// Stop polling if not playing
			if (!this.source.isPlaying())
			{
				removeMessages(0);
			}
		}
		else
		{
			removeMessages(0);
		}
    }
    
    /**
     * Schedules the next update.
     */
    public final void schedule()
    {
    	// Refresh data
    	refresh();
    	
        // Send message again in [interval] ms, unless refresh found nothing to poll
        Message msg = obtainMessage(0);
        // At most one poll stays queued, so repeated schedule calls do not multiply polling. With
        // interval 500 that is about two refreshes per second.
        removeMessages(0);
        if (this.listener != null && this.source != null && this.source.isPlaying())
            sendMessageDelayed(msg, this.interval);
    }
    
    /**
     * Sets the listener that will be updated by the poller.
     */
    public final void setListener(PlaybackListener listener)
    {
    	// A null listener makes each refresh skip reading the source.
    	this.listener = listener;
    }
    
    /**
     * Stops polling the source.
     */
    public final void stop()
    {
    	// Refresh data
    	refresh();
    	
    	// Stop polling
    	removeMessages(0);
    }
    
    /**
     * Handles an incoming message.
     */
    @Override
    public final void handleMessage(Message message)
    {
    	// Code 0 refreshes and requeues; code 1 refreshes once and stops; other codes are ignored.
    	switch (message.what)
    	{
    	case 0:
        	schedule();
    		break;
    	case 1:
    		stop();
    		break;
    	}
    }
}
