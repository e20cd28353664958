package com.ralmerix.widget.tos;

/**
 * A matchday of a competition. tipoJornada is the name of the string resource that labels it.
 */
public class Jornada {

    private String tipoJornada;

    public String getTipoJornada() {
        return tipoJornada;
    }

    public void setTipoJornada(String tipoJornada) {
        this.tipoJornada = tipoJornada;
    }
}
