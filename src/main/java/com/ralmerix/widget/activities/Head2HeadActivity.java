/*
 * Shows the earlier meetings of a match's two teams as plain text rows. It fetches them for the
 * idPartido extra, or 0 when the extra is absent, and parses them with
 * JsonCalendario.parseJSONdata. Each meeting is formatted as date, home team, score and away team.
 */
package com.ralmerix.widget.activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.ralmerix.widget.json.JsonCalendario;
import com.ralmerix.widget.tos.Partido;

import java.util.ArrayList;

import org.json.JSONException;

/**
 * The earlier meetings of a match's two teams with their results. Started with the extra idPartido.
 */
public class Head2HeadActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ListView partidos = new ListView(this);
        setContentView(partidos);

        String jSONdata = JsonCalendario.getJSONdata("http://soccer.example/soccer/api.php/rest/EventosPartidos/h2h/idpartido/" +
                getIntent().getIntExtra("idPartido", 0) + "&callback=?");
        ArrayList<String> resultados = new ArrayList<>();
        try {
            // parseJSONdata returns only after reading every match, so a parse failure adds no
            // rows. The adapter is set after the catch either way, so that case shows an empty
            // list.
            for (Partido partido : JsonCalendario.parseJSONdata(jSONdata)) {
                // Example: fecha "F", home "A" with 2, away "B" with 1 gives "F  A 2 - 1 B", with
                // two spaces after the date.
                resultados.add(partido.getFecha() + "  " + partido.getEquipoLocal() + " " + partido.getGolesLocal()
                        + " - " + partido.getGolesVisitante() + " " + partido.getEquipoVisitante());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        partidos.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, resultados));
    }
}
