/*
 * Builds each row of the notification settings list: a crest, a name and a toggle whose checked
 * state is read from the SHARED_NOTIF preferences. Row 0 is the end-of-matchday entry, keyed by
 * its own name. Every other row at position p uses CHANNELS[p-1] both as its preference key and as
 * the channel given to the toggle's listener.
 */
package com.ralmerix.widget.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.ralmerix.widget.R;
import com.ralmerix.widget.constants.Constantes;
import com.ralmerix.widget.listener.NotificationOnCheckedChangeListener;
import com.ralmerix.widget.tos.EquipoNotificacion;

import java.util.List;

public class NotificacionesAdapter extends ArrayAdapter<EquipoNotificacion> {
	 private final Context context;
	 private final List<EquipoNotificacion> values;

	public NotificacionesAdapter(Context context, int textViewResourceId, List<EquipoNotificacion> values) {
	    super(context, R.layout.notificaciones_adapter , values);
	    Log.d("Adapter", "NotificacionesAdapter");
	    this.context = context;
	    this.values = values;
	}

	@Override
	 public View getView(int position, View convertView, ViewGroup parent) {
	
	  LayoutInflater inflater = (LayoutInflater) context
	      .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

	  // Each call inflates a new row, so the toggle starts with no listener attached.
	  View rowView = inflater.inflate(R.layout.notificaciones_adapter, parent, false);
	  ImageView escudo = (ImageView) rowView.findViewById(R.id.escudoEquipoNotif);
	  TextView nombre = (TextView) rowView.findViewById(R.id.nombreNotif);
	  ToggleButton botonON =  (ToggleButton) rowView.findViewById(R.id.togglebutton);
	  SharedPreferences settings = context.getSharedPreferences(Constantes.SHARED_NOTIF, Context.MODE_PRIVATE);
	  
	  LinearLayout detalleLinearLayout 	=  (LinearLayout) 	rowView.findViewById(R.id.colorClasificacion);
	  EquipoNotificacion item = values.get(position);
	  
	  escudo.setImageResource(item.getEscudo());
	   
	  if (!item.getNombre().equals("finJornada")){
		  nombre.setText(item.getNombre());
		  // Team rows sit one position after their channel: position 1 reads CHANNELS[0], matching
		  // a list that begins with the "finJornada" row.
		  botonON.setChecked(settings.getBoolean(Constantes.CHANNELS[position-1], false));
		  
		  NotificationOnCheckedChangeListener notiOnCheckedChangeListener = new NotificationOnCheckedChangeListener();
		  notiOnCheckedChangeListener.setCanal(Constantes.CHANNELS[position-1]);
		  
		  // The listener is attached after setChecked, so restoring the saved state does not fire
		  // it.
		  botonON.setOnCheckedChangeListener(notiOnCheckedChangeListener);
	  } else {
		  nombre.setText(R.string.notiFin);
		  // For this row the preference key and the listener's channel are the literal name
		  // "finJornada".
		  botonON.setChecked(settings.getBoolean(item.getNombre(), false));
		  
		  NotificationOnCheckedChangeListener notiOnCheckedChangeListener = new NotificationOnCheckedChangeListener();
		  notiOnCheckedChangeListener.setCanal(item.getNombre());		  
		  botonON.setOnCheckedChangeListener(notiOnCheckedChangeListener);
	  }
	  
	  return rowView;
	 }
}
