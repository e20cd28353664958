package com.ralmerix.widget.tos;

/**
 * A row of the standings. tipoFila marks the rows that are not teams: "G" a group title, "C" the
 * column header, "" the closing row of a group; team rows leave it null.
 */
public class ClasificacionEquipo {

    private String tipoFila;
    private String grupo;
    private String posicion;
    private String equipo;
    private Integer idEquipo;
    private int jugados;
    private int puntos;
    private int diferencia;

    public String getTipoFila() {
        return tipoFila;
    }

    public void setTipoFila(String tipoFila) {
        this.tipoFila = tipoFila;
    }

    public String getGrupo() {
        return grupo;
    }

    public void setGrupo(String grupo) {
        this.grupo = grupo;
    }

    public String getPosicion() {
        return posicion;
    }

    public void setPosicion(String posicion) {
        this.posicion = posicion;
    }

    public String getEquipo() {
        return equipo;
    }

    public void setEquipo(String equipo) {
        this.equipo = equipo;
    }

    public Integer getIdEquipo() {
        return idEquipo;
    }

    public void setIdEquipo(Integer idEquipo) {
        this.idEquipo = idEquipo;
    }

    public int getJugados() {
        return jugados;
    }

    public void setJugados(int jugados) {
        this.jugados = jugados;
    }

    public int getPuntos() {
        return puntos;
    }

    public void setPuntos(int puntos) {
        this.puntos = puntos;
    }

    public int getDiferencia() {
        return diferencia;
    }

    public void setDiferencia(int diferencia) {
        this.diferencia = diferencia;
    }
}
