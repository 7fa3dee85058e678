/*
 * Supplies the values PollingHandler copies into a PlaybackListener each poll.
 */
package com.rallario.musicplayer;

public interface PlaybackSource
{
	boolean isPlaying();
	long getPosition ();
	long getDuration();
	long getAudioId();
	String getTrackTitle();
}
