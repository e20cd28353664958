/*
 * Renders each standings row by its kind: a group title, a column header, a blank row, or a team
 * row with position, name, played, points and goal difference. Team rows are coloured by looking
 * up their position string in the competition's green, yellow and red position arrays in
 * Constantes, checked in that order. The team name is set in bold when its id matches either team
 * id passed in.
 */
package com.ralmerix.widget.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.ralmerix.widget.R;
import com.ralmerix.widget.constants.Constantes;
import com.ralmerix.widget.tos.ClasificacionEquipo;

import java.util.Arrays;
import java.util.List;

/**
 * Rows of the standings by tipoFila: "G" the group title, "C" the column header, a row without a
 * team blank, and team rows with position, team, played, points and goal difference, coloured by
 * the competition's POSITION_* positions. The two teams of the match are in bold.
 */
public class ClasificacionAdapter extends ArrayAdapter<ClasificacionEquipo> {
	private final Context context;
	private final List<ClasificacionEquipo> values;
	/**
	 * Team ids to show in bold. When both are null no team is bolded, since Integer.equals(null)
	 * is false.
	 */
	private final Integer idPlantillaLocal, idPlantillaVisitante;
	private final String idliga;

	public ClasificacionAdapter(Context context, int textViewResourceId, List<ClasificacionEquipo> values,
			Integer idPlantillaLocal, Integer idPlantillaVisitante, String idliga) {
		super(context, textViewResourceId, values);
		this.context = context;
		this.values = values;
		this.idPlantillaLocal = idPlantillaLocal;
		this.idPlantillaVisitante = idPlantillaVisitante;
		this.idliga = idliga;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		View rowView = inflater.inflate(R.layout.clasificacion_adapter, parent, false);
		TextView posicion = (TextView) rowView.findViewById(R.id.posicion);
		TextView equipo = (TextView) rowView.findViewById(R.id.equipoClasificacion);
		TextView jugados = (TextView) rowView.findViewById(R.id.jugados);
		TextView puntos = (TextView) rowView.findViewById(R.id.puntos);
		TextView diferencia = (TextView) rowView.findViewById(R.id.diferencia);
		ClasificacionEquipo item = values.get(position);

		// The kind checks call "G".equals and "C".equals, so a null tipoFila, which team rows
		// have, falls through to the team branch without failing.
		if ("G".equals(item.getTipoFila())) {
			equipo.setText(context.getString(R.string.grupo, item.getGrupo()));
		} else if ("C".equals(item.getTipoFila())) {
			posicion.setText(R.string.posicion);
			equipo.setText(R.string.equipo);
			jugados.setText(R.string.jugados);
			puntos.setText(R.string.puntos);
			diferencia.setText(R.string.diferencia);
		} else if (item.getEquipo() != null) {
			posicion.setText(item.getPosicion());
			equipo.setText(item.getEquipo());
			jugados.setText(String.valueOf(item.getJugados()));
			puntos.setText(String.valueOf(item.getPuntos()));
			diferencia.setText(String.valueOf(item.getDiferencia()));

			// Positions are compared as strings, and green wins when a position is in several
			// arrays. A position in none of them keeps the default background. Example: with green
			// {"1","2"} and yellow {"3"}, position "3" misses green and gets amarillo.
			if (Arrays.asList(Constantes.POSITION_GREEN.get(idliga)).contains(item.getPosicion())) {
				rowView.setBackgroundResource(R.color.verde);
			} else if (Arrays.asList(Constantes.POSITION_YELLOW.get(idliga)).contains(item.getPosicion())) {
				rowView.setBackgroundResource(R.color.amarillo);
			} else if (Arrays.asList(Constantes.POSITION_RED.get(idliga)).contains(item.getPosicion())) {
				rowView.setBackgroundResource(R.color.rojo);
			}
			// getIdEquipo is an Integer compared with equals, so the values are matched rather
			// than the boxed objects.
			if (item.getIdEquipo().equals(idPlantillaLocal) || item.getIdEquipo().equals(idPlantillaVisitante)) {
				equipo.setTypeface(null, Typeface.BOLD);
			}
		}
		return rowView;
	}
}
