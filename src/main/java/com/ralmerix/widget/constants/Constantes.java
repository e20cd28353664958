/*
 * Holds competition IDs, preference file names, service keys and lookup tables, with each map
 * built in a static block and exposed read-only. Most maps are keyed by the three competition ID
 * strings, so adding a competition means adding it to every map that callers look it up in.
 * CHANNELS lists 32 Firebase topic names in the same team order as EQUIPOSextras between its two
 * LigaTweets entries. Each channel name is also the key of its subscription flag in the
 * notification preferences.
 */
package com.ralmerix.widget.constants;

import com.ralmerix.widget.R;
import com.ralmerix.widget.tos.Opcion;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class Constantes {

    public static final int MODO = 0;

    // Liga
    public static final String IDLIGA = "338";

    // Shared
    public static final String SHARED = "ChampionsWidget";
    /**
     * Notification preference file holding the finJornada and per-channel flags, the primerAcceso
     * first-launch marker and the ADMOB_VISUALIZACION tap counter, read and written by the
     * application class and all listeners.
     */
    public static final String SHARED_NOTIF = "NOTIF_ChampionsWidget";

    //FLURRY Key
    public static final String FLURRY_API_KEY = "YOUR_FLURRY_API_KEY";

    //Supercopa
    public static final String IDSUPERCOPA = "323";

    //Copa
    public static final String IDCOPA = "340";

    //EQUIPOS extra
    public static final String[] EQUIPOSextras = {
            "LigaTweets",
            "Ajax",
            "Atalanta",
            "Atl. Madrid",
            "Bayern Munich",
            "Borussia Dortmund",
            "Borussia MGladbach",
            "Chelsea",
            "Club Brugge",
            "Dynamo Kyiv",
            "F.C.Barcelona",
            "FC Krasnodar",
            "Ferencvaros",
            "Internazionale",
            "Istanbul Basaksehir",
            "Juventus",
            "Lazio",
            "Leipzig",
            "Liverpool",
            "Lokomotiv Moscow",
            "Man. City",
            "Man. United",
            "Midtjylland",
            "Olympiakos",
            "Olympique Marseille",
            "Porto",
            "PSG",
            "RB Salzburg",
            "Real Madrid",
            "Rennes",
            "Sevilla",
            "Shakhtar Donetsk",
            "Zenit",
            "LigaTweets"};

    //Unique ID for PushBots
    public static final String PUSHBOTS_APPLICATIONID = "YOUR_PUSHBOTS_APPLICATION_ID";
    public static final String PUSHBOTS_GOOGLESENDER = "YOUR_PUSHBOTS_SENDER_ID";

    // Unique ID for AdMob
    public static final String ADMOB_INTERSTITIAL = "YOUR_ADMOB_INTERSTITIAL_ID";

    // Numero de veces que aparecera el anuncio del detalle partido
    public static final int INTERSTITIAL_DETALLE_REPEAT = 2;

    // Mapa para elegir el tipo de notificación por competicion
    public static final Map<String, Integer> NOTIFICACIONES;
    static {
        // Each table is filled in a plain HashMap and then wrapped, so callers get a read-only
        // view where put throws UnsupportedOperationException; entries can only be added inside
        // these blocks.
        Map<String, Integer> aMap = new HashMap<String, Integer>();
        aMap.put(IDLIGA, 0);
        aMap.put(IDSUPERCOPA, 0);
        aMap.put(IDCOPA, 1);
        NOTIFICACIONES = Collections.unmodifiableMap(aMap);
    }

    // Mapa CodeCompetición-TIPO_COMPETICION
    public static final Map<String, Integer> TIPOS_COMPETICION;
    static {
        // Only the league ID is mapped, so get with the cup or supercup ID returns null, and
        // unboxing that into an int throws NullPointerException.
        Map<String, Integer> aMap = new HashMap<String, Integer>();
        aMap.put(IDLIGA, 2);
        TIPOS_COMPETICION = Collections.unmodifiableMap(aMap);
    }

    // Lista de el numero de jornada de los clasificatorios
    public final static Integer JORNADAS_ELIMINATORIAS[] = {7, 8, 9, 10, 11, 12, 13};

    // Lista de los canales para las notificaciones que se obtendran de los equipos de las
    // competiciones.
    public final static String[] CHANNELS = {
            "ajax",
            "atalanta",
            "atletico",
            "bmunich",
            "dortmund",
            "mgladbach",
            "chelsea",
            "brujas",
            "dinamokyiv",
            "barcelona",
            "krasnodar",
            "ferencvaros",
            "inter",
            "ibasaksehir",
            "juventus",
            "lazio",
            "leipzig",
            "liverpool",
            "lokomotiv",
            "manchestercity",
            "manchesterunited",
            "midtjylland",
            "olympiakos",
            "marsella",
            "porto",
            "psg",
            "salzburg",
            "madrid",
            "rennes",
            "sevilla",
            "shakhtardonetsk",
            "zenit"};

    public static final Map<Integer,Opcion> OPCIONES;
    static{
        Map<Integer,Opcion> aMap = new HashMap<Integer, Opcion>();
        // Keys are resource IDs and values pair an Opcion type with a competition ID; with six
        // pairs, R.id.partidos_copa for example gives a calendar option for IDCOPA, and any
        // unlisted ID gives null.
        aMap.put(R.id.partidos_liga,new Opcion(Opcion.OPCION_CALENDARIO, IDLIGA));
        aMap.put(R.id.goleadores_liga,new Opcion(Opcion.OPCION_GOLEADORES, IDLIGA));
        aMap.put(R.id.clasificacion_liga,new Opcion(Opcion.OPCION_CLASIFICACION, IDLIGA));
        aMap.put(R.id.partidos_supercopa,new Opcion(Opcion.OPCION_CALENDARIO, IDSUPERCOPA));
        aMap.put(R.id.goleadores_supercopa,new Opcion(Opcion.OPCION_GOLEADORES, IDSUPERCOPA));
        aMap.put(R.id.partidos_copa,new Opcion(Opcion.OPCION_CALENDARIO, IDCOPA));
        OPCIONES = Collections.unmodifiableMap(aMap);
    }

    public static final Map<String, Boolean> EVENTOS;
    static{
        // EVENTOS, H2H and ALINEACION each have entries for all three competition IDs, so those
        // lookups return a value; any other ID returns null, which fails when unboxed to boolean.
        Map<String, Boolean> aMap = new HashMap<>();
        // Por competición: true si tiene la opción, false si no la tiene
        aMap.put(IDLIGA,true);
        // The cup is false here and in ALINEACION, but true in H2H.
        aMap.put(IDCOPA,false);
        aMap.put(IDSUPERCOPA,true);
        EVENTOS = Collections.unmodifiableMap(aMap);
    }

    public static final Map<String, Boolean> H2H;
    static{
        Map<String, Boolean> aMap = new HashMap<>();
        // Por competición: true si tiene la opción, false si no la tiene
        aMap.put(IDLIGA,true);
        aMap.put(IDCOPA,true);
        aMap.put(IDSUPERCOPA,true);
        H2H = Collections.unmodifiableMap(aMap);
    }

    public static final Map<String, Boolean> ALINEACION;
    static{
        Map<String, Boolean> aMap = new HashMap<>();
        // Por competición: true si tiene la opción, false si no la tiene
        aMap.put(IDLIGA,true);
        aMap.put(IDCOPA,false);
        aMap.put(IDSUPERCOPA,true);
        ALINEACION = Collections.unmodifiableMap(aMap);
    }

    //EscudoComp-EscudoDrawable
    public static final Map<String, Integer> ESCUDOS_DRAWABLE;
    static{
        // Keys must equal the team name strings exactly, punctuation and spacing included, such as
        // "Atl. Madrid" or "F.C.Barcelona"; they are the 32 names of EQUIPOSextras without
        // LigaTweets, so LigaTweets or a misspelt name gets null.
        Map<String, Integer> aMap = new HashMap<String, Integer>();
        aMap.put("Ajax", R.drawable.ajax);
        aMap.put("Atalanta", R.drawable.atalanta);
        aMap.put("Atl. Madrid", R.drawable.atleticomadrid);
        aMap.put("Bayern Munich", R.drawable.bayernmunich);
        aMap.put("Borussia Dortmund", R.drawable.dortmund);
        aMap.put("Borussia MGladbach", R.drawable.mgladbach);
        aMap.put("Chelsea", R.drawable.chelsea);
        aMap.put("Club Brugge", R.drawable.brujas);
        aMap.put("Dynamo Kyiv", R.drawable.dinamokiev);
        aMap.put("F.C.Barcelona", R.drawable.barcelona);
        aMap.put("FC Krasnodar", R.drawable.krasnodar);
        aMap.put("Ferencvaros", R.drawable.ferencvaros);
        aMap.put("Internazionale", R.drawable.inter);
        aMap.put("Istanbul Basaksehir", R.drawable.ibasaksehir);
        aMap.put("Juventus", R.drawable.juventus);
        aMap.put("Lazio", R.drawable.lazio);
        aMap.put("Leipzig", R.drawable.leipzig);
        aMap.put("Liverpool", R.drawable.liverpool);
        aMap.put("Lokomotiv Moscow", R.drawable.lokomotiv);
        aMap.put("Man. City", R.drawable.mancity);
        aMap.put("Man. United", R.drawable.manutd);
        aMap.put("Midtjylland", R.drawable.midtjylland);
        aMap.put("Olympiakos", R.drawable.olympiakos);
        aMap.put("Olympique Marseille", R.drawable.marseille);
        aMap.put("Porto", R.drawable.porto);
        aMap.put("PSG", R.drawable.psg);
        aMap.put("RB Salzburg", R.drawable.salzburg);
        aMap.put("Real Madrid", R.drawable.realmadrid);
        aMap.put("Rennes", R.drawable.rennes);
        aMap.put("Sevilla", R.drawable.sevilla);
        aMap.put("Shakhtar Donetsk", R.drawable.shakhtardonetsk);
        aMap.put("Zenit", R.drawable.zenit);
        ESCUDOS_DRAWABLE = Collections.unmodifiableMap(aMap);
    }

    //Posiciones Clasificación(ConstantesComunes)
    public static final Map<String, String[]> POSITION_GREEN;
    static{
        // The three position maps hold only the league ID, with arrays taken from
        // ConstantesComunes, so any other competition ID gets null from each of them.
        Map<String, String[]> aMap = new HashMap<String, String[]>();
        aMap.put(IDLIGA, ConstantesComunes.POS_1_2);
        POSITION_GREEN = Collections.unmodifiableMap(aMap);
    }

    public static final Map<String, String[]> POSITION_YELLOW;
    static{
        Map<String, String[]> aMap = new HashMap<String, String[]>();
        aMap.put(IDLIGA, ConstantesComunes.POS_3);
        POSITION_YELLOW = Collections.unmodifiableMap(aMap);
    }

    public static final Map<String, String[]> POSITION_RED;
    static{
        Map<String, String[]> aMap = new HashMap<String, String[]>();
        aMap.put(IDLIGA, ConstantesComunes.POS_BLANK);
        POSITION_RED = Collections.unmodifiableMap(aMap);
    }

}
