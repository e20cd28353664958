/*
 * Robolectric tests of the single-match widget screen, opened with a match id, both team names and
 * both squad ids. The tests cover the final score with events, the group standings with the
 * match's teams in bold, the scorers list, and the state text for each kind of match. They also
 * cover the notification toggles, which write a preference and a FirebaseMessaging topic under the
 * same channel name, and the two-step interstitial display. The server and the SHARED_NOTIF
 * preferences are shared by every test in the class.
 */
package com.ralmerix.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;
import com.google.firebase.messaging.FirebaseMessaging;
import com.ralmerix.widget.activities.WidgetActivity;
import com.ralmerix.widget.ads.AdManager;
import com.ralmerix.widget.constants.Constantes;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import servidor.ServidorFutbol;

@RunWith(RobolectricTestRunner.class)
public class WidgetActivityTest {

    @BeforeClass
    public static void arrancarServidor() throws Exception {
        ServidorFutbol.arrancar("stubs/servidor/datos.json");
    }

    private static WidgetActivity abrir(int idPartido, String local, String visitante, int idLocal, int idVisitante) {
        // Squad ids stay paired with the same team across tests: Real Madrid 1, Liverpool 2, Ajax
        // 3 and so on.
        Intent intent = new Intent().putExtra("idPartido", idPartido).putExtra("equipoLocal", local)
                .putExtra("equipoVisitante", visitante).putExtra("idPlantillaLocal", idLocal).putExtra("idPlantillaVisitante", idVisitante);
        return Robolectric.buildActivity(WidgetActivity.class, intent).setup().get();
    }

    private static String texto(WidgetActivity widget, int id) {
        return ((TextView) widget.findViewById(id)).getText().toString();
    }

    @Test
    public void partidoTerminadoMuestraMarcadorEventosGrupoYGoleadores() {
        WidgetActivity widget = abrir(101, "Real Madrid", "Liverpool", 1, 2);
        assertEquals(R.drawable.realmadrid, shadowOf(((ImageView) widget.findViewById(R.id.equipoLocal)).getDrawable()).getCreatedFromResId());
        assertEquals("2", texto(widget, R.id.golesLocal));
        assertEquals("1", texto(widget, R.id.golesVisitante));
        assertEquals(widget.getString(R.string.finalPartido), texto(widget, R.id.estado));
        // For finished match 101 the standings ad area is visible.
        assertEquals(View.VISIBLE, widget.findViewById(R.id.adClasificacion).getVisibility());

        ListView eventos = widget.findViewById(R.id.eventos);
        assertEquals(5, eventos.getAdapter().getCount());
        // Row 2's home cell holds the third event of the match.
        assertEquals("55' Vinicius (gol)", PantallasTest.texto(eventos, 2, R.id.eventoLocal));

        // The standings use the layout PantallasTest checks: group header, column header, four
        // teams, an empty closing row, then group B at row 7.
        ListView clasificacion = widget.findViewById(R.id.clasificacion);
        assertEquals("Grupo A", PantallasTest.texto(clasificacion, 0, R.id.equipoClasificacion));
        assertEquals(widget.getString(R.string.equipo), PantallasTest.texto(clasificacion, 1, R.id.equipoClasificacion));
        assertEquals("", PantallasTest.texto(clasificacion, 6, R.id.equipoClasificacion));
        assertEquals("Grupo B", PantallasTest.texto(clasificacion, 7, R.id.equipoClasificacion));
        // The match's two teams are marked: Real Madrid (row 2) and Liverpool (row 5), not Ajax.
        assertTrue(negrita(clasificacion, 2));
        assertTrue(negrita(clasificacion, 5));
        assertFalse(negrita(clasificacion, 3));

        ListView goleadores = widget.findViewById(R.id.goleadores);
        assertEquals(widget.getString(R.string.goles), PantallasTest.texto(goleadores, 0, R.id.goles));
        assertEquals("Benzema", PantallasTest.texto(goleadores, 1, R.id.jugador));
        // Header plus ten scorers gives 11 rows, one more scorer than the scorers screen shows for
        // league 338.
        assertEquals(11, goleadores.getAdapter().getCount());
    }

    private static boolean negrita(ListView lista, int posicion) {
        TextView equipo = lista.getAdapter().getView(posicion, null, lista).findViewById(R.id.equipoClasificacion);
        // A row counts as bold only if its team TextView has a typeface with BOLD style. A null
        // typeface counts as not bold.
        return equipo.getTypeface() != null && equipo.getTypeface().getStyle() == Typeface.BOLD;
    }

    @Test
    public void cadaEstadoDaSuTexto() {
        // One match per state. Match 203 shows a date where the others show a state word.
        assertEquals("Descanso", texto(abrir(201, "Real Madrid", "Ajax", 1, 3), R.id.estado));
        assertEquals("En juego - 67'", texto(abrir(202, "Porto", "Liverpool", 4, 2), R.id.estado));
        assertEquals("2026-09-30 21:00", texto(abrir(203, "F.C.Barcelona", "PSG", 5, 7), R.id.estado));
        assertEquals("Suspendido", texto(abrir(204, "Juventus", "Chelsea", 6, 8), R.id.estado));
        assertEquals("Final del partido", texto(abrir(302, "F.C.Barcelona", "Juventus", 5, 6), R.id.estado));
        assertEquals("Penaltis", texto(abrir(401, "Liverpool", "Real Madrid", 2, 1), R.id.estado));
    }

    @Test
    public void notificacionesMuestranLoGuardadoYAlCambiarGuardanYSuscriben() {
        SharedPreferences prefs = org.robolectric.RuntimeEnvironment.getApplication()
                .getSharedPreferences(Constantes.SHARED_NOTIF, Context.MODE_PRIVATE);
        // Preferences are keyed by channel name, so "madrid" set to true before opening must show
        // as checked.
        prefs.edit().putBoolean("madrid", true).commit();
        WidgetActivity widget = abrir(101, "Real Madrid", "Liverpool", 1, 2);
        ListView notificaciones = widget.findViewById(R.id.notificaciones);
        // Row 0 is the end-of-match notice and each later row is one channel, so row n maps to
        // CHANNELS[n - 1]. Row 1 is the "ajax" channel.
        assertEquals(Constantes.CHANNELS.length + 1, notificaciones.getAdapter().getCount());

        View fin = notificaciones.getAdapter().getView(0, null, notificaciones);
        assertEquals(widget.getString(R.string.notiFin), ((TextView) fin.findViewById(R.id.nombreNotif)).getText().toString());
        assertTrue(((ToggleButton) fin.findViewById(R.id.togglebutton)).isChecked());

        // Real Madrid is EQUIPOSextras[28], channel CHANNELS[27] "madrid".
        View madrid = notificaciones.getAdapter().getView(28, null, notificaciones);
        assertEquals("Real Madrid", ((TextView) madrid.findViewById(R.id.nombreNotif)).getText().toString());
        assertTrue(((ToggleButton) madrid.findViewById(R.id.togglebutton)).isChecked());

        ToggleButton ajax = notificaciones.getAdapter().getView(1, null, notificaciones).findViewById(R.id.togglebutton);
        assertFalse(ajax.isChecked());
        // Each click flips the "ajax" preference and adds or removes the "ajax" topic in step. The
        // second click undoes the first.
        ajax.performClick();
        assertTrue(prefs.getBoolean("ajax", false));
        assertTrue(FirebaseMessaging.getInstance().getTopics().contains("ajax"));
        ajax.performClick();
        assertFalse(prefs.getBoolean("ajax", true));
        assertFalse(FirebaseMessaging.getInstance().getTopics().contains("ajax"));
    }

    @Test
    public void displayInterstitialMuestraElAnuncioCargadoOCargaUno() {
        WidgetActivity widget = abrir(101, "Real Madrid", "Liverpool", 1, 2);
        // The listener is set on the ad a fresh AdManager returns, so the widget must show that
        // same shared ad for the listener to fire.
        InterstitialAd ad = new AdManager().getAd();
        final boolean[] cerrado = {false};
        ad.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                cerrado[0] = true;
            }
        });
        // With no ad loaded, the first call only loads one and closes nothing. The second call
        // shows it, onAdClosed fires, and the ad is no longer loaded.
        widget.displayInterstitial();
        assertTrue(ad.isLoaded());
        assertFalse(cerrado[0]);
        widget.displayInterstitial();
        assertTrue(cerrado[0]);
        assertFalse(ad.isLoaded());
    }
}
