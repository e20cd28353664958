/*
 * Shows one match's detail screen from the ids and team names passed in its intent. onCreate
 * fetches the match events, the league standings and the top scorers, each fetch returning its
 * response string directly, then parses them and fills a four-tab layout with standings, scorers,
 * notification toggles and the match detail. The response strings and parsed lists are kept in
 * static fields, so every instance of the activity shares them. The two static helpers take their
 * target view or activity as a parameter and add placeholder rows to the list they receive before
 * handing it to an adapter, so each call needs a freshly parsed list.
 */
package com.ralmerix.widget.activities;

import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;
import android.widget.Toast;

import com.ralmerix.widget.R;
import com.ralmerix.widget.adapter.ClasificacionAdapter;
import com.ralmerix.widget.adapter.DetalleAdapter;
import com.ralmerix.widget.adapter.GoleadoresAdapter;
import com.ralmerix.widget.adapter.NotificacionesAdapter;
import com.ralmerix.widget.ads.AdManager;
import com.ralmerix.widget.constants.Constantes;
import com.ralmerix.widget.json.JsonRecuperarClasificacionEquipo;
import com.ralmerix.widget.json.JsonRecuperarDetallePartido;
import com.ralmerix.widget.json.JsonRecuperarGoleadores;
import com.ralmerix.widget.json.JsonRecuperarPartido;
import com.ralmerix.widget.tos.ClasificacionEquipo;
import com.ralmerix.widget.tos.DetallePartido;
import com.ralmerix.widget.tos.EquipoNotificacion;
import com.ralmerix.widget.tos.EventoPartido;
import com.ralmerix.widget.tos.Goleadores;
import com.ralmerix.widget.utils.NetworkUtils;
import com.flurry.android.FlurryAgent;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;

import org.json.JSONException;

public class WidgetActivity extends AppCompatActivity {

    /**
     * Static, so the values from the latest onCreate are shared by all instances and outlive the
     * activity that set them.
     */
    private static String idPartido;
    private static Integer idPlantillaLocal, idPlantillaVisitante;
    private static String respuestaWS, respuestaWSGoleadores, respuestaWSEventos, respuestaWSEliminatorias;
    static ArrayList<ClasificacionEquipo> clasificacion, clasificacionEliminatorias;
    static DetallePartido detallePartido;
    static ArrayList<Goleadores> goleadores;
    TabHost tabHost;
    private ListView lv, lv2, lv3, lv4;

    static final int DIALOG_PROGRESS = 0;
    static final int DIALOG_SUCCESS = 1;
    static final int DIALOG_FAILED = 2;
    // The shared interstitial that WidgetApplication creates.
    private InterstitialAd interstitial = new AdManager().getAd();

    /**
     * While a load is in progress this call does nothing, and after crearAd nothing is shown until
     * a later call finds the ad loaded.
     */
    public void displayInterstitial() {
        // Show the interstitial if loaded, otherwise request a new one.
        if (interstitial.isLoaded()) {
            interstitial.show();
        } else if (!interstitial.isLoading()) {
            crearAd();
        }

    }

    private void crearAd() {
        AdManager adManager = new AdManager();
        adManager.createAd();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.widget_activity_main);

        // The Flurry event is logged only on API level 10 (Gingerbread MR1) and above.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD_MR1){
            FlurryAgent.logEvent ("VER_DETALLE_PARTIDO_WIDGET");
        }

        //Obtengo el Add actual
        //Carga el ADD
        AdView adView = (AdView) this.findViewById(R.id.adClasificacion);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        // The ad view is made visible right after the request, without waiting for the ad to
        // arrive.
        findViewById(R.id.adClasificacion).setVisibility(View.VISIBLE);

        //OBTENGO LOS PARAMETROS
        Bundle params = getIntent().getExtras();
        // Bundle.getInt returns 0 for a missing extra, so idPartido becomes "0", and
        // String.valueOf on a missing string extra gives the text "null".
        idPartido = String.valueOf(params.getInt("idPartido"));
        String equipoLocal = String.valueOf(params.getString("equipoLocal"));
        String equipoVisitante = String.valueOf(params.getString("equipoVisitante"));
        idPlantillaLocal = params.getInt("idPlantillaLocal");
        idPlantillaVisitante = params.getInt("idPlantillaVisitante");


        Log.d("equipoLocal","equipoLocal: " + equipoLocal);
        Log.d("equipoLocal","equipoVisitante: " + equipoVisitante);

        //OBTENER EVENTOS
        String url_eventos = "http://soccer.example/soccer/api.php/rest/EventosPartidos/datosV2/idpartido/" +
                idPartido + "&callback=?";

        // Turns off HTTP keep-alive in the process-wide system properties before this request.
        System.setProperty("http.KeepAlive", "false");
        // The events are only fetched here; they are parsed at the end of the try block below,
        // after the tabs exist.
        respuestaWSEventos = JsonRecuperarPartido.getJSONdata(url_eventos);

        //Escudos
        ((ImageView) findViewById(R.id.equipoLocal)).setImageResource(Constantes.ESCUDOS_DRAWABLE.get(equipoLocal));
        ((ImageView) findViewById(R.id.equipoVisitante)).setImageResource(Constantes.ESCUDOS_DRAWABLE.get(equipoVisitante));

        tabHost = (TabHost) findViewById(R.id.tabHost);
        // setup() must run before any addTab call because this TabHost is looked up with
        // findViewById rather than hosted by a TabActivity.
        tabHost.setup();

        //ICON TAB1
        TabHost.TabSpec spec1 = tabHost.newTabSpec("TAB 1");
        spec1.setContent(R.id.tab1);
        Resources res = getResources();
        spec1.setIndicator("",res.getDrawable(R.drawable.pito));

        //ICON TAB2
        TabHost.TabSpec spec2 = tabHost.newTabSpec("TAB 2");
        spec2.setIndicator("",res.getDrawable(R.drawable.podio));
        spec2.setContent(R.id.tab2);

        //ICON TAB3
        TabHost.TabSpec spec3 = tabHost.newTabSpec("TAB 3");
        spec3.setContent(R.id.tab3);
        spec3.setIndicator("",res.getDrawable(R.drawable.botaoro));

        //ICON TAB4
        TabHost.TabSpec spec4 = tabHost.newTabSpec("TAB 4");
        spec4.setContent(R.id.tab4);
        spec4.setIndicator("",res.getDrawable(R.drawable.notifications));

        // The addTab order fixes the tab order, tab1 to tab4 content with icon-only indicators.
        tabHost.addTab(spec1);
        tabHost.addTab(spec2);
        tabHost.addTab(spec3);
        tabHost.addTab(spec4);


        try {
            System.setProperty("http.KeepAlive", "false");

            // League 338 is fixed in these URLs. It must match Constantes.IDLIGA, the key used for
            // TIPOS_COMPETICION and the one passed to ClasificacionAdapter.
            respuestaWS = JsonRecuperarClasificacionEquipo.getJSONdata("http://soccer.example/soccer/api.php/rest/Clasificacion/posicionesgrupo/idliga/338&callback=?");

            respuestaWSGoleadores = JsonRecuperarGoleadores.getJSONdata("http://soccer.example/soccer/api.php/rest/Jugadores/goleadores/idliga/338&callback=?");


            // The competition type picks the parser: 1 for a single table, 2 for a table split
            // into groups. Any other value leaves clasificacion as the static field already held
            // it, which is null on the first run.
            if(Constantes.TIPOS_COMPETICION.get(Constantes.IDLIGA) == 1) {
                clasificacion = JsonRecuperarClasificacionEquipo.parseJSONdataLiga(respuestaWS);
            } else if (Constantes.TIPOS_COMPETICION.get(Constantes.IDLIGA) == 2) {
                clasificacion = JsonRecuperarClasificacionEquipo.parseJSONdataGrupos(respuestaWS);
            }

            Goleadores golAux = new Goleadores();

            //Mostramos clasificacion
            lv = (ListView) findViewById(R.id.clasificacion);
            // mostrarClasificacion inserts its header and footer rows into clasificacion itself.
            mostrarClasificacion(lv, clasificacion, idPlantillaLocal, idPlantillaVisitante, Constantes.IDLIGA);


            //Mostrar lista goleadores
            goleadores = JsonRecuperarGoleadores.parseJSONdata(respuestaWSGoleadores);
            // A null scorer list leaves the scorers list without an adapter.
            if(goleadores != null) {
                // The same empty Goleadores instance fills both the first and the last position,
                // as header and footer rows for GoleadoresAdapter.
                goleadores.add(0, golAux);
                goleadores.add(golAux);

                lv2 = (ListView) findViewById(R.id.goleadores);

                //Mostrar GOLEADORES
                GoleadoresAdapter adapter2 = new GoleadoresAdapter(this, R.layout.goleadores_adapter, goleadores);
                lv2.setAdapter(adapter2);
            }

            //MOSTRAR NOTIFICACIONES
            lv4 = (ListView) findViewById(R.id.notificaciones);
            //Crear array de equipos notificacion
            ArrayList<EquipoNotificacion> notificaciones = new ArrayList<EquipoNotificacion>();

            // Row 0 of the notification list is the end-of-matchday toggle. NotificacionesAdapter
            // recognises it by the name "finJornada" and uses that name as its preference key.
            EquipoNotificacion equipoNotifiFin = new EquipoNotificacion();
            equipoNotifiFin.setNombre("finJornada");
            equipoNotifiFin.setEstado(false);
            equipoNotifiFin.setEscudo(R.drawable.icono);
            notificaciones.add(equipoNotifiFin);

            // Skips the first and last entries of EQUIPOSextras: with 22 entries, rows 1 to 20
            // hold entries 1 to 20. Row j holds EQUIPOSextras[j], which the adapter pairs with
            // CHANNELS[j-1].
            for (int j=1; j < Constantes.EQUIPOSextras.length - 1; j++){
                String equipo = Constantes.EQUIPOSextras[j];


                EquipoNotificacion equipoNotif = new EquipoNotificacion();
                equipoNotif.setNombre(equipo);
                equipoNotif.setEscudo(Constantes.ESCUDOS_DRAWABLE.get(equipo));
                equipoNotif.setEstado(false);
                notificaciones.add(equipoNotif);
            }

            //Mostrar NOTIFICACIONES
            NotificacionesAdapter adapterNotificacion = new NotificacionesAdapter(this, R.layout.notificaciones_adapter, notificaciones);
            lv4.setAdapter(adapterNotificacion);

            //MOSTRAR DETALLE
            detallePartido = JsonRecuperarDetallePartido.parseJSONdata(getApplicationContext(), respuestaWSEventos);

            // Match detail comes last in the try block, so a JSONException thrown while parsing
            // the standings or the scorers also skips it.
            mostrarDetalle(this, detallePartido, idPlantillaLocal, idPlantillaVisitante);

        } catch (JSONException e) {
            // A JSONException is only printed; lists shown before the failing step stay on screen
            // and the rest stay empty.
            e.printStackTrace();
        }

        //Comprobamos conexion
        if(!NetworkUtils.isOnline(getApplicationContext())) {
            // The connectivity check runs after every request and parse, so when offline it only
            // adds this toast.
            Toast toast = Toast.makeText(getApplicationContext(), R.string.error, Toast.LENGTH_SHORT);
            toast.show();
        }

    }

    /**
     * Shows the standings in lv, adding the header, group title, column-header and closing rows
     * that the competition's type needs. ClasificacionActivity shows its standings through it too.
     */
    static void mostrarClasificacion(ListView lv, ArrayList<ClasificacionEquipo> clasificacion,
            Integer idPlantillaLocal, Integer idPlantillaVisitante, String idliga) {
        //Añadimos vacio para poner cabaecera en la lista
        ClasificacionEquipo claEqAux = new ClasificacionEquipo();

        //Mostrar lista clasificacion

        if(clasificacion != null) {

            // For type 1 the same empty row is inserted at index 0 here and appended at the end
            // below, as header and footer.
            if(Constantes.TIPOS_COMPETICION.get(idliga) == 1) {
                clasificacion.add(0, claEqAux);
            } else if (Constantes.TIPOS_COMPETICION.get(idliga) == 2) {
                // grupoAnte starts as "-1", so the first group gets its header but no closing row
                // before it.
                String grupoAnte ="-1";
                // The list grows while it is walked. With groups A (A1, A2) and B (B1) it becomes
                // G(A), C, A1, A2, closing, G(B), C, B1, and the final add appends that last C row
                // again.
                for (int i=0; i< clasificacion.size(); i++) {
                    String grupoAct = clasificacion.get(i).getGrupo();
                    if(!grupoAct.equals(grupoAnte)) {
                        //Cabecera grupo fin
                        if(grupoAnte != "-1") {
                            ClasificacionEquipo finClasificacion = new ClasificacionEquipo();
                            finClasificacion.setTipoFila("");
                            // The closing row, with type "", goes in front of the new group's
                            // first team, and i moves past it so it keeps pointing at that team.
                            clasificacion.add(i, finClasificacion);
                            i = i+1;
                        }

                        ClasificacionEquipo claEq = new ClasificacionEquipo();
                        claEq.setTipoFila("G");
                        claEq.setGrupo(grupoAct);
                        clasificacion.add(i, claEq);

                        // The last column-header row is also reused as the closing row
                        claEqAux = new ClasificacionEquipo();
                        claEqAux.setTipoFila("C");
                        clasificacion.add(i + 1, claEqAux);

                        // i now points at the inserted C row, and the loop's i++ moves on to the
                        // team that started the group, so header rows are never read by getGrupo.
                        i = i + 1;
                    }
                    // grupoAct was read from the team before any insertion, so grupoAnte holds a
                    // real group name from here on.
                    grupoAnte = grupoAct;
                }
            }

            // For type 1 this appends the header object, for type 2 the last group's C row. Since
            // rows go into the given list, a second call on the same list adds them again.
            clasificacion.add(claEqAux);

            //Mostrar clasificacion
            ClasificacionAdapter adapter = new ClasificacionAdapter(lv.getContext(), R.layout.clasificacion_adapter, clasificacion, idPlantillaLocal, idPlantillaVisitante, idliga);
            lv.setAdapter(adapter);

        }
    }

    /**
     * Shows the match's score, status text and events in activity. DetallePartidoActivity shows its
     * match through it too.
     */
    static void mostrarDetalle(AppCompatActivity activity, DetallePartido detallePartido,
            Integer idPlantillaLocal, Integer idPlantillaVisitante) {
        EventoPartido evePartidoAux = new EventoPartido();

        // A null detail leaves the score, status and events as they are.
        if(detallePartido != null) {
            //Marcador y estado
            TextView marcadorLocal = (TextView) activity.findViewById(R.id.golesLocal);
            TextView marcadorVisitante = (TextView) activity.findViewById(R.id.golesVisitante);
            TextView estado = (TextView) activity.findViewById(R.id.estado);

            marcadorLocal.setText(detallePartido.getGolesLocal().toString());
            marcadorVisitante.setText(detallePartido.getGolesVisitante().toString());

            //Ponemos el estado
            if(detallePartido.getEstado() != null) {
                // Known codes map to string resources, and "S" shows the match date instead. Any
                // other code is appended to the juego string after " - "; code 45, for example,
                // gives that string followed by " - 45".
                if (detallePartido.getEstado().equals("HT")) {
                    estado.setText(activity.getString(R.string.descanso));
                } else if (detallePartido.getEstado().equals("FT") || detallePartido.getEstado().equals("TR")) {
                    estado.setText(activity.getString(R.string.finalPartido));
                } else if (detallePartido.getEstado().equals("AB")) {
                    estado.setText(activity.getString(R.string.suspendido));
                } else if (detallePartido.getEstado().equals("Pen")) {
                    estado.setText(activity.getString(R.string.penalties));
                } else if (detallePartido.getEstado().equals("S")) {
                    estado.setText(detallePartido.getFecha());
                } else {
                    estado.setText(activity.getString(R.string.juego) + " - " + detallePartido.getEstado());
                }
            }

            //Mostrar lista eventos
            ListView lv3 = (ListView) activity.findViewById(R.id.eventos);

            // An empty event is appended as a trailing row for DetalleAdapter. This changes the
            // list held by detallePartido, so each call adds one more.
            detallePartido.getEventos().add(evePartidoAux);

            //Mostrar EVENTOS
            DetalleAdapter adapter3 = new DetalleAdapter(activity, R.layout.detalleadapter, detallePartido.getEventos(), idPlantillaLocal, idPlantillaVisitante);
            lv3.setAdapter(adapter3);

        }
    }
}
