/*
 * At process start, creates the shared interstitial ad and starts Flurry on API 10 and up. On the
 * first launch only, it subscribes to Firebase topics from the saved notification flags, then
 * marks the launch as done in the notification preferences.
 */
package com.ralmerix.widget.application;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import com.ralmerix.widget.ads.AdManager;
import com.ralmerix.widget.constants.Constantes;
import com.flurry.android.FlurryAgent;
import com.google.firebase.messaging.FirebaseMessaging;

public class WidgetApplication extends Application {

    @Override
    public void onCreate() {

        // The instance is dropped but the static ad its constructor sets is kept, and the
        // listeners later reach it through new AdManager().
        new AdManager(this);

        super.onCreate();

		/* inicializo el tracker de flurry */
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD_MR1) {
            // configure Flurry
            new FlurryAgent.Builder().withLogEnabled(false).build(this, Constantes.FLURRY_API_KEY);
        }

        SharedPreferences prefsNotif = getApplicationContext().getSharedPreferences(
                Constantes.SHARED_NOTIF, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefsNotif.edit();

        // primerAcceso reads 0 only until the commit below stores 1, so this block runs once per
        // set of app data. Channel flags default to false, so on a fresh install only finJornada
        // is subscribed.
        if (prefsNotif.getInt("primerAcceso",0) == 0) {

            if (prefsNotif.getBoolean("finJornada", true)) {
                FirebaseMessaging.getInstance().subscribeToTopic("finJornada");
            }

            for (String channel : Constantes.CHANNELS) {
                if(prefsNotif.getBoolean(channel,false)){
                    FirebaseMessaging.getInstance().subscribeToTopic(channel);
                }
            }

            editor.putInt("primerAcceso",1);

            // inicializar SharedPreferences para el fin de jornada
            editor.putBoolean("finJornada", true);

            editor.commit();

        }
    }
}
