package com.ralmerix.widget.tos;

/**
 * A scorer of a competition. An empty instance stands for the header and trailing rows.
 */
public class Goleadores {

    private String jugador;
    private String equipo;
    private int goles;

    public String getJugador() {
        return jugador;
    }

    public void setJugador(String jugador) {
        this.jugador = jugador;
    }

    public String getEquipo() {
        return equipo;
    }

    public void setEquipo(String equipo) {
        this.equipo = equipo;
    }

    public int getGoles() {
        return goles;
    }

    public void setGoles(int goles) {
        this.goles = goles;
    }
}
