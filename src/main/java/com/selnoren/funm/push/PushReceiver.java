/*
 * On each broadcast, builds a notification titled with the app name and carrying the noticeStr
 * extra, and posts it under noticeId. The same id serves as the PendingIntent request code, so
 * different ids keep separate tap intents, while FLAG_UPDATE_CURRENT reuses and updates the intent
 * for a repeated id. Auto-cancel removes the notification once it is tapped.
 */
package com.selnoren.funm.push;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.lanvolia.quick.R;
import com.selnoren.funm.FunmAndroid;

/**
 * Shows the local notification that FunmAndroid.pushMessage scheduled; tapping it opens the game.
 */
public class PushReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		// A missing extra gives 0, so such notices replace one another.
		int noticeId = intent.getIntExtra("noticeId", 0);
		Intent open = new Intent(context, FunmAndroid.class);
		PendingIntent contentIntent = PendingIntent.getActivity(context, noticeId, open,
				PendingIntent.FLAG_UPDATE_CURRENT);
		Notification notification = new Notification.Builder(context)
				.setSmallIcon(R.drawable.icon)
				.setContentTitle(context.getString(R.string.app_name))
				.setContentText(intent.getStringExtra("noticeStr"))
				.setContentIntent(contentIntent)
				.setAutoCancel(true)
				.build();
		NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		manager.notify(noticeId, notification);
	}
}
