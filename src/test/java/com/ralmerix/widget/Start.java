/*
 * Opens the calendar with no extras, as a launcher start does. It prints the selected matchday and
 * one home, score, away line per match row. When the list has no adapter, it prints the
 * not-available text instead.
 */
package com.ralmerix.widget;

import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.ralmerix.widget.activities.CalendarioActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import servidor.ServidorFutbol;

/**
 * The start: opens the launcher activity under Robolectric against the football data stand-in
 * server and prints what the screen shows. Run it with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void calendario() throws Exception {
        // The server is started inside the test because this class has no @BeforeClass step.
        ServidorFutbol.arrancar("stubs/servidor/datos.json");
        CalendarioActivity calendario = Robolectric.buildActivity(CalendarioActivity.class).setup().get();
        Spinner jornadas = calendario.findViewById(R.id.jornadas);
        System.out.println("Jornada: " + jornadas.getSelectedItem());
        ListView partidos = calendario.findViewById(R.id.partidos);
        ListAdapter adapter = partidos.getAdapter();
        // The null check on the adapter lets the loop be skipped cleanly when the calendar showed
        // no matches.
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            android.view.View fila = adapter.getView(i, null, partidos);
            System.out.println("  " + ((TextView) fila.findViewById(R.id.nombreLocal)).getText() + "  "
                    + ((TextView) fila.findViewById(R.id.marcador)).getText() + "  "
                    + ((TextView) fila.findViewById(R.id.nombreVisitante)).getText());
        }
        if (adapter == null) {
            System.out.println("  " + ((TextView) calendario.findViewById(R.id.calendarioNoDisp)).getText());
        }
    }
}
