/*
 * Robolectric tests of the calendar screen against the local football server, which is loaded once
 * per class from one data file. abrir builds a CalendarioActivity with optional idliga and jornada
 * extras, and siguiente takes the next intent the screen started. The tests show that paging never
 * changes the screen in place: arrows, spinner and refresh all start a new CalendarioActivity with
 * the wanted jornada. Drawer and match-row actions start other screens, and the
 * ADMOB_VISUALIZACION counter in SharedPreferences decides which navigation shows an ad. Tests
 * change that counter and the network state directly, so each sets what it needs before acting.
 */
package com.ralmerix.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;

import com.ralmerix.widget.activities.AlineacionActivity;
import com.ralmerix.widget.activities.CalendarioActivity;
import com.ralmerix.widget.activities.ClasificacionActivity;
import com.ralmerix.widget.activities.DetallePartidoActivity;
import com.ralmerix.widget.activities.GoleadoresActivity;
import com.ralmerix.widget.activities.Head2HeadActivity;
import com.ralmerix.widget.ads.AdManager;
import com.ralmerix.widget.constants.Constantes;
import com.ralmerix.widget.tos.Opcion;

import java.util.Map;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import servidor.ServidorFutbol;

@RunWith(RobolectricTestRunner.class)
public class CalendarioActivityTest {

    /**
     * Runs once before any test in the class, so every test reads the same server data.
     */
    @BeforeClass
    public static void arrancarServidor() throws Exception {
        ServidorFutbol.arrancar("stubs/servidor/datos.json");
    }

    /**
     * With a null idliga no extras are added, which reproduces a launcher start, and jornada is
     * ignored. setup() drives the activity through create, start and resume, so the views are
     * filled when it returns.
     */
    private static CalendarioActivity abrir(String idliga, int jornada) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CalendarioActivity.class);
        if (idliga != null) {
            intent.putExtra("idliga", idliga).putExtra("jornada", jornada);
        }
        return Robolectric.buildActivity(CalendarioActivity.class, intent).setup().get();
    }

    /**
     * Each call removes one queued intent and returns null when none is left, so tests call it
     * once per expected launch.
     */
    private static Intent siguiente(android.app.Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * Launcher case: the server picks matchday 2 of 3. Because that is neither the first nor the
     * last, both arrows stay visible. Index 2 shows a named round, not a number.
     */
    @Test
    public void lanzadorMuestraLaJornadaQueEligeElServidorConSusEtiquetas() {
        CalendarioActivity calendario = abrir(null, 0);
        Spinner jornadas = calendario.findViewById(R.id.jornadas);
        assertEquals(3, jornadas.getCount());
        assertEquals("Octavos de final", jornadas.getItemAtPosition(2));
        assertEquals("Jornada 2", jornadas.getSelectedItem());
        ListView partidos = calendario.findViewById(R.id.partidos);
        assertEquals(View.VISIBLE, partidos.getVisibility());
        assertEquals(4, partidos.getAdapter().getCount());
        assertEquals(View.GONE, calendario.findViewById(R.id.calendarioNoDisp).getVisibility());
        assertEquals(View.VISIBLE, calendario.findViewById(R.id.jornadaleft).getVisibility());
        assertEquals(View.VISIBLE, calendario.findViewById(R.id.jornadaright).getVisibility());
    }

    @Test
    public void flechasOcultasEnPrimeraYUltimaJornadaYJornadaSinPartidos() {
        // Matchday 1 of league 338 is the first, so only the left arrow is hidden. INVISIBLE keeps
        // its space in the layout.
        assertEquals(View.INVISIBLE, abrir("338", 1).findViewById(R.id.jornadaleft).getVisibility());

        // With jornada 0, the Supercopa hides both arrows.
        CalendarioActivity supercopa = abrir(Constantes.IDSUPERCOPA, 0);
        assertEquals(View.INVISIBLE, supercopa.findViewById(R.id.jornadaleft).getVisibility());
        assertEquals(View.INVISIBLE, supercopa.findViewById(R.id.jornadaright).getVisibility());

        // A matchday of one match is still the one shown.
        CalendarioActivity finalCopa = abrir(Constantes.IDCOPA, 2);
        assertEquals("Final", ((Spinner) finalCopa.findViewById(R.id.jornadas)).getSelectedItem());
        assertEquals(View.VISIBLE, finalCopa.findViewById(R.id.jornadaleft).getVisibility());
        assertEquals(View.INVISIBLE, finalCopa.findViewById(R.id.jornadaright).getVisibility());

        // Matchday 3 of 338 has no matches: the list goes GONE and the not-available text is shown
        // instead.
        CalendarioActivity vacia = abrir("338", 3);
        assertEquals(View.VISIBLE, vacia.findViewById(R.id.calendarioNoDisp).getVisibility());
        assertEquals(View.GONE, vacia.findViewById(R.id.partidos).getVisibility());
    }

    @Test
    public void flechasSpinnerYRefrescoRecarganConLaJornadaYLosExtras() {
        // The right arrow from matchday 2 starts a new calendar with jornada 3 and finishes this
        // one. The left arrow below gives 1.
        CalendarioActivity calendario = abrir("338", 2);
        calendario.findViewById(R.id.jornadaright).performClick();
        assertEquals(3, siguiente(calendario).getIntExtra("jornada", 0));
        assertTrue(calendario.isFinishing());

        // A fresh activity is opened for each step, because the previous one is already finishing.
        calendario = abrir("338", 2);
        calendario.findViewById(R.id.jornadaleft).performClick();
        assertEquals(1, siguiente(calendario).getIntExtra("jornada", 0));

        calendario = abrir("338", 2);
        Spinner jornadas = calendario.findViewById(R.id.jornadas);
        // Idling the looper first delivers the spinner's initial selection. The null result shows
        // that this selection starts nothing, and only a later change reloads. Position 2 maps to
        // jornada 3, so jornada is position plus one.
        ShadowLooper.idleMainLooper();
        assertNull(siguiente(calendario));
        jornadas.setSelection(2);
        ShadowLooper.idleMainLooper();
        assertEquals(3, siguiente(calendario).getIntExtra("jornada", 0));

        // Refresh relaunches the same class with the same idliga and jornada, here Supercopa
        // matchday 1.
        calendario = abrir(Constantes.IDSUPERCOPA, 1);
        calendario.onOptionsItemSelected(new RoboMenuItem(R.id.refresh));
        Intent recarga = siguiente(calendario);
        assertEquals(Constantes.IDSUPERCOPA, recarga.getStringExtra("idliga"));
        assertEquals(1, recarga.getIntExtra("jornada", 0));
        assertEquals(CalendarioActivity.class.getName(), recarga.getComponent().getClassName());
    }

    @Test
    public void sinConexionAvisaYNoAbreNada() {
        // The row is built while still online, so its buttons exist. Clearing the active network
        // then makes the shadow ConnectivityManager report no network, the case
        // NetworkUtils.isOnline treats as offline.
        CalendarioActivity calendario = abrir("338", 1);
        ListView partidos = calendario.findViewById(R.id.partidos);
        View fila = partidos.getAdapter().getView(0, null, partidos);
        ConnectivityManager cm = (ConnectivityManager) calendario.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);

        String error = calendario.getString(R.string.error);
        calendario.findViewById(R.id.jornadaright).performClick();
        calendario.onOptionsItemSelected(new RoboMenuItem(R.id.refresh));
        calendario.onNavigationItemSelected(new RoboMenuItem(R.id.goleadores_liga));
        fila.findViewById(R.id.botonDetalle).performClick();
        // Arrow, refresh, drawer entry and row button each show one error toast, which makes four.
        // No intent is queued.
        assertEquals(4, ShadowToast.shownToastCount());
        assertEquals(error, ShadowToast.getTextOfLatestToast());
        assertNull(siguiente(calendario));
    }

    @Test
    public void menuLateralAbreCadaOpcionYCadaTerceraMuestraElAnuncio() {
        // The ad counter lives in the SHARED_NOTIF preferences and is read here straight from the
        // application, so any activity's navigation changes it.
        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences(Constantes.SHARED_NOTIF, Context.MODE_PRIVATE);
        CalendarioActivity calendario = abrir(null, 0);
        int navegaciones = 0;
        // Walks every drawer entry. The expected screen follows from the entry's Opcion type:
        // calendar, scorers, or otherwise standings, each with that entry's idliga. The expected
        // counter cycles 1, 2, 0, 1, 2, 0 as navegaciones goes 1 to 6.
        for (Map.Entry<Integer, Opcion> opcion : Constantes.OPCIONES.entrySet()) {
            calendario.onNavigationItemSelected(new RoboMenuItem(opcion.getKey()));
            navegaciones++;
            Intent intent = siguiente(calendario);
            Class<?> pantalla = opcion.getValue().getOpcion() == Opcion.OPCION_CALENDARIO ? CalendarioActivity.class
                    : opcion.getValue().getOpcion() == Opcion.OPCION_GOLEADORES ? GoleadoresActivity.class : ClasificacionActivity.class;
            assertEquals(pantalla.getName(), intent.getComponent().getClassName());
            assertEquals(opcion.getValue().getIdliga(), intent.getStringExtra("idliga"));
            // The first navigation loads the ad; the third shows it, opens the screen on close and
            // sets the counter back to 0.
            assertEquals(navegaciones % 3, prefs.getInt("ADMOB_VISUALIZACION", -1));
        }

        // An ad turn with no ad loaded opens the screen at once, keeps the counter and loads one.
        new AdManager(RuntimeEnvironment.getApplication());
        // Setting the counter to 2 makes the next navigation an ad turn. Running it from
        // AlineacionActivity shows that the drawer behaves the same from another screen, and
        // clasificacion_liga opens standings for league 338.
        prefs.edit().putInt("ADMOB_VISUALIZACION", 2).commit();
        Intent extras = new Intent().putExtra("idPartido", 101).putExtra("nombreLocal", "Real Madrid").putExtra("nombreVisitante", "Liverpool");
        AlineacionActivity alineacion = Robolectric.buildActivity(AlineacionActivity.class, extras).setup().get();
        alineacion.onNavigationItemSelected(new RoboMenuItem(R.id.clasificacion_liga));
        Intent intent = siguiente(alineacion);
        assertEquals(ClasificacionActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("338", intent.getStringExtra("idliga"));
        assertEquals(2, prefs.getInt("ADMOB_VISUALIZACION", -1));
        // A fresh no-arg AdManager is expected to see the ad loaded during the navigation, so the
        // ad is held in state shared between AdManager instances.
        assertTrue(new AdManager().getAd().isLoaded());
    }

    @Test
    public void botonesDeCadaPartidoAbrenSuPantallaConSusDatos() {
        // The first row of league 338, matchday 1, is match 101, Real Madrid against Liverpool.
        CalendarioActivity calendario = abrir("338", 1);
        ListView partidos = calendario.findViewById(R.id.partidos);
        View fila = partidos.getAdapter().getView(0, null, partidos);

        // The screens use different extra keys for the teams: the lineup gets nombreLocal and
        // nombreVisitante, the detail gets equipoVisitante, and head-to-head is checked only for
        // idPartido.
        fila.findViewById(R.id.botonAlineacion).performClick();
        Intent intent = siguiente(calendario);
        assertEquals(AlineacionActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(101, intent.getIntExtra("idPartido", 0));
        assertEquals("Real Madrid", intent.getStringExtra("nombreLocal"));
        assertEquals("Liverpool", intent.getStringExtra("nombreVisitante"));

        fila.findViewById(R.id.botonDetalle).performClick();
        intent = siguiente(calendario);
        assertEquals(DetallePartidoActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(101, intent.getIntExtra("idPartido", 0));
        assertEquals("Liverpool", intent.getStringExtra("equipoVisitante"));

        fila.findViewById(R.id.botonH2H).performClick();
        intent = siguiente(calendario);
        assertEquals(Head2HeadActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(101, intent.getIntExtra("idPartido", 0));

        // On the ad turn with an ad loaded, the summary opens when the ad closes.
        SharedPreferences prefs = calendario.getSharedPreferences(Constantes.SHARED_NOTIF, Context.MODE_PRIVATE);
        // Counter 2 plus an ad created beforehand makes the summary button an ad turn. Its VIEW
        // intent for match 101 is queued, and the counter drops to 0.
        prefs.edit().putInt("ADMOB_VISUALIZACION", 2).commit();
        new AdManager().createAd();
        fila.findViewById(R.id.botonResumen).performClick();
        intent = siguiente(calendario);
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("http://video.example/resumen/101", intent.getDataString());
        assertEquals(0, prefs.getInt("ADMOB_VISUALIZACION", -1));

        // The second row has no summary, so its button is GONE, not just disabled.
        assertEquals(View.GONE, partidos.getAdapter().getView(1, null, partidos).findViewById(R.id.botonResumen).getVisibility());

        // Cup rows hide the lineup and detail buttons but keep head-to-head.
        CalendarioActivity copa = abrir(Constantes.IDCOPA, 1);
        ListView partidosCopa = copa.findViewById(R.id.partidos);
        View filaCopa = partidosCopa.getAdapter().getView(0, null, partidosCopa);
        assertEquals(View.GONE, filaCopa.findViewById(R.id.botonAlineacion).getVisibility());
        assertEquals(View.GONE, filaCopa.findViewById(R.id.botonDetalle).getVisibility());
        assertEquals(View.VISIBLE, filaCopa.findViewById(R.id.botonH2H).getVisibility());
    }
}
