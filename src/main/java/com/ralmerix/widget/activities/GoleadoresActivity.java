/*
 * Lists a competition's top scorers. It fetches them for the idliga extra, parses them with
 * JsonRecuperarGoleadores, puts an empty Goleadores at the front and shows them through
 * GoleadoresAdapter. A failed fetch or parse never reaches setAdapter, so the list stays empty.
 */
package com.ralmerix.widget.activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ListView;

import com.ralmerix.widget.R;
import com.ralmerix.widget.adapter.GoleadoresAdapter;
import com.ralmerix.widget.json.JsonRecuperarGoleadores;
import com.ralmerix.widget.tos.Goleadores;

import java.util.ArrayList;

import org.json.JSONException;

/**
 * A competition's scorers, under a header row. Started with the extra idliga.
 */
public class GoleadoresActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ListView lista = new ListView(this);
        setContentView(lista);

        String respuestaWSGoleadores = JsonRecuperarGoleadores.getJSONdata("http://soccer.example/soccer/api.php/rest/Jugadores/goleadores/idliga/" +
                getIntent().getStringExtra("idliga") + "&callback=?");
        try {
            ArrayList<Goleadores> goleadores = JsonRecuperarGoleadores.parseJSONdata(respuestaWSGoleadores);
            // GoleadoresAdapter turns whatever sits at index 0 into the column header, so this
            // empty item takes that slot and no real scorer is hidden behind it.
            goleadores.add(0, new Goleadores());
            lista.setAdapter(new GoleadoresAdapter(this, R.layout.goleadores_adapter, goleadores));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
