package com.ralmerix.widget.tos;

/**
 * An event of a match (a goal or a card) of the team idEquipo. An empty instance stands for the
 * trailing row.
 */
public class EventoPartido {

    private String minuto;
    private String jugador;
    private String tipo;
    private Integer idEquipo;

    public String getMinuto() {
        return minuto;
    }

    public void setMinuto(String minuto) {
        this.minuto = minuto;
    }

    public String getJugador() {
        return jugador;
    }

    public void setJugador(String jugador) {
        this.jugador = jugador;
    }

    public String getTipo() {
        return tipo;
    }

    public void setTipo(String tipo) {
        this.tipo = tipo;
    }

    public Integer getIdEquipo() {
        return idEquipo;
    }

    public void setIdEquipo(Integer idEquipo) {
        this.idEquipo = idEquipo;
    }
}
