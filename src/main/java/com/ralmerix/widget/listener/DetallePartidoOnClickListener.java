/*
 * Opens DetallePartidoActivity for a match when tapped online. It uses the same Flurry logging and
 * the same shared every-third-tap interstitial cycle as the lineup listener, and passes the match
 * ID and both team names.
 */
package com.ralmerix.widget.listener;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.view.View;
import android.widget.Toast;

import com.ralmerix.widget.R;
import com.ralmerix.widget.activities.DetallePartidoActivity;
import com.ralmerix.widget.ads.AdManager;
import com.ralmerix.widget.constants.Constantes;
import com.ralmerix.widget.utils.NetworkUtils;
import com.flurry.android.FlurryAgent;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;

public class DetallePartidoOnClickListener implements View.OnClickListener {

	private int idPartido;
	private View view;
	private String equipoLocal;
	private String equipoVisitante;

	public int getIdPartido() {
		return idPartido;
	}

	public void setIdPartido(int idPartido) {
		this.idPartido = idPartido;
	}

	public String getEquipoLocal() {
		return equipoLocal;
	}

	public void setEquipoLocal(String equipoLocal) {
		this.equipoLocal = equipoLocal;
	}

	public String getEquipoVisitante() {
		return equipoVisitante;
	}

	public void setEquipoVisitante(String equipoVisitante) {
		this.equipoVisitante = equipoVisitante;
	}

	@Override
	public void onClick(View paramView) {

		if(NetworkUtils.isOnline(paramView.getContext())){
            // envio el evento de click a Flurry
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD_MR1) {
                FlurryAgent.logEvent("VER_DETALLE_PARTIDO");
            }

			view = paramView;
			SharedPreferences prefs = view.getContext().getSharedPreferences(
					Constantes.SHARED_NOTIF, Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = prefs.edit();


			// Example: a stored value of 2 gives 3, so the ad branch runs; if the ad shows, 3 % 3
			// stores 0, and the next two taps go straight to the detail screen.
			if ((prefs.getInt("ADMOB_VISUALIZACION", 0) + 1) == 3 ) {
				InterstitialAd ad = new AdManager().getAd();
				ad.setAdListener(new AdListener() {
					public void onAdClosed() {
						mostrarDetallePartido();
						crearAd();
					}
				});
				// When the ad is shown, the screen opens only from onAdClosed, after the user
				// dismisses it.
				if (ad.isLoaded()) {
					ad.show();
                    editor.putInt("ADMOB_VISUALIZACION", (prefs.getInt("ADMOB_VISUALIZACION", 0) + 1) % 3);
				} else {
					// When the ad is not loaded, the counter is left at 2 so the next tap tries
					// again, a new load starts only if none is under way, and the screen opens at
					// once.
					if(!ad.isLoading()){
						crearAd();
					}
					mostrarDetallePartido();
				}
			}else{
				mostrarDetallePartido();
                editor.putInt("ADMOB_VISUALIZACION",(prefs.getInt("ADMOB_VISUALIZACION", 0) + 1) % 3);
			}
			editor.commit();
		}else{
            Toast.makeText(paramView.getContext(),R.string.error,Toast.LENGTH_LONG).show();
		}
	}

	private void mostrarDetallePartido() {

		// The extra keys here are equipoLocal and equipoVisitante, unlike nombreLocal and
		// nombreVisitante in the lineup listener, so the target activity must read these names.
		Intent intent = new Intent().setClass(view.getContext(), DetallePartidoActivity.class);
		intent.putExtra("idPartido",getIdPartido());
		intent.putExtra("equipoLocal",getEquipoLocal());
		intent.putExtra("equipoVisitante",getEquipoVisitante());
		view.getContext().startActivity(intent);
	}

	private void crearAd() {
		AdManager adManager = new AdManager();
		adManager.createAd();

	}

}
