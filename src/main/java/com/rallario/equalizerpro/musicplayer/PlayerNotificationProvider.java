/*
 * Supplies the player notification's tap action: a PendingIntent that opens EqualizerActivity,
 * with FLAG_ACTIVITY_NEW_TASK because it is started from outside an activity.
 */
package com.rallario.equalizerpro.musicplayer;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.rallario.equalizerpro.EqualizerActivity;
import com.rallario.musicplayer.notification.NotificationBuilder;

public final class PlayerNotificationProvider extends NotificationBuilder {

    @Override
    protected final PendingIntent createContentIntent(Context context) {
        Intent intent = new Intent(context, EqualizerActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK );
        return PendingIntent.getActivity(context, 0, intent, 0);
    }

}
