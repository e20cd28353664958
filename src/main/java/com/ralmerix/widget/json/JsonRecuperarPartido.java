package com.ralmerix.widget.json;

import org.json.JSONException;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Fetches an answer of the football data API. The other Json classes extend this one for
 * getJSONdata and for taking off the "(" and ")" that wrap every answer.
 */
public class JsonRecuperarPartido {

    /**
     * HTTP GET of url. Returns the body, or "" when the request fails or answers an error status.
     */
    public static String getJSONdata(String url) {
        try {
            HttpURLConnection conexion = (HttpURLConnection) new URL(url).openConnection();
            try (InputStream entrada = conexion.getInputStream()) {
                return new String(entrada.readAllBytes(), StandardCharsets.UTF_8);
            } finally {
                conexion.disconnect();
            }
        } catch (IOException e) {
            return "";
        }
    }

    /**
     * The JSON between the "(" and the ")" that wrap an answer; an answer without them throws.
     */
    protected static String desenvolver(String respuesta) throws JSONException {
        int inicio = respuesta.indexOf('(');
        int fin = respuesta.lastIndexOf(')');
        if (inicio < 0 || fin < inicio) {
            throw new JSONException("Respuesta no valida: " + respuesta);
        }
        return respuesta.substring(inicio + 1, fin);
    }
}
