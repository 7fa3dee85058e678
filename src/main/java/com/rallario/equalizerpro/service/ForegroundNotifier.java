/*
 * Shows or removes the service's ongoing notification and then broadcasts to MusicService, so the
 * player notification is rechecked after each change. updateForegroundState picks start or stop
 * from the sound preference. Start also sets the warning flag that MusicService and
 * EqualizerService.start read, while stop leaves that flag unchanged.
 */
package com.rallario.equalizerpro.service;

import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;

import com.rallario.equalizerpro.EqualizerActivity;
import com.rallario.equalizerpro.R;
import com.rallario.equalizerpro.musicplayer.MusicService;
import com.rallario.equalizerpro.util.AppPreferences;

public final class ForegroundNotifier {

    public static void updateForegroundState(Service service) {
        if (AppPreferences.isSoundEnabled(service)) {
            startForegroundNotification(service);
        } else {
            stopForegroundNotification(service);
        }
        MusicService.sendUpdateBroadcast(service);
    }

    public static void startForegroundNotification(Service service) {
        Intent intent = new Intent(service, EqualizerActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Notification notification = new Notification.Builder(service)
                .setSmallIcon(R.drawable.equalizer_icon)
                .setContentTitle(service.getResources().getString(R.string.app_name))
                .setContentText(service.getResources().getString(R.string.base_aeq_is_on))
                .setContentIntent(PendingIntent.getActivity(service, 0, intent, 0))
                .build();
        // Ongoing, so the user cannot swipe the notification away while the service is in the
        // foreground.
        notification.flags |= Notification.FLAG_ONGOING_EVENT;
        // Uses the same notification id each time, so a repeated start replaces the notification
        // instead of adding one.
        service.startForeground(131017, notification);
        AppPreferences.setWarningEnabled(service, true);
        MusicService.sendUpdateBroadcast(service);
    }

    public static void stopForegroundNotification(Service service) {
        // true also removes the notification, not only the foreground status.
        service.stopForeground(true);
        MusicService.sendUpdateBroadcast(service);
    }
}
