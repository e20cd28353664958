/*
 * Builds a DetallePartido from a match's answer. It reads the score, team ids, status and date,
 * then appends each event to the object's own event list.
 */
package com.ralmerix.widget.json;

import android.content.Context;

import com.ralmerix.widget.tos.DetallePartido;
import com.ralmerix.widget.tos.EventoPartido;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parses a match's score, status, date, teams and events.
 */
public class JsonRecuperarDetallePartido extends JsonRecuperarPartido {

    public static DetallePartido parseJSONdata(Context context, String respuestaWSEventos) throws JSONException {
        JSONObject json = new JSONObject(desenvolver(respuestaWSEventos));
        DetallePartido detallePartido = new DetallePartido();
        detallePartido.setGolesLocal(json.getInt("golesLocal"));
        detallePartido.setGolesVisitante(json.getInt("golesVisitante"));
        detallePartido.setIdEquipoLocal(json.getInt("idEquipoLocal"));
        detallePartido.setIdEquipoVisitante(json.getInt("idEquipoVisitante"));
        detallePartido.setEstado(json.getString("estado"));
        detallePartido.setFecha(json.getString("fecha"));
        // Every event needs minuto, jugador, tipo and idEquipo, so one missing field throws and
        // discards the whole match. DetalleAdapter compares idEquipo with the home id to pick the
        // event's side.
        JSONArray eventos = json.getJSONArray("eventos");
        for (int i = 0; i < eventos.length(); i++) {
            JSONObject jsonEvento = eventos.getJSONObject(i);
            EventoPartido evento = new EventoPartido();
            evento.setMinuto(jsonEvento.getString("minuto"));
            evento.setJugador(jsonEvento.getString("jugador"));
            evento.setTipo(jsonEvento.getString("tipo"));
            evento.setIdEquipo(jsonEvento.getInt("idEquipo"));
            // Events go into the list that DetallePartido creates itself, in the answer's order.
            detallePartido.getEventos().add(evento);
        }
        return detallePartido;
    }
}
