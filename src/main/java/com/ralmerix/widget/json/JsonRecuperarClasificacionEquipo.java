package com.ralmerix.widget.json;

import com.ralmerix.widget.tos.ClasificacionEquipo;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Parses the standings: one team row each, in order, with its group for competitions in groups.
 */
public class JsonRecuperarClasificacionEquipo extends JsonRecuperarPartido {

    /** A single league table: the group is left out. */
    public static ArrayList<ClasificacionEquipo> parseJSONdataLiga(String respuestaWS) throws JSONException {
        return parseJSONdata(respuestaWS, false);
    }

    /** A table split into groups, the rows of each group together. */
    public static ArrayList<ClasificacionEquipo> parseJSONdataGrupos(String respuestaWS) throws JSONException {
        return parseJSONdata(respuestaWS, true);
    }

    private static ArrayList<ClasificacionEquipo> parseJSONdata(String respuestaWS, boolean grupos) throws JSONException {
        JSONArray lista = new JSONArray(desenvolver(respuestaWS));
        ArrayList<ClasificacionEquipo> clasificacion = new ArrayList<>();
        for (int i = 0; i < lista.length(); i++) {
            JSONObject json = lista.getJSONObject(i);
            ClasificacionEquipo equipo = new ClasificacionEquipo();
            if (grupos) {
                equipo.setGrupo(json.getString("grupo"));
            }
            equipo.setPosicion(json.getString("posicion"));
            equipo.setEquipo(json.getString("equipo"));
            equipo.setIdEquipo(json.getInt("idEquipo"));
            equipo.setJugados(json.getInt("jugados"));
            equipo.setPuntos(json.getInt("puntos"));
            equipo.setDiferencia(json.getInt("diferencia"));
            clasificacion.add(equipo);
        }
        return clasificacion;
    }
}
