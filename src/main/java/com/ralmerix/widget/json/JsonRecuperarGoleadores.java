/*
 * Parses the scorers answer into Goleadores, one per array entry, in the answer's order. Every
 * entry needs jugador, equipo and goles, or the whole parse throws.
 */
package com.ralmerix.widget.json;

import com.ralmerix.widget.tos.Goleadores;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Parses a competition's scorers, most goals first.
 */
public class JsonRecuperarGoleadores extends JsonRecuperarPartido {

    public static ArrayList<Goleadores> parseJSONdata(String respuestaWSGoleadores) throws JSONException {
        // desenvolver strips the wrapping parentheses, and the empty answer of a failed fetch
        // throws here.
        JSONArray lista = new JSONArray(desenvolver(respuestaWSGoleadores));
        ArrayList<Goleadores> goleadores = new ArrayList<>();
        for (int i = 0; i < lista.length(); i++) {
            JSONObject json = lista.getJSONObject(i);
            Goleadores goleador = new Goleadores();
            goleador.setJugador(json.getString("jugador"));
            goleador.setEquipo(json.getString("equipo"));
            goleador.setGoles(json.getInt("goles"));
            goleadores.add(goleador);
        }
        return goleadores;
    }
}
