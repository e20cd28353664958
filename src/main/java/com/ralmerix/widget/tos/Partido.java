/*
 * Mutable holder for one match of a matchday. Every field has a plain getter and setter with no
 * checks, so a value is kept exactly as it is set. Until a setter runs, the ints read as 0 and the
 * strings as null.
 */
package com.ralmerix.widget.tos;

/**
 * A match of a competition's matchday. The state "S" means not started yet: fecha is shown
 * instead of the score.
 */
public class Partido {

    private int idPartido;
    private int jornada;
    private String equipoLocal;
    private String equipoVisitante;
    /**
     * Goal counts are primitives, so a match whose score was never set reads as 0-0 rather than as
     * unknown.
     */
    private int golesLocal;
    private int golesVisitante;
    /**
     * Free text compared by value. The setter does not limit it to known states, so any string
     * passed in is stored.
     */
    private String estado;
    private String fecha;
    private String resumen;

    public int getIdPartido() {
        return idPartido;
    }

    public void setIdPartido(int idPartido) {
        this.idPartido = idPartido;
    }

    public int getJornada() {
        return jornada;
    }

    public void setJornada(int jornada) {
        this.jornada = jornada;
    }

    public String getEquipoLocal() {
        return equipoLocal;
    }

    public void setEquipoLocal(String equipoLocal) {
        this.equipoLocal = equipoLocal;
    }

    public String getEquipoVisitante() {
        return equipoVisitante;
    }

    public void setEquipoVisitante(String equipoVisitante) {
        this.equipoVisitante = equipoVisitante;
    }

    public int getGolesLocal() {
        return golesLocal;
    }

    public void setGolesLocal(int golesLocal) {
        this.golesLocal = golesLocal;
    }

    public int getGolesVisitante() {
        return golesVisitante;
    }

    public void setGolesVisitante(int golesVisitante) {
        this.golesVisitante = golesVisitante;
    }

    public String getEstado() {
        return estado;
    }

    public void setEstado(String estado) {
        this.estado = estado;
    }

    public String getFecha() {
        return fecha;
    }

    public void setFecha(String fecha) {
        this.fecha = fecha;
    }

    public String getResumen() {
        return resumen;
    }

    public void setResumen(String resumen) {
        this.resumen = resumen;
    }
}
