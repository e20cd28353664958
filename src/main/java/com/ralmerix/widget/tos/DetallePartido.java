/*
 * Holds one match's parsed detail. JsonRecuperarDetallePartido sets the goals, team ids, status
 * and date, and the event list is created with the object.
 */
package com.ralmerix.widget.tos;

import java.util.ArrayList;

/**
 * Score, status, date, teams and events of one match.
 */
public class DetallePartido {

    /**
     * These are boxed Integers, so they stay null until set.
     */
    private Integer golesLocal;
    private Integer golesVisitante;
    private Integer idEquipoLocal;
    private Integer idEquipoVisitante;
    private String estado;
    private String fecha;
    /**
     * Created here and given no setter, so callers fill it through getEventos. This field is never
     * reassigned and never null.
     */
    private ArrayList<EventoPartido> eventos = new ArrayList<>();

    public Integer getGolesLocal() {
        return golesLocal;
    }

    public void setGolesLocal(Integer golesLocal) {
        this.golesLocal = golesLocal;
    }

    public Integer getGolesVisitante() {
        return golesVisitante;
    }

    public void setGolesVisitante(Integer golesVisitante) {
        this.golesVisitante = golesVisitante;
    }

    public Integer getIdEquipoLocal() {
        return idEquipoLocal;
    }

    public void setIdEquipoLocal(Integer idEquipoLocal) {
        this.idEquipoLocal = idEquipoLocal;
    }

    public Integer getIdEquipoVisitante() {
        return idEquipoVisitante;
    }

    public void setIdEquipoVisitante(Integer idEquipoVisitante) {
        this.idEquipoVisitante = idEquipoVisitante;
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

    /**
     * Returns the live list rather than a copy, so adding to it changes this object; the parser
     * fills it this way.
     */
    public ArrayList<EventoPartido> getEventos() {
        return eventos;
    }
}
