package com.ralmerix.widget.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.ralmerix.widget.R;
import com.ralmerix.widget.tos.EventoPartido;

import java.util.List;

/**
 * Rows of a match's events: minute, player and kind on the home side when the event's team is
 * idPlantillaLocal, else on the away side. An empty event is a blank row.
 */
public class DetalleAdapter extends ArrayAdapter<EventoPartido> {
	private final Context context;
	private final List<EventoPartido> values;
	private final Integer idPlantillaLocal;

	public DetalleAdapter(Context context, int textViewResourceId, List<EventoPartido> values,
			Integer idPlantillaLocal, Integer idPlantillaVisitante) {
		super(context, textViewResourceId, values);
		this.context = context;
		this.values = values;
		this.idPlantillaLocal = idPlantillaLocal;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		View rowView = inflater.inflate(R.layout.detalleadapter, parent, false);
		EventoPartido evento = values.get(position);

		if (evento.getJugador() != null) {
			int lado = evento.getIdEquipo().equals(idPlantillaLocal) ? R.id.eventoLocal : R.id.eventoVisitante;
			((TextView) rowView.findViewById(lado)).setText(
					evento.getMinuto() + "' " + evento.getJugador() + " (" + evento.getTipo() + ")");
		}
		return rowView;
	}
}
