/*
 * Shows one league's match list for a single matchday. onCreate builds a request URL from the
 * "idliga" and optional "jornada" intent extras, fetches and parses the JSON, then fills the match
 * list, the matchday spinner and the arrow buttons. Changing matchday or refreshing does not
 * update views in place: the actualizar methods write extras onto this activity's own intent,
 * finish it and start it again, so onCreate runs anew. The drawer handlers share one interstitial
 * ad and an "ADMOB_VISUALIZACION" counter in SharedPreferences, which offers an ad on every third
 * navigation.
 */
package com.ralmerix.widget.activities;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.ralmerix.widget.R;
import com.ralmerix.widget.adapter.CalendarioAdapter;
import com.ralmerix.widget.ads.AdManager;
import com.ralmerix.widget.constants.Constantes;
import com.ralmerix.widget.json.JsonCalendario;
import com.ralmerix.widget.tos.Jornada;
import com.ralmerix.widget.tos.Opcion;
import com.ralmerix.widget.tos.Partido;
import com.ralmerix.widget.utils.NetworkUtils;
import com.flurry.android.FlurryAgent;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;
import com.google.firebase.iid.FirebaseInstanceId;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class CalendarioActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {

    /**
     * Current matchday, 1-based. onCreate sets it, the arrow listeners step it by one, and it
     * picks the spinner position (matchday minus one).
     */
    private int jornada;

    /**
     * Obtained from AdManager in onCreate. Each drawer handler replaces its listener, so closing
     * the ad both prepares another one and opens the chosen screen.
     */
    private InterstitialAd interstitial;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        final SharedPreferences preferences = getSharedPreferences(Constantes.SHARED_NOTIF, Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = preferences.edit();

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calendario);

        // The token is read only to log whether one exists; its value is not written to the log.
        String token = FirebaseInstanceId.getInstance().getToken();
        Log.d("DEBUG", "Refreshed token received: " + (token != null));

        ListView partidos = (ListView) findViewById(R.id.partidos);
        TextView calendarioNoDisp = (TextView) findViewById(R.id.calendarioNoDisp);
        ImageButton jornadaLeft = (ImageButton) findViewById(R.id.jornadaleft);
        ImageButton jornadaRight = (ImageButton) findViewById(R.id.jornadaright);

        String idliga = Constantes.IDLIGA;

        Bundle extras = getIntent().getExtras();

        if (extras != null) {
            idliga = extras.getString("idliga", Constantes.IDLIGA); // El segundo parámetro es el valor por defecto de idliga
        }

        // Without a jornada extra the URL has no matchday segment, and the matchday shown is then
        // taken from the first parsed match.
        String url = "http://soccer.api.example/soccer/service.php/rest/Jornada/partidosV3/idliga/" + idliga + "/&callback=?";

        // A jornada extra of 0 is handled like a missing one, so the default URL is used.
        if (extras != null && extras.containsKey("jornada") && extras.getInt("jornada") != 0) {
            url = "http://soccer.api.example/soccer/service.php/rest/Jornada/partidosV3/idliga/" + idliga + "/jornada/" + extras.getInt("jornada") + "/&callback=?";
        }

        // Called directly from onCreate, so the views below are filled only after this returns.
        String jSONdata = JsonCalendario.getJSONdata(url);

        ArrayList<Partido> parseJSON = new ArrayList<>();
        ArrayList<Jornada> parseJORNADAS = new ArrayList<>();
        CalendarioAdapter adapter = null;

        // A response containing "([])" is treated as having no matches. In that case no adapter is
        // set and the list stays empty.
        if (!jSONdata.contains("([])")) {

            // JSON de partidos
            try {
                parseJSON = JsonCalendario.parseJSONdata(jSONdata);
                parseJORNADAS = JsonCalendario.conseguirJornadas(jSONdata);
            } catch (JSONException e) {
                // If parseJSONdata throws, both lists stay empty. If only conseguirJornadas
                // throws, matches are shown but the spinner gets no entries.
                e.printStackTrace();
            }

            // The matchday is taken from the first match in the list. With none, it falls back to
            // matchday 1.
            if (parseJSON.size() > 0) {
                jornada = parseJSON.get(0).getJornada();
            } else {
                jornada = 1;
            }

            // The league id is passed along with the matches, so the adapter knows which league
            // the rows belong to.
            adapter = new CalendarioAdapter(this, R.layout.calendario_adapter, parseJSON, idliga);
            partidos.setAdapter(adapter);
        } else {
            // With no data, the requested matchday is kept so the arrows and spinner still reflect
            // where the user asked to go; otherwise it falls back to 1.
            if (extras != null && extras.containsKey("jornada") && extras.getInt("jornada") != 0) {
                jornada = extras.getInt("jornada");
            } else {
                jornada = 1;
            }
        }

        // The default listener only prepares the next ad when this one closes. The drawer handlers
        // later replace it with listeners that also navigate.
        AdManager adManager = new AdManager();
        this.interstitial = adManager.getAd();
        interstitial.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                crearAd();
            }
        });

        edit.commit();

        Spinner spinner = (Spinner) findViewById(R.id.jornadas);
        List<String> spinnerArray = new ArrayList<String>();

        // The loop variable shadows the jornada field inside this loop only.
        for (Jornada jornada: parseJORNADAS) {
            Log.d("JORNADA: ", jornada.getTipoJornada());
            // Each matchday type is looked up as a string resource name. getIdentifier returns 0
            // when no such resource exists, and getString(0) then throws, so every type the
            // service sends needs a matching string.
            int res = getResources().getIdentifier(jornada.getTipoJornada(), "string", getPackageName());
            spinnerArray.add(getResources().getString(res));
        }
        ArrayAdapter<String> jornadaArrayAdapter = new ArrayAdapter<>(this, R.layout.ralmerix_spinner_item, spinnerArray);
        jornadaArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(jornadaArrayAdapter);
        // The spinner entries are taken to be matchdays 1..n in order, e.g. matchday 5 selects
        // index 4.
        spinner.setSelection(jornada - 1);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            // Counts the selection events that happened while online. The first one comes from the
            // initial selection applied when the spinner is laid out and must not reload the
            // screen. If the device is offline at that first call, count stays 0, so the user's
            // next real pick is also skipped.
            int count = 0;

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                if (NetworkUtils.isOnline(getApplicationContext())) {
                    if (count > 0) {
                        FlurryAgent.logEvent("CAMBIAR_JORNADA");

                        // Positions are 0-based, so position 0 reloads matchday 1.
                        actualizarJornada(pos + 1);
                    }
                    count++;
                } else {
                    Toast.makeText(getApplicationContext(), R.string.error, Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // Matchday 1 has no previous matchday, so the left arrow is hidden.
        if (jornada == 1) {
            jornadaLeft.setVisibility(View.INVISIBLE);
        }
        Log.d("SPINNER", "spinnerCount: " + spinner.getCount());
        // The right arrow is hidden on the last matchday, e.g. jornada 38 with 38 spinner entries.
        // If the spinner is empty, the count is 0 and the arrow stays visible.
        if(jornada == spinner.getCount()) {
            jornadaRight.setVisibility(View.INVISIBLE);
        }

        jornadaRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (NetworkUtils.isOnline(getApplicationContext())) {

                    FlurryAgent.logEvent("CAMBIAR_JORNADA_ADELANTE");

                    // No upper bound is checked here; hiding the button on the last matchday is
                    // what keeps this from going past it.
                    actualizarJornada(jornada + 1);
                } else {
                    Toast.makeText(getApplicationContext(), R.string.error, Toast.LENGTH_LONG).show();
                }
            }
        });

        jornadaLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (NetworkUtils.isOnline(getApplicationContext())) {

                    FlurryAgent.logEvent("CAMBIAR_JORNADA_ATRAS");

                    actualizarJornada(jornada - 1);
                } else {
                    Toast.makeText(getApplicationContext(), R.string.error, Toast.LENGTH_LONG).show();
                }
            }
        });

        // The match list is shown only when there are matches; otherwise the "not available" text
        // is made visible instead.
        if (parseJSON.size() > 0) {
            partidos.setVisibility(View.VISIBLE);
        } else {
            calendarioNoDisp.setVisibility(View.VISIBLE);
        }

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        // The toggle links the toolbar's drawer button to the drawer. syncState sets its icon to
        // match whether the drawer is currently open.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.actualizar, R.string.actualizar);
        drawer.setDrawerListener(toggle);
        toggle.syncState();

        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
    }

    @Override
    public void onBackPressed() {
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        // Back closes an open drawer first and only leaves the activity when the drawer is already
        // closed.
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.calendario, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        final SharedPreferences preferences = getSharedPreferences(Constantes.SHARED_NOTIF, Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = preferences.edit();

        if (item.getItemId() == R.id.refresh) {
            if (NetworkUtils.isOnline(getApplicationContext())) {

                // The analytics event is logged only on API level 10 (GINGERBREAD_MR1) and above.
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.GINGERBREAD_MR1) {
                    FlurryAgent.logEvent("REFRESH_PARTIDOS");
                }

                // Restarts with the same intent, so a jornada extra set by an earlier matchday
                // change is kept.
                actualizar();
            } else {
                Toast.makeText(getApplicationContext(), R.string.error, Toast.LENGTH_LONG).show();
            }
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem mi) {
        int id = mi.getItemId();

        // The menu item id is the key into Constantes.OPCIONES, whose entry gives both the screen
        // type and the league id. An entry of any other type only closes the drawer.
        int opcion = Constantes.OPCIONES.get(id).getOpcion();

        if (opcion == Opcion.OPCION_CALENDARIO) {
            irCalendario(Constantes.OPCIONES.get(id).getIdliga());
        } else if (opcion == Opcion.OPCION_GOLEADORES) {
            irGoleadores(Constantes.OPCIONES.get(id).getIdliga());
        } else if (opcion == Opcion.OPCION_CLASIFICACION) {
            irClasificacion(Constantes.OPCIONES.get(id).getIdliga());
        }

        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    private void irCalendario(final String idligaF) {
        final SharedPreferences preferences = getSharedPreferences(Constantes.SHARED_NOTIF, Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = preferences.edit();

        if (!NetworkUtils.isOnline(getApplicationContext())) {
            Toast.makeText(getApplicationContext(), R.string.error, Toast.LENGTH_LONG).show();
        } else {
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.GINGERBREAD_MR1) {
                FlurryAgent.logEvent("CALENDARIO_LIGA");
            }

            // Replacing the listener here makes a shown ad delay navigation until it is closed.
            interstitial.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    crearAd(); // Cerrado -> crear el siguiente
                    calendario(idligaF);
                }
            });

            // The stored counter runs 0..2. With 0 or 1 it advances and the screen opens at once.
            // With 2 an ad is shown if loaded and the counter wraps to 0 ((2+1)%3), with
            // navigation happening in onAdClosed. If no ad is loaded, navigation is immediate and
            // the counter is not advanced, so the next navigation tries again.
            if ((preferences.getInt("ADMOB_VISUALIZACION", 0) + 1) == 3) {
                if (interstitial.isLoaded()) { // Anuncio cargado -> mostrarlo
                    interstitial.show();
                    edit.putInt("ADMOB_VISUALIZACION", (preferences.getInt("ADMOB_VISUALIZACION", 0) + 1) % 3);
                } else {
                    if (!interstitial.isLoading()) { // Anuncio no cargado ni cargando -> crearlo
                        crearAd();
                    }
                    calendario(idligaF);
                }
            } else {
                if (!interstitial.isLoaded() && !interstitial.isLoading()) { // Anuncio no cargado ni cargando -> crearlo
                    crearAd();
                }
                calendario(idligaF);
                edit.putInt("ADMOB_VISUALIZACION", (preferences.getInt("ADMOB_VISUALIZACION", 0) + 1) % 3);
            }
            edit.commit();
        }
    }

    private void calendario(String idLiga) {
        // The new activity gets only idliga, with no jornada extra, so it loads that league's
        // default matchday.
        Intent i = new Intent().setClass(this, CalendarioActivity.class);
        i.putExtra("idliga", idLiga);
        i.putExtra("mostrarPubli", false);
        startActivity(i);
    }

    /**
     * Same ad counter and flow as irCalendario, but ends in the top scorers screen.
     */
    private void irGoleadores(final String idLigaF) {
        final SharedPreferences preferences = getSharedPreferences(Constantes.SHARED_NOTIF, Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = preferences.edit();

        if (!NetworkUtils.isOnline(getApplicationContext())) {
            Toast.makeText(getApplicationContext(), R.string.error, Toast.LENGTH_LONG).show();
        } else {
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.GINGERBREAD_MR1) {
                FlurryAgent.logEvent("GOLEADORES_LIGA");
            }

            interstitial.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    crearAd(); // Cerrado -> crear el siguiente
                    goleadores(idLigaF);
                }
            });

            if ((preferences.getInt("ADMOB_VISUALIZACION", 0) + 1) == 3) {
                if (interstitial.isLoaded()) { // Anuncio cargado -> mostrarlo
                    interstitial.show();
                    edit.putInt("ADMOB_VISUALIZACION", (preferences.getInt("ADMOB_VISUALIZACION", 0) + 1) % 3);
                } else {
                    if (!interstitial.isLoading()) { // Anuncio no cargado ni cargando -> crearlo
                        crearAd();
                    }
                    goleadores(idLigaF);
                }
            } else {
                if (!interstitial.isLoaded() && !interstitial.isLoading()) { // Anuncio no cargado ni cargando -> crearlo
                    crearAd();
                }
                goleadores(idLigaF);
                edit.putInt("ADMOB_VISUALIZACION", (preferences.getInt("ADMOB_VISUALIZACION", 0) + 1) % 3);
            }
            edit.commit();
        }
    }

    /**
     * Only the league id is passed to the top scorers screen.
     */
    private void goleadores(String idLiga) {
        Intent i = new Intent().setClass(this, GoleadoresActivity.class);
        i.putExtra("idliga", idLiga);
        startActivity(i);
    }

    /**
     * Same ad counter and flow as irCalendario, but ends in the standings screen.
     */
    private void irClasificacion(final String idLigaF) {
        final SharedPreferences preferences = getSharedPreferences(Constantes.SHARED_NOTIF,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = preferences.edit();

        if (!NetworkUtils.isOnline(getApplicationContext())) {
            Toast.makeText(getApplicationContext(), R.string.error, Toast.LENGTH_LONG).show();
        } else {
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.GINGERBREAD_MR1) {
                FlurryAgent.logEvent("CLASIFICACION_LIGA");
            }

            interstitial.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    crearAd(); // Cerrado -> crear el siguiente
                    clasificacion(idLigaF);
                }
            });

            if ((preferences.getInt("ADMOB_VISUALIZACION", 0) + 1) == 3) {
                if (interstitial.isLoaded()) { // Anuncio cargado -> mostrarlo
                    interstitial.show();
                    edit.putInt("ADMOB_VISUALIZACION", (preferences.getInt("ADMOB_VISUALIZACION", 0) + 1) % 3);
                } else {
                    if (!interstitial.isLoading()) { // Anuncio no cargado ni cargando -> crearlo
                        crearAd();
                    }
                    clasificacion(idLigaF);
                }
            } else {
                if (!interstitial.isLoaded() && !interstitial.isLoading()) { // Anuncio no cargado ni cargando -> crearlo
                    crearAd();
                }
                clasificacion(idLigaF);
                edit.putInt("ADMOB_VISUALIZACION", (preferences.getInt("ADMOB_VISUALIZACION", 0) + 1) % 3);
            }
            edit.commit();
        }
    }

    /**
     * Only the league id is passed to the standings screen.
     */
    private void clasificacion(String idLiga) {
        Intent i = new Intent().setClass(this, ClasificacionActivity.class);
        i.putExtra("idliga", idLiga);
        startActivity(i);
    }

    /**
     * Asks a fresh AdManager to create an ad; the interstitial field itself is not reassigned
     * here.
     */
    private void crearAd() {
        AdManager adManager = new AdManager();
        adManager.createAd();
    }
    /**
     * Used by the spinner and arrows, and hands the matchday to actualizar(int) for the reload.
     */
    public void actualizarJornada(int jornada) {

        getSharedPreferences(Constantes.SHARED_NOTIF, Context.MODE_PRIVATE).edit();

        actualizar(jornada);
    }

    public void actualizar() {
        // Marks the restarted instance as a reload rather than a new visit.
        getIntent().putExtra("mostrarPubli", false);

        finish();
        // overridePendingTransition(0, 0) after both finish and startActivity suppresses the exit
        // and enter animations, so the reload looks like an in-place update.
        overridePendingTransition(0, 0);
        startActivity(getIntent());
        overridePendingTransition(0, 0);

    }

    public void actualizar(int jornada) {
        getIntent().putExtra("mostrarPubli", false);
        // Putting jornada on this activity's own intent makes the restarted onCreate request that
        // matchday. The extra also stays on the intent for later refreshes.
        getIntent().putExtra("jornada", jornada);

        finish();
        overridePendingTransition(0, 0);
        startActivity(getIntent());
        overridePendingTransition(0, 0);
    }
}
