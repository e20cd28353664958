/*
 * Builds one row per match of a matchday: team names, then the date or the score, then four
 * buttons. The line-up, detail and head-to-head buttons depend on per-competition flags in
 * Constantes, looked up by idliga. Each of these gets its own listener holding that match's id
 * and, where needed, the team names. The summary button depends on the match having a non-empty
 * resumen. A button whose condition fails is set to GONE, so it takes no space in the row.
 */
package com.ralmerix.widget.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.ralmerix.widget.R;
import com.ralmerix.widget.constants.Constantes;
import com.ralmerix.widget.listener.AlineacionOnClickListener;
import com.ralmerix.widget.listener.DetallePartidoOnClickListener;
import com.ralmerix.widget.listener.Head2HeadOnClickListener;
import com.ralmerix.widget.listener.ResumenOnClickListener;
import com.ralmerix.widget.tos.Partido;

import java.util.List;

/**
 * Rows of a matchday's matches. Each row's buttons open that match's line-up, detail, head-to-head
 * and summary; a button shows only where the competition (or, for the summary, the match) has it.
 */
public class CalendarioAdapter extends ArrayAdapter<Partido> {
	private final Context context;
	private final List<Partido> values;
	/**
	 * The key for the Constantes flag maps, the same for every row of this adapter.
	 */
	private final String idliga;

	public CalendarioAdapter(Context context, int textViewResourceId, List<Partido> values, String idliga) {
		super(context, textViewResourceId, values);
		this.context = context;
		this.values = values;
		this.idliga = idliga;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		View rowView = inflater.inflate(R.layout.calendario_adapter, parent, false);
		// values is the same list handed to super, so position picks the match the list view asks
		// for.
		Partido partido = values.get(position);

		((TextView) rowView.findViewById(R.id.nombreLocal)).setText(partido.getEquipoLocal());
		((TextView) rowView.findViewById(R.id.nombreVisitante)).setText(partido.getEquipoVisitante());
		// A match not started yet ("S") shows its date instead of the score.
		((TextView) rowView.findViewById(R.id.marcador)).setText(partido.getEstado().equals("S") ? partido.getFecha()
				: partido.getGolesLocal() + " - " + partido.getGolesVisitante());

		View alineacion = rowView.findViewById(R.id.botonAlineacion);
		// Each row gets its own listener instance, set with this match's id and both team names.
		if (Constantes.ALINEACION.get(idliga)) {
			AlineacionOnClickListener alineacionOnClickListener = new AlineacionOnClickListener();
			alineacionOnClickListener.setIdPartido(partido.getIdPartido());
			alineacionOnClickListener.setNombreLocal(partido.getEquipoLocal());
			alineacionOnClickListener.setNombreVisitante(partido.getEquipoVisitante());
			alineacion.setOnClickListener(alineacionOnClickListener);
		} else {
			alineacion.setVisibility(View.GONE);
		}

		View detalle = rowView.findViewById(R.id.botonDetalle);
		// The detail listener gets the id plus both team names, the three values
		// DetallePartidoActivity reads as its extras.
		if (Constantes.EVENTOS.get(idliga)) {
			DetallePartidoOnClickListener detalleOnClickListener = new DetallePartidoOnClickListener();
			detalleOnClickListener.setIdPartido(partido.getIdPartido());
			detalleOnClickListener.setEquipoLocal(partido.getEquipoLocal());
			detalleOnClickListener.setEquipoVisitante(partido.getEquipoVisitante());
			detalle.setOnClickListener(detalleOnClickListener);
		} else {
			detalle.setVisibility(View.GONE);
		}

		View h2h = rowView.findViewById(R.id.botonH2H);
		// Head-to-head needs only the match id, the one extra Head2HeadActivity reads.
		if (Constantes.H2H.get(idliga)) {
			Head2HeadOnClickListener h2hOnClickListener = new Head2HeadOnClickListener();
			h2hOnClickListener.setIdPartido(partido.getIdPartido());
			h2h.setOnClickListener(h2hOnClickListener);
		} else {
			h2h.setVisibility(View.GONE);
		}

		View resumen = rowView.findViewById(R.id.botonResumen);
		// Null and empty both count as no summary. JsonCalendario leaves resumen null when the
		// field is absent, while a present empty string stays "".
		if (partido.getResumen() != null && !partido.getResumen().isEmpty()) {
			ResumenOnClickListener resumenOnClickListener = new ResumenOnClickListener();
			resumenOnClickListener.setResumen(partido.getResumen());
			resumen.setOnClickListener(resumenOnClickListener);
		} else {
			resumen.setVisibility(View.GONE);
		}

		return rowView;
	}
}
