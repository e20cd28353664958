/*
 * Adapts one team's line-up list to rows, each showing a player's name in the alineacion_adapter
 * layout.
 */
package com.ralmerix.widget.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.ralmerix.widget.R;
import com.ralmerix.widget.tos.Alineacion;

import java.util.List;

/**
 * Rows of one team's line-up, a player each.
 */
public class AlineacionAdapter extends ArrayAdapter<Alineacion> {
	private final Context context;
	private final List<Alineacion> values;

	/**
	 * values is kept in this.values as well as passed to super, and getView reads it directly by
	 * position.
	 */
	public AlineacionAdapter(Context context, int textViewResourceId, List<Alineacion> values) {
		super(context, textViewResourceId, values);
		this.context = context;
		this.values = values;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		// Each call inflates a fresh row rather than reusing convertView, so a row carries no text
		// from an earlier position.
		View rowView = inflater.inflate(R.layout.alineacion_adapter, parent, false);
		((TextView) rowView.findViewById(R.id.nombreJugador)).setText(values.get(position).getNombre());
		return rowView;
	}
}
