/*
 * Robolectric tests of the lineup, match detail, head-to-head, scorers and standings screens, each
 * opened with the extras it reads and checked against the local server's data. abrir, texto and
 * lista are package-level helpers that WidgetActivityTest also uses. texto builds a fresh row from
 * the adapter and reads one TextView in it, so checks never depend on which rows are on screen.
 * lista assumes the screen's whole content is a single ListView.
 */
package com.ralmerix.widget;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.ralmerix.widget.activities.AlineacionActivity;
import com.ralmerix.widget.activities.ClasificacionActivity;
import com.ralmerix.widget.activities.DetallePartidoActivity;
import com.ralmerix.widget.activities.GoleadoresActivity;
import com.ralmerix.widget.activities.Head2HeadActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import servidor.ServidorFutbol;

@RunWith(RobolectricTestRunner.class)
public class PantallasTest {

    @BeforeClass
    public static void arrancarServidor() throws Exception {
        ServidorFutbol.arrancar("stubs/servidor/datos.json");
    }

    static <T extends Activity> T abrir(Class<T> pantalla, Intent extras) {
        // setup() runs the activity up to resumed, so lists are filled before the first assertion.
        return Robolectric.buildActivity(pantalla, extras).setup().get();
    }

    static String texto(ListView lista, int posicion, int id) {
        // A null convertView makes the adapter inflate a new row on each call. The position must
        // be below the adapter's count, and the id must name a TextView.
        return ((TextView) lista.getAdapter().getView(posicion, null, lista).findViewById(id)).getText().toString();
    }

    /** The ListView that a screen sets as its whole content. */
    static ListView lista(Activity pantalla) {
        // Works only when the screen calls setContentView with the ListView itself, making it
        // child 0 of android.R.id.content. A wrapping layout would break the cast.
        return (ListView) ((ViewGroup) pantalla.findViewById(android.R.id.content)).getChildAt(0);
    }

    @Test
    public void alineacionMuestraLosDosOncesOElTextoNoDisponible() {
        AlineacionActivity alineacion = abrir(AlineacionActivity.class, new Intent().putExtra("idPartido", 101)
                .putExtra("nombreLocal", "Real Madrid").putExtra("nombreVisitante", "Liverpool"));
        ListView local = alineacion.findViewById(R.id.alineacionLocal);
        ListView visitante = alineacion.findViewById(R.id.alineacionVisitante);
        assertEquals("Real Madrid - Liverpool", ((TextView) alineacion.findViewById(R.id.equiposAlineacion)).getText().toString());
        assertEquals(View.VISIBLE, local.getVisibility());
        // Both sides of match 101 list eleven players. Visitor index 10 is the last one.
        assertEquals(11, local.getAdapter().getCount());
        assertEquals("Courtois", texto(local, 0, R.id.nombreJugador));
        assertEquals("Diaz", texto(visitante, 10, R.id.nombreJugador));
        assertEquals(View.GONE, alineacion.findViewById(R.id.alineacionNoDisp).getVisibility());

        // 11 players against 3, and a match the server doesn't know (404).
        for (int idPartido : new int[] {102, 999}) {
            alineacion = abrir(AlineacionActivity.class, new Intent().putExtra("idPartido", idPartido));
            assertEquals(View.VISIBLE, alineacion.findViewById(R.id.alineacionNoDisp).getVisibility());
            assertEquals(View.GONE, alineacion.findViewById(R.id.alineacionLocal).getVisibility());
        }
    }

    @Test
    public void detallePartidoMuestraEscudosMarcadorEstadoYEventosEnSuLado() {
        DetallePartidoActivity detalle = abrir(DetallePartidoActivity.class, new Intent().putExtra("idPartido", 101)
                .putExtra("equipoLocal", "Real Madrid").putExtra("equipoVisitante", "Liverpool"));
        // The crest drawables follow the team-name extras, and getCreatedFromResId tells which
        // resource each ImageView was given.
        assertEquals(R.drawable.realmadrid, shadowOf(((ImageView) detalle.findViewById(R.id.equipoLocal)).getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.liverpool, shadowOf(((ImageView) detalle.findViewById(R.id.equipoVisitante)).getDrawable()).getCreatedFromResId());
        assertEquals("2", ((TextView) detalle.findViewById(R.id.golesLocal)).getText().toString());
        assertEquals("1", ((TextView) detalle.findViewById(R.id.golesVisitante)).getText().toString());
        assertEquals(detalle.getString(R.string.finalPartido), ((TextView) detalle.findViewById(R.id.estado)).getText().toString());
        ListView eventos = detalle.findViewById(R.id.eventos);
        // Each of the five event rows has a home cell and an away cell. An event fills only its
        // team's side, and row 4 fills neither.
        assertEquals(5, eventos.getAdapter().getCount());
        assertEquals("10' Benzema (gol)", texto(eventos, 0, R.id.eventoLocal));
        assertEquals("", texto(eventos, 0, R.id.eventoVisitante));
        assertEquals("70' Salah (gol)", texto(eventos, 3, R.id.eventoVisitante));
        assertEquals("", texto(eventos, 4, R.id.eventoLocal) + texto(eventos, 4, R.id.eventoVisitante));
    }

    @Test
    public void head2headMuestraLosPartidosAnterioresDeLosDosEquipos() {
        Head2HeadActivity h2h = abrir(Head2HeadActivity.class, new Intent().putExtra("idPartido", 101));
        // The head-to-head adapter holds plain strings, date then home, score and away, and
        // getItem returns them. The older match comes first.
        ListAdapter partidos = lista(h2h).getAdapter();
        assertEquals(2, partidos.getCount());
        assertEquals("2025-08-10 20:00  Real Madrid 1 - 0 Liverpool", partidos.getItem(0));
        assertEquals("2026-05-30 21:00  Liverpool 1 - 1 Real Madrid", partidos.getItem(1));
    }

    @Test
    public void goleadoresMuestraCabeceraYMasGolesPrimero() {
        GoleadoresActivity goleadores = abrir(GoleadoresActivity.class, new Intent().putExtra("idliga", "338"));
        ListView lista = lista(goleadores);
        // Ten rows: header row 0 with the jugador label, then nine scorers, from 2 goals at row 1
        // down to 1 goal at row 9.
        assertEquals(10, lista.getAdapter().getCount());
        assertEquals(goleadores.getString(R.string.jugador), texto(lista, 0, R.id.jugador));
        assertEquals("Benzema", texto(lista, 1, R.id.jugador));
        assertEquals("Real Madrid", texto(lista, 1, R.id.equipoGoleador));
        assertEquals("2", texto(lista, 1, R.id.goles));
        assertEquals("1", texto(lista, 9, R.id.goles));
    }

    @Test
    public void clasificacionMuestraGruposOrdenadosYColoreados() {
        ClasificacionActivity clasificacion = abrir(ClasificacionActivity.class, new Intent().putExtra("idliga", "338"));
        ListView lista = lista(clasificacion);
        // G A, C, 4 teams, closing row, G B, C, 4 teams, C.
        assertEquals(14, lista.getAdapter().getCount());
        assertEquals("Grupo A", texto(lista, 0, R.id.equipoClasificacion));
        assertEquals(clasificacion.getString(R.string.puntos), texto(lista, 1, R.id.puntos));
        String[] ordenA = {"Real Madrid", "Ajax", "Porto", "Liverpool"};
        for (int i = 0; i < 4; i++) {
            assertEquals(ordenA[i], texto(lista, 2 + i, R.id.equipoClasificacion));
            assertEquals(String.valueOf(i + 1), texto(lista, 2 + i, R.id.posicion));
        }
        assertEquals("3", texto(lista, 2, R.id.puntos));
        // Liverpool, fourth in group A, has a goal difference of -1.
        assertEquals("-1", texto(lista, 5, R.id.diferencia));
        assertEquals("", texto(lista, 6, R.id.equipoClasificacion));
        assertEquals("Grupo B", texto(lista, 7, R.id.equipoClasificacion));
        // Equal points: goal difference first.
        assertEquals("F.C.Barcelona", texto(lista, 9, R.id.equipoClasificacion));
        assertEquals("Chelsea", texto(lista, 10, R.id.equipoClasificacion));
        // Second place, row 3, is green and third place, row 4, is yellow. Fourth place, row 5,
        // has no background at all.
        assertEquals(clasificacion.getColor(R.color.verde), ((ColorDrawable) lista.getAdapter().getView(3, null, lista).getBackground()).getColor());
        assertEquals(clasificacion.getColor(R.color.amarillo), ((ColorDrawable) lista.getAdapter().getView(4, null, lista).getBackground()).getColor());
        assertEquals(null, lista.getAdapter().getView(5, null, lista).getBackground());
    }
}
