/*
 * Checks that the json parsers reject an unknown route or an unreadable body with JSONException,
 * and that the calendar falls back to its not-available text when the server gives no response.
 * The local server is started once for the class from the same data file as the other tests.
 */
package com.ralmerix.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.content.Intent;
import android.view.View;

import com.ralmerix.widget.activities.CalendarioActivity;
import com.ralmerix.widget.json.JsonCalendario;
import com.ralmerix.widget.json.JsonRecuperarDetallePartido;
import com.ralmerix.widget.json.JsonRecuperarGoleadores;
import com.ralmerix.widget.json.JsonRecuperarPartido;

import org.json.JSONException;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import servidor.ServidorFutbol;

@RunWith(RobolectricTestRunner.class)
public class JsonTest {

    @BeforeClass
    public static void arrancarServidor() throws Exception {
        ServidorFutbol.arrancar("stubs/servidor/datos.json");
    }

    @Test
    public void rutaDesconocidaORespuestaIlegibleLanzanJSONException() {
        // An unknown route yields an empty string rather than an exception. The failure only
        // surfaces when that string is parsed.
        String desconocida = JsonRecuperarPartido.getJSONdata("http://soccer.example/soccer/api.php/rest/Nada/nada&callback=?");
        assertEquals("", desconocida);
        assertThrows(JSONException.class, () -> JsonCalendario.parseJSONdata(desconocida));
        assertThrows(JSONException.class, () -> JsonRecuperarGoleadores.parseJSONdata("(<html>)"));
        assertThrows(JSONException.class, () -> JsonRecuperarDetallePartido.parseJSONdata(RuntimeEnvironment.getApplication(), "([])"));
    }

    @Test
    public void calendarioSinRespuestaMuestraNoDisponible() {
        // Sets the http.proxyPort system property to port 1 for this test only, so the calendar
        // request gets no response. The finally block puts the previous value back for the rest of
        // the JVM.
        String puerto = System.getProperty("http.proxyPort");
        System.setProperty("http.proxyPort", "1");
        try {
            CalendarioActivity calendario = Robolectric.buildActivity(CalendarioActivity.class,
                    new Intent().putExtra("idliga", "338")).setup().get();
            assertEquals(View.VISIBLE, calendario.findViewById(R.id.calendarioNoDisp).getVisibility());
        } finally {
            System.setProperty("http.proxyPort", puerto);
        }
    }
}
