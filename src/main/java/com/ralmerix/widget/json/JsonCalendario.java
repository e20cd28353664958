/*
 * Turns a matchday answer into Partido objects and, separately, reads the list of matchday kinds
 * from it. Both methods first strip the wrapping parentheses with desenvolver. Both throw
 * JSONException on a bad wrapper or a missing field.
 */
package com.ralmerix.widget.json;

import com.ralmerix.widget.tos.Jornada;
import com.ralmerix.widget.tos.Partido;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Parses a matchday's answer: a list of matches, each carrying the competition's matchdays.
 */
public class JsonCalendario extends JsonRecuperarPartido {

    /**
     * Every field but resumen is read with getInt or getString, so one match missing any of them
     * aborts the whole list.
     */
    public static ArrayList<Partido> parseJSONdata(String jSONdata) throws JSONException {
        JSONArray lista = new JSONArray(desenvolver(jSONdata));
        ArrayList<Partido> partidos = new ArrayList<>();
        for (int i = 0; i < lista.length(); i++) {
            JSONObject json = lista.getJSONObject(i);
            Partido partido = new Partido();
            partido.setIdPartido(json.getInt("idPartido"));
            partido.setJornada(json.getInt("jornada"));
            partido.setEquipoLocal(json.getString("equipoLocal"));
            partido.setEquipoVisitante(json.getString("equipoVisitante"));
            partido.setGolesLocal(json.getInt("golesLocal"));
            partido.setGolesVisitante(json.getInt("golesVisitante"));
            partido.setEstado(json.getString("estado"));
            partido.setFecha(json.getString("fecha"));
            // optString with a null default leaves resumen null when it is absent, which
            // CalendarioAdapter reads as no summary.
            partido.setResumen(json.optString("resumen", null));
            partidos.add(partido);
        }
        return partidos;
    }

    public static ArrayList<Jornada> conseguirJornadas(String jSONdata) throws JSONException {
        JSONArray lista = new JSONArray(desenvolver(jSONdata));
        ArrayList<Jornada> jornadas = new ArrayList<>();
        // The kinds are read from the first match only, as each match carries the competition's
        // matchdays. An empty answer array gives an empty list instead of failing.
        if (lista.length() > 0) {
            JSONArray tipos = lista.getJSONObject(0).getJSONArray("jornadas");
            for (int i = 0; i < tipos.length(); i++) {
                Jornada jornada = new Jornada();
                jornada.setTipoJornada(tipos.getJSONObject(i).getString("tipoJornada"));
                jornadas.add(jornada);
            }
        }
        return jornadas;
    }
}
