/*
 * Shows one match's detail screen. It sets the two team shields from the equipoLocal and
 * equipoVisitante extras, then fetches the match's events for the int extra idPartido. It parses
 * them into a DetallePartido with JsonRecuperarDetallePartido and hands that to
 * WidgetActivity.mostrarDetalle with the parsed home and away team ids. The shields come from the
 * extras and are set before the fetch, so they are in place whatever the answer holds.
 */
package com.ralmerix.widget.activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;

import com.ralmerix.widget.R;
import com.ralmerix.widget.constants.Constantes;
import com.ralmerix.widget.json.JsonRecuperarDetallePartido;
import com.ralmerix.widget.json.JsonRecuperarPartido;
import com.ralmerix.widget.tos.DetallePartido;

import org.json.JSONException;

/**
 * One match's shields, score, status and events, each event on its team's side. Started with the
 * extras idPartido, equipoLocal and equipoVisitante.
 */
public class DetallePartidoActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.detalle_partido);

        Bundle params = getIntent().getExtras();
        ((ImageView) findViewById(R.id.equipoLocal)).setImageResource(Constantes.ESCUDOS_DRAWABLE.get(params.getString("equipoLocal")));
        ((ImageView) findViewById(R.id.equipoVisitante)).setImageResource(Constantes.ESCUDOS_DRAWABLE.get(params.getString("equipoVisitante")));

        // A failed request gives "", which desenvolver rejects with a JSONException, so the catch
        // below leaves the screen showing only the shields.
        String respuestaWSEventos = JsonRecuperarPartido.getJSONdata("http://soccer.example/soccer/api.php/rest/EventosPartidos/datosV2/idpartido/" +
                params.getInt("idPartido") + "&callback=?");
        try {
            DetallePartido detallePartido = JsonRecuperarDetallePartido.parseJSONdata(getApplicationContext(), respuestaWSEventos);
            // DetalleAdapter places each event by comparing its idEquipo with the home id, so both
            // ids are taken from the same answer as the events.
            WidgetActivity.mostrarDetalle(this, detallePartido, detallePartido.getIdEquipoLocal(), detallePartido.getIdEquipoVisitante());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
