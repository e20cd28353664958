package com.ralmerix.widget.activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ListView;

import com.ralmerix.widget.constants.Constantes;
import com.ralmerix.widget.json.JsonRecuperarClasificacionEquipo;

import org.json.JSONException;

/**
 * A competition's standings, with the group rows that WidgetActivity adds. Started with the extra
 * idliga.
 */
public class ClasificacionActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ListView lista = new ListView(this);
        setContentView(lista);

        String idliga = getIntent().getStringExtra("idliga");
        String respuestaWS = JsonRecuperarClasificacionEquipo.getJSONdata("http://soccer.example/soccer/api.php/rest/Clasificacion/posicionesgrupo/idliga/" +
                idliga + "&callback=?");
        try {
            // Type 1 is a single league table, any other a table split into groups.
            WidgetActivity.mostrarClasificacion(lista, Constantes.TIPOS_COMPETICION.get(idliga) == 1
                    ? JsonRecuperarClasificacionEquipo.parseJSONdataLiga(respuestaWS)
                    : JsonRecuperarClasificacionEquipo.parseJSONdataGrupos(respuestaWS), null, null, idliga);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
