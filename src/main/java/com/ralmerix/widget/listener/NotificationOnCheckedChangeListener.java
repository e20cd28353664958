/*
 * Keeps a Firebase topic subscription and its saved flag in step with a toggle. The channel name
 * is both the topic and the preference key in the notification file, which WidgetApplication reads
 * on first launch.
 */
package com.ralmerix.widget.listener;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.widget.CompoundButton;

import com.ralmerix.widget.constants.Constantes;
import com.google.firebase.messaging.FirebaseMessaging;

public class NotificationOnCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {

	private String canal;

	public String getCanal() {
		return canal;
	}

	public void setCanal(String canal) {
		this.canal = canal;
	}

	@Override
	public void onCheckedChanged(CompoundButton notification, boolean value) {

		SharedPreferences prefs = notification.getContext()
				.getSharedPreferences(Constantes.SHARED_NOTIF, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();

		// The flag is written and committed and the subscription change is requested on both
		// branches, so the saved state follows the toggle.
		if (value == false) {
			editor.putBoolean(canal, false);
			FirebaseMessaging.getInstance().unsubscribeFromTopic(canal);
			Log.d("NOTIF","UNSUSCRIBE: "+ canal);
		} else {
			editor.putBoolean(canal, true);
			FirebaseMessaging.getInstance().subscribeToTopic(canal);
			Log.d("NOTIF","SUSCRIBE: "+ canal);
		}
		editor.commit();
	}
}
