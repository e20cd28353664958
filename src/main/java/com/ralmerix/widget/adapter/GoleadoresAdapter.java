/*
 * Renders the scorers list in three kinds of row: the header at position 0, a blank row for an
 * item with no player name, and otherwise player, team and goal count.
 */
package com.ralmerix.widget.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.ralmerix.widget.R;
import com.ralmerix.widget.tos.Goleadores;

import java.util.List;

/**
 * Rows of the scorers: the empty item at position 0 is the header, an empty item elsewhere a blank
 * row, and the rest show player, team and goals.
 */
public class GoleadoresAdapter extends ArrayAdapter<Goleadores> {
	private final Context context;
	private final List<Goleadores> values;

	public GoleadoresAdapter(Context context, int textViewResourceId, List<Goleadores> values) {
		super(context, textViewResourceId, values);
		this.context = context;
		this.values = values;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		View rowView = inflater.inflate(R.layout.goleadores_adapter, parent, false);
		TextView jugador = (TextView) rowView.findViewById(R.id.jugador);
		TextView equipo = (TextView) rowView.findViewById(R.id.equipoGoleador);
		TextView goles = (TextView) rowView.findViewById(R.id.goles);
		Goleadores item = values.get(position);

		// The header is chosen by position alone, so whatever item sits at index 0 is replaced by
		// the column titles.
		if (position == 0) {
			jugador.setText(R.string.jugador);
			equipo.setText(R.string.equipo);
			goles.setText(R.string.goles);
		} else if (item.getJugador() != null) {
			jugador.setText(item.getJugador());
			equipo.setText(item.getEquipo());
			goles.setText(String.valueOf(item.getGoles()));
		}
		return rowView;
	}
}
