/*
 * Shows the starting lineups of one match in two side-by-side lists, and adds a navigation drawer
 * that opens a league's calendar, top scorers or standings. The launching intent supplies the
 * match id and team names. onCreate fetches and parses the lineup JSON on the calling thread, and
 * shows a 'not available' label when the result is unusable. The three drawer targets share one
 * interstitial ad and a counter in shared preferences, so the ad can appear on every third
 * navigation. The ad's close listener is replaced before each navigation, so closing the ad
 * continues to the screen that was chosen.
 */
package com.ralmerix.widget.activities;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.ralmerix.widget.R;
import com.ralmerix.widget.adapter.AlineacionAdapter;
import com.ralmerix.widget.ads.AdManager;
import com.ralmerix.widget.constants.Constantes;
import com.ralmerix.widget.json.JsonRecuperarAlineacionPartido;
import com.ralmerix.widget.tos.Alineacion;
import com.ralmerix.widget.tos.Opcion;
import com.ralmerix.widget.utils.NetworkUtils;
import com.flurry.android.FlurryAgent;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;

import org.json.JSONException;

public class AlineacionActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {
	
	/**
	 * Interstitial shared by all drawer navigations; its listener is swapped for each navigation
	 * so that onAdClosed knows which screen to open.
	 */
	private InterstitialAd interstitial;

	@Override
	protected void onStart() {
		super.onStart();
		// Analytics sessions start only on API level GINGERBREAD_MR1 or later; onStop applies the
		// same check, so start and end stay paired.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD_MR1){
		    FlurryAgent.onStartSession(getApplicationContext());
		}
	}
	@Override
	protected void onStop() {
		super.onStop();
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD_MR1){
			FlurryAgent.onEndSession(getApplicationContext());
		}
	}
		 
	@Override
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_alineacion);
        
		interstitial = new AdManager().getAd();
		// Until a drawer item replaces this listener, closing the ad only requests the next one.
		interstitial.setAdListener(new AdListener() {
	        public void onAdClosed() {
	        	crearAd();
	        }
		});
        
		ListView listaAlineacionLocal = (ListView) findViewById(R.id.alineacionLocal);
		ListView listaAlineacionVisitante = (ListView) findViewById(R.id.alineacionVisitante);
		TextView noDisp = (TextView) findViewById(R.id.alineacionNoDisp);
		TextView equipos = (TextView) findViewById(R.id.equiposAlineacion);

		Bundle bundle = getIntent().getExtras();
		// Expects the launching intent to carry extras; a missing idPartido reads as 0.
		int idPartido = bundle.getInt("idPartido");
		equipos.setText(bundle.getString("nombreLocal")+ " - " + bundle.getString("nombreVisitante"));
		Log.d("AlineacionActivity", String.valueOf(idPartido));
		// The match id is appended to the REST path; the fetch below runs on the calling thread,
		// so onCreate waits for the response.
		String url = "http://soccer.example/soccer/api.php/rest/Lineup/partido/idpartido/" + idPartido + "&callback=?";
	    String jsonStr = JsonRecuperarAlineacionPartido.getJSONdata(url);
        // Starts empty so that a JSONException during parsing leaves an empty list, and the 'not
        // available' label is shown.
        ArrayList<ArrayList<Alineacion>> listaDatos= new ArrayList<>();
        try{
            listaDatos = JsonRecuperarAlineacionPartido.parseJSONdataLiga(jsonStr);
        }catch(JSONException e){
            e.printStackTrace();
        }
        // Lineups are shown only when the parser yields exactly two lists, home first and then
        // away, each with exactly 11 players; for example, 11 and 10 entries shows only the 'not
        // available' label.
        if(listaDatos != null && listaDatos.size() == 2){
        	if(listaDatos.get(0).size() == 11 && listaDatos.get(1).size() == 11 ){
        		listaAlineacionLocal.setVisibility(View.VISIBLE);
        		listaAlineacionVisitante.setVisibility(View.VISIBLE);
        		listaAlineacionLocal.setAdapter(new AlineacionAdapter(this, R.layout.alineacion_adapter, listaDatos.get(0)));
        		listaAlineacionVisitante.setAdapter(new AlineacionAdapter(this, R.layout.alineacion_adapter, listaDatos.get(1)));
        	}else{
        		noDisp.setVisibility(View.VISIBLE);
        	}
        }else{
    		noDisp.setVisibility(View.VISIBLE);
    	}
        
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        // Both accessibility strings reuse R.string.actualizar.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.actualizar, R.string.actualizar);
        drawer.setDrawerListener(toggle);
        toggle.syncState();
        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
	}
	
	@Override
	public void onBackPressed() {
		// Back first closes an open drawer; it leaves the activity only when the drawer is already
		// closed.
		DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
	}
	
	@Override
    public boolean onNavigationItemSelected(MenuItem item) {
		int id = item.getItemId();
		// The menu item id is the key into Constantes.OPCIONES, whose entry gives both the target
		// screen and the league id; an option matching none of the three constants just closes the
		// drawer.
		int opcion = Constantes.OPCIONES.get(id).getOpcion();
		if(opcion == Opcion.OPCION_CALENDARIO){
			irCalendario(Constantes.OPCIONES.get(id).getIdliga());
		} else if (opcion == Opcion.OPCION_GOLEADORES){
			irGoleadores(Constantes.OPCIONES.get(id).getIdliga());
		} else if (opcion == Opcion.OPCION_CLASIFICACION){
			irClasificacion(Constantes.OPCIONES.get(id).getIdliga());
		}
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }
	
	/**
	 * Needs a network connection, otherwise only an error toast appears. The stored counter
	 * ADMOB_VISUALIZACION cycles through 0, 1 and 2. With a stored 2, 2+1 == 3, so a loaded ad is
	 * shown, the counter becomes (2+1)%3 = 0 and the calendar opens from onAdClosed. If the ad is
	 * not loaded, a load starts when none is in progress, the calendar opens at once and the
	 * counter stays at 2, so the next tap tries again. Any other value opens the calendar directly
	 * and advances the counter by one.
	 */
	private void irCalendario(final String idligaF){
		final SharedPreferences mPrefs = getSharedPreferences(Constantes.SHARED_NOTIF, Context.MODE_PRIVATE);
		final SharedPreferences.Editor prefsEditor = mPrefs.edit();
		if(NetworkUtils.isOnline(getApplicationContext())){
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD_MR1){
				FlurryAgent.logEvent("CALENDARIO_LIGA");
			}
			// Set before show() so that closing the ad creates the next one and then opens this
			// league's calendar.
			interstitial.setAdListener(new AdListener() {
			  public void onAdClosed() {
				  crearAd();
				  calendario(idligaF);
			  }
			});
			if((mPrefs.getInt("ADMOB_VISUALIZACION", 0)+1) == 3){
				if (interstitial.isLoaded()){
					interstitial.show();
					prefsEditor.putInt("ADMOB_VISUALIZACION" , ((mPrefs.getInt("ADMOB_VISUALIZACION", 0) + 1) % 3));
				}else{
					if(!interstitial.isLoading()){
						crearAd();
					}
					calendario(idligaF);
				}
			}else{
				// Preloads an ad when none is ready or pending, so one is likely ready by the
				// third navigation.
				if (!interstitial.isLoaded() && !interstitial.isLoading()){
					crearAd();
				}
				calendario(idligaF);
				prefsEditor.putInt("ADMOB_VISUALIZACION" , ((mPrefs.getInt("ADMOB_VISUALIZACION", 0) + 1) % 3));
			}
			// Persists the counter; when the ad was not ready on the third tap nothing was put, so
			// the stored value stays unchanged.
			prefsEditor.commit();
		}else{
			Toast.makeText(getApplicationContext(), R.string.error, Toast.LENGTH_LONG).show();
		}
	}
	
	private void calendario(String idLiga){
		Intent calendario = new Intent().setClass(this, CalendarioActivity.class);
	    calendario.putExtra("idliga", idLiga);
    	calendario.putExtra("mostrarPubli", false);
	    startActivity(calendario);
	}
	
	/**
	 * Same connectivity check, ad counter and listener pattern as irCalendario, but it logs
	 * GOLEADORES_LIGA and ends in GoleadoresActivity.
	 */
	private void irGoleadores(final String idLigaF){
		final SharedPreferences mPrefs = getSharedPreferences(Constantes.SHARED_NOTIF, Context.MODE_PRIVATE);
		final SharedPreferences.Editor prefsEditor = mPrefs.edit();
		if(NetworkUtils.isOnline(getApplicationContext())){
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD_MR1){
				FlurryAgent.logEvent("GOLEADORES_LIGA");
			}
			interstitial.setAdListener(new AdListener() {
			  public void onAdClosed() {
				  crearAd();
				  goleadores(idLigaF);
			  }
			});
			// A stored counter of 2 marks the third navigation, where the ad is due.
			if((mPrefs.getInt("ADMOB_VISUALIZACION", 0)+1) == 3){
				if (interstitial.isLoaded()){
					interstitial.show();
					prefsEditor.putInt("ADMOB_VISUALIZACION" , ((mPrefs.getInt("ADMOB_VISUALIZACION", 0) + 1) % 3));
				}else{
					if(!interstitial.isLoading()){
						crearAd();
					}
					goleadores(idLigaF);
				}
			}else{
				if (!interstitial.isLoaded() && !interstitial.isLoading()){
					crearAd();
				}
				goleadores(idLigaF);
				prefsEditor.putInt("ADMOB_VISUALIZACION" , ((mPrefs.getInt("ADMOB_VISUALIZACION", 0) + 1) % 3));
			}
			prefsEditor.commit();
		}else{
			Toast.makeText(getApplicationContext(), R.string.error, Toast.LENGTH_LONG).show();
		}
	}
	
	private void goleadores(String idLiga){
		Intent goleadores = new Intent().setClass(this, GoleadoresActivity.class);
		goleadores.putExtra("idliga", idLiga);
	    startActivity(goleadores);
	}
	
	/**
	 * Same flow as irCalendario, but it logs CLASIFICACION_LIGA and ends in ClasificacionActivity.
	 */
	private void irClasificacion(final String idLigaF){
		final SharedPreferences mPrefs = getSharedPreferences(Constantes.SHARED_NOTIF, Context.MODE_PRIVATE);
		final SharedPreferences.Editor prefsEditor = mPrefs.edit();
		if(NetworkUtils.isOnline(getApplicationContext())){
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD_MR1){
				FlurryAgent.logEvent("CLASIFICACION_LIGA");
			}
			interstitial.setAdListener(new AdListener() {
			  public void onAdClosed() {
				  crearAd();
				  clasificacion(idLigaF);
			  }
			});
			// Same third-navigation test; the counter advances here only if the ad is actually
			// shown.
			if((mPrefs.getInt("ADMOB_VISUALIZACION", 0)+1) == 3){
				if (interstitial.isLoaded()){
					interstitial.show();
					prefsEditor.putInt("ADMOB_VISUALIZACION" , ((mPrefs.getInt("ADMOB_VISUALIZACION", 0) + 1) % 3));
				}else{
					if(!interstitial.isLoading()){
						crearAd();
					}
					clasificacion(idLigaF);
				}
			}else{
				if (!interstitial.isLoaded() && !interstitial.isLoading()){
					crearAd();
				}
				clasificacion(idLigaF);
				prefsEditor.putInt("ADMOB_VISUALIZACION" , ((mPrefs.getInt("ADMOB_VISUALIZACION", 0) + 1) % 3));
			}
			prefsEditor.commit();
		}else{
			Toast.makeText(getApplicationContext(), R.string.error, Toast.LENGTH_LONG).show();
		}
	}
	
	private void clasificacion(String idLiga){
		Intent clasificacion = new Intent().setClass(this, ClasificacionActivity.class);
		clasificacion.putExtra("idliga", idLiga);
	    startActivity(clasificacion);
	}
	
	/**
	 * Requests a new interstitial through a fresh AdManager; it is called after every ad close and
	 * whenever no ad is loaded or loading.
	 */
	private void crearAd(){
		AdManager adManager = new AdManager();
		adManager.createAd();
	}
}
