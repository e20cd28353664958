/*
 * Opens AlineacionActivity for a match when a view is tapped online, logging a Flurry event and,
 * on every third tap counted in the notification preferences, showing the shared interstitial
 * first. That counter key is shared with the other click listeners, so taps on any of them advance
 * one cycle. The setters must run before the tap, since the extras come from these fields.
 */
package com.ralmerix.widget.listener;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.view.View;
import android.widget.Toast;

import com.ralmerix.widget.R;
import com.ralmerix.widget.activities.AlineacionActivity;
import com.ralmerix.widget.ads.AdManager;
import com.ralmerix.widget.constants.Constantes;
import com.ralmerix.widget.utils.NetworkUtils;
import com.flurry.android.FlurryAgent;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;

public class AlineacionOnClickListener implements View.OnClickListener {

	private String nombreVisitante;

	public String getNombreVisitante() {
		return nombreVisitante;
	}

	public void setNombreVisitante(String nombreVisitante) {
		this.nombreVisitante = nombreVisitante;
	}

	public String getNombreLocal() {
		return nombreLocal;
	}

	public void setNombreLocal(String nombreLocal) {
		this.nombreLocal = nombreLocal;
	}

	public int getIdPartido() {
		return idPartido;
	}

	public void setIdPartido(int idPartido) {
		this.idPartido = idPartido;
	}

	private String nombreLocal;
	private int idPartido;
	private View view;

	@Override
	public void onClick(View paramView) {

		if(NetworkUtils.isOnline(paramView.getContext())){
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD_MR1) {
                FlurryAgent.logEvent("VER_ALINEACION");
            }

			// Kept in a field because mostrarAlineacion may run later from onAdClosed and needs
			// this view's context.
			view = paramView;

			SharedPreferences prefs = view.getContext().getSharedPreferences(
					Constantes.SHARED_NOTIF, Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = prefs.edit();

			// The counter runs 0, 1, 2: a stored 0 or 1 gives 1 or 2 here and just advances, while
			// a stored 2 gives 3 and takes the ad branch.
			if ((prefs.getInt("ADMOB_VISUALIZACION", 0) + 1) == 3 ) {

				InterstitialAd ad = new AdManager().getAd();
				// This replaces any listener another click handler left on the shared ad, so
				// closing the ad opens this screen and starts the next load.
				ad.setAdListener(new AdListener() {
					public void onAdClosed() {
						mostrarAlineacion();
						crearAd();
					}
				});
				if (ad.isLoaded()) {
					ad.show();
					editor.putInt("ADMOB_VISUALIZACION", (prefs.getInt("ADMOB_VISUALIZACION", 0) + 1) % 3);
				} else {
					if (!ad.isLoading()) {
						crearAd();
					}
					mostrarAlineacion();
				}
			} else {
				mostrarAlineacion();
				editor.putInt("ADMOB_VISUALIZACION", (prefs.getInt("ADMOB_VISUALIZACION", 0) + 1) % 3);
			}
			editor.commit();
		} else {
            Toast.makeText(paramView.getContext(),R.string.error,Toast.LENGTH_LONG).show();
		}
	}

	private void mostrarAlineacion() {

		Intent intent = new Intent().setClass(view.getContext(), AlineacionActivity.class);
		intent.putExtra("idPartido",getIdPartido());
		intent.putExtra("nombreLocal",getNombreLocal());
		intent.putExtra("nombreVisitante",getNombreVisitante());
		view.getContext().startActivity(intent);
	}

	private void crearAd() {
		AdManager adManager = new AdManager();
		adManager.createAd();

	}
}
