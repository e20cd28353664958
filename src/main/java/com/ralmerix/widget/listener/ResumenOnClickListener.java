/*
 * Opens the URL held in resumen with an ACTION_VIEW intent when tapped online. It logs a Flurry
 * event and shares the every-third-tap interstitial cycle with the other click listeners.
 */
package com.ralmerix.widget.listener;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.widget.Toast;

import com.ralmerix.widget.R;
import com.ralmerix.widget.ads.AdManager;
import com.ralmerix.widget.constants.Constantes;
import com.ralmerix.widget.utils.NetworkUtils;
import com.flurry.android.FlurryAgent;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;

public class ResumenOnClickListener implements View.OnClickListener {

	private String resumen;
	private View view;

	public String getResumen() {
		return resumen;
	}

	public void setResumen(String resumen) {
		this.resumen = resumen;
	}

	@Override
	public void onClick(View paramView) {

		if(NetworkUtils.isOnline(paramView.getContext())){
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD_MR1) {
                FlurryAgent.logEvent("VER_RESUMEN");
            }

			view = paramView;

			SharedPreferences prefs = view.getContext().getSharedPreferences(
					Constantes.SHARED_NOTIF, Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = prefs.edit();

			// Only when the stored value is 2 does adding 1 give 3 and the ad get tried. Other
			// values just advance the counter, written here before the video opens, which changes
			// nothing because commit comes last.
			if ((prefs.getInt("ADMOB_VISUALIZACION", 0) + 1) == 3 ) {

				InterstitialAd ad = new AdManager().getAd();
				ad.setAdListener(new AdListener() {
					public void onAdClosed() {
						mostrarVideo();
						crearAd();
					}
				});
				if (ad.isLoaded()) {
					ad.show();
					editor.putInt("ADMOB_VISUALIZACION",(prefs.getInt("ADMOB_VISUALIZACION", 0) + 1) % 3);
				} else {
					// When the ad is not ready, the counter stays at 2, so the next tap retries
					// the ad.
					if (!ad.isLoading()) {
						crearAd();
					}
					mostrarVideo();
				}
			} else {
				editor.putInt("ADMOB_VISUALIZACION",(prefs.getInt("ADMOB_VISUALIZACION", 0) + 1) % 3);
				mostrarVideo();
			}
			editor.commit();
		}else{
            Toast.makeText(paramView.getContext(),R.string.error,Toast.LENGTH_LONG).show();
		}
	}

	private void mostrarVideo() {
		// resumen must be set before the tap, because Uri.parse throws on null and startActivity
		// throws if no app can handle the URI.
		view.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getResumen())));
	}

	private void crearAd() {
		AdManager adManager = new AdManager();
		adManager.createAd();

	}

}
