/*
 * Extends the music player service with this app's notification builder and its rule for when that
 * notification appears.
 */
package com.rallario.equalizerpro.musicplayer;

import android.content.Context;
import android.content.Intent;

import com.rallario.equalizerpro.util.AppPreferences;
import com.rallario.musicplayer.notification.NotificationBuilder;
import com.rallario.musicplayer.service.MusicPlayerService;

public class MusicService extends MusicPlayerService {

    /**
     * ForegroundNotifier sends this after every foreground change, so the player notification is
     * rechecked against shouldShowNotification.
     */
    public static void sendUpdateBroadcast(Context context) {
        Intent intent = new Intent();
        intent.setAction("com.rallario.equalizerpro.musicservicecommand.updatenotification");
        intent.putExtra("command", "updatenotification");
        context.sendBroadcast(intent);
    }

    @Override
    protected final NotificationBuilder createNotificationBuilder() {
        return new PlayerNotificationProvider();
    }


    @Override
    protected final boolean shouldShowNotification() {
        // Shown only while sound is enabled, music is playing, and the warning flag set by
        // ForegroundNotifier's start is off.
        return AppPreferences.isSoundEnabled(this) && !AppPreferences.isWarningEnabled(this) && isPlaying();
    }

}
