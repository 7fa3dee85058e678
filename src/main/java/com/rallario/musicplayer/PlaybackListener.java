/*
 * Holds the last polled playback state: PollingHandler sets every field through these final
 * setters, then calls update, which subclasses implement to show playing, position, duration,
 * audioId and title.
 */
package com.rallario.musicplayer;

public abstract class PlaybackListener
{
	protected boolean playing;
	protected long position ;
	protected long duration;
	protected long audioId;
	protected String title;
	
	public final void setTitle(String title)
	{
		this.title = title;
	}

	
	public  final void setPlaying(boolean playing)
	{
		this.playing = playing;
	}
	
	public final void setPosition(long position)
	{
		this.position = position;
	}
	
    public final void setDuration(long duration)
    {
    	this.duration = duration;
    }
    
    public final void setAudioId(long audioId)
    {
    	this.audioId = audioId;
    }
	
	public abstract void update();
}
