package com.ralmerix.widget.tos;

/**
 * A row of the notifications tab: the "finJornada" entry or a team.
 */
public class EquipoNotificacion {

    private String nombre;
    private boolean estado;
    private int escudo;

    public String getNombre() {
        return nombre;
    }

    public void setNombre(String nombre) {
        this.nombre = nombre;
    }

    public void setEstado(boolean estado) {
        this.estado = estado;
    }

    public int getEscudo() {
        return escudo;
    }

    public void setEscudo(int escudo) {
        this.escudo = escudo;
    }
}
