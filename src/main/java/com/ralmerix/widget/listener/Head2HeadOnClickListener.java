/*
 * Opens Head2HeadActivity for a match ID when tapped online, after a Flurry event and the
 * every-third-tap interstitial cycle kept under the ADMOB_VISUALIZACION key shared with the other
 * click listeners.
 */
package com.ralmerix.widget.listener;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.view.View;
import android.widget.Toast;

import com.ralmerix.widget.R;
import com.ralmerix.widget.activities.Head2HeadActivity;
import com.ralmerix.widget.ads.AdManager;
import com.ralmerix.widget.constants.Constantes;
import com.ralmerix.widget.utils.NetworkUtils;
import com.flurry.android.FlurryAgent;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;

public class Head2HeadOnClickListener implements View.OnClickListener {

	private int idPartido;
	private View view;

	public int getIdPartido() {
		return idPartido;
	}

	public void setIdPartido(int idPartido) {
		this.idPartido = idPartido;
	}

	@Override
	public void onClick(View paramView) {

		if(NetworkUtils.isOnline(paramView.getContext())){
            // envio el evento de click a Flurry
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD_MR1) {
                FlurryAgent.logEvent("VER_H2H");
            }

			// Stored so mostrarH2H can reach a context when it is called back from onAdClosed,
			// after this method has returned.
			view = paramView;
			SharedPreferences prefs = view.getContext().getSharedPreferences(
					Constantes.SHARED_NOTIF, Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = prefs.edit();

			if ((prefs.getInt("ADMOB_VISUALIZACION", 0) + 1) == 3 ) {

				InterstitialAd ad = new AdManager().getAd();
				// Replaces any listener set on the shared ad by another click listener.
				ad.setAdListener(new AdListener() {
					public void onAdClosed() {
						mostrarH2H();
						crearAd();
					}
				});
				if (ad.isLoaded()) {
					ad.show();
					// The counter goes back to 0 only after show; modulo 3 keeps the stored value
					// in 0..2.
					editor.putInt("ADMOB_VISUALIZACION", (prefs.getInt("ADMOB_VISUALIZACION", 0) + 1) % 3);
				} else {
					if (!ad.isLoading()) {
						crearAd();
					}
					mostrarH2H();
				}
			} else {
				mostrarH2H();
				editor.putInt("ADMOB_VISUALIZACION",(prefs.getInt("ADMOB_VISUALIZACION", 0) + 1) % 3);
			}
			editor.commit();
		}else{
            // Offline taps only show the error toast: no event is logged and the counter does not
            // move.
            Toast.makeText(paramView.getContext(),R.string.error,Toast.LENGTH_LONG).show();
		}
	}

	private void mostrarH2H() {

		// Only idPartido is passed, and an ID never set arrives as the int default 0.
		Intent intent = new Intent().setClass(view.getContext(), Head2HeadActivity.class);
		intent.putExtra("idPartido",getIdPartido());
		view.getContext().startActivity(intent);
	}

	private void crearAd() {
		AdManager adManager = new AdManager();
		adManager.createAd();

	}
}
