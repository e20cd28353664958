/*
 * Runs WidgetApplication.onCreate three times under Robolectric and checks, after each run, the
 * Firebase topics subscribed and the preferences written. The topic set and the preferences are
 * shared by all three runs, so what each run does depends on the state the earlier runs left.
 */
package com.ralmerix.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.firebase.messaging.FirebaseMessaging;
import com.ralmerix.widget.application.WidgetApplication;
import com.ralmerix.widget.constants.Constantes;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WidgetApplicationTest {

    @Test
    public void primerAccesoSuscribeFinJornadaYCanalesGuardadosYLosSiguientesNada() {
        WidgetApplication app = (WidgetApplication) RuntimeEnvironment.getApplication();
        SharedPreferences prefs = app.getSharedPreferences(Constantes.SHARED_NOTIF, Context.MODE_PRIVATE);
        Set<String> topics = FirebaseMessaging.getInstance().getTopics();

        // A first start (primerAcceso 0) should subscribe finJornada plus each channel stored
        // true, so madrid is subscribed but porto is not.
        prefs.edit().putInt("primerAcceso", 0).putBoolean("madrid", true).putBoolean("porto", false).commit();
        topics.clear();
        app.onCreate();
        assertEquals(new HashSet<>(Arrays.asList("finJornada", "madrid")), topics);
        assertEquals(1, prefs.getInt("primerAcceso", 0));
        assertTrue(prefs.getBoolean("finJornada", false));

        topics.clear();
        // primerAcceso is 1 after the first run, so this run may subscribe no topic.
        app.onCreate();
        assertTrue(topics.isEmpty());

        // A finJornada stored false is not subscribed, and is stored true again.
        prefs.edit().putInt("primerAcceso", 0).putBoolean("finJornada", false).putBoolean("madrid", false).commit();
        // The topic set is still empty after the run above, so only this run's subscriptions can
        // show up here.
        app.onCreate();
        assertTrue(topics.isEmpty());
        assertTrue(prefs.getBoolean("finJornada", false));
    }
}
