package com.ralmerix.widget.tos;

/**
 * A player of a team's line-up.
 */
public class Alineacion {

    private String nombre;

    public String getNombre() {
        return nombre;
    }

    public void setNombre(String nombre) {
        this.nombre = nombre;
    }
}
