/*
 * Parses a match's line-ups from an array of arrays of player names into one list of Alineacion
 * per team, keeping the answer's order.
 */
package com.ralmerix.widget.json;

import com.ralmerix.widget.tos.Alineacion;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;

/**
 * Parses a match's line-ups: the home team's players, then the away team's.
 */
public class JsonRecuperarAlineacionPartido extends JsonRecuperarPartido {

    public static ArrayList<ArrayList<Alineacion>> parseJSONdataLiga(String jsonStr) throws JSONException {
        JSONArray equipos = new JSONArray(desenvolver(jsonStr));
        ArrayList<ArrayList<Alineacion>> listaDatos = new ArrayList<>();
        // Outer index 0 is the home team and 1 the away team, as the answer orders them. The count
        // is not checked, so the result has as many lists as the answer has arrays.
        for (int i = 0; i < equipos.length(); i++) {
            JSONArray jugadores = equipos.getJSONArray(i);
            ArrayList<Alineacion> equipo = new ArrayList<>();
            for (int j = 0; j < jugadores.length(); j++) {
                Alineacion jugador = new Alineacion();
                jugador.setNombre(jugadores.getString(j));
                equipo.add(jugador);
            }
            listaDatos.add(equipo);
        }
        return listaDatos;
    }
}
