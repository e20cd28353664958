// Stand-in for the football data API that the app calls (hosts soccer.example and
// soccer.api.example), which can't be had here: a small working server on 127.0.0.1 over the data
// file beside it (datos.json). The app reaches it through the JVM's standard proxy settings
// (http.proxyHost / http.proxyPort), so the URLs in the code stay as they are. Every answer is
// computed from the data by the URL's parameters and wrapped as "(" + JSON + ")".
package servidor;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Answers the app's REST paths from data read once: arrancar builds the handler from the file's
 * jornadas map and partidos list, which later requests only read, and must run before the app's
 * requests so that the proxy properties send them here. handle cuts the path at the first "&",
 * takes the two segments after "/rest/" as the resource and the rest as key/value pairs, and
 * responder picks the answer; standings and scorers are recomputed from the matches on each
 * request. An unknown resource, a missing match, or a JSON or number error gives 404 "Not found";
 * any other answer is 200 with the JSON in parentheses.
 */
public class ServidorFutbol implements HttpHandler {

    /** The fields of a match in the calendar and head-to-head answers. */
    private static final String[] CAMPOS_PARTIDO = {"idPartido", "jornada", "equipoLocal", "equipoVisitante",
            "golesLocal", "golesVisitante", "estado", "fecha", "resumen"};
    /** Statuses of a match that is over with a result. */
    private static final List<String> TERMINADOS = Arrays.asList("FT", "TR", "Pen");

    private static int puerto;

    private final JSONObject jornadas;
    private final List<JSONObject> partidos = new ArrayList<>();

    ServidorFutbol(JSONObject datos) throws JSONException {
        jornadas = datos.getJSONObject("jornadas");
        JSONArray lista = datos.getJSONArray("partidos");
        for (int i = 0; i < lista.length(); i++) {
            partidos.add(lista.getJSONObject(i));
        }
    }

    /**
     * Starts the server once for this JVM over the given data file and points http.proxyHost and
     * http.proxyPort at it. Returns its port.
     */
    public static synchronized int arrancar(String ficheroDatos) throws IOException, JSONException {
        if (puerto == 0) {
            String texto = new String(Files.readAllBytes(Paths.get(ficheroDatos)), StandardCharsets.UTF_8);
            HttpServer servidor = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            servidor.createContext("/", new ServidorFutbol(new JSONObject(texto)));
            servidor.start();
            puerto = servidor.getAddress().getPort();
            System.setProperty("http.proxyHost", "127.0.0.1");
            System.setProperty("http.proxyPort", String.valueOf(puerto));
        }
        return puerto;
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        // .../rest/Recurso/accion/clave/valor/...&callback=?
        String ruta = exchange.getRequestURI().getPath().split("&")[0];
        String[] partes = ruta.contains("/rest/")
                ? ruta.substring(ruta.indexOf("/rest/") + "/rest/".length()).split("/") : new String[0];
        Map<String, String> parametros = new HashMap<>();
        for (int i = 2; i + 1 < partes.length; i += 2) {
            parametros.put(partes[i], partes[i + 1]);
        }
        Object respuesta = null;
        try {
            if (partes.length > 1) {
                respuesta = responder(partes[0] + "/" + partes[1], parametros);
            }
        } catch (JSONException | NumberFormatException e) {
            respuesta = null;
        }
        byte[] cuerpo = (respuesta == null ? "Not found" : "(" + respuesta + ")").getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(respuesta == null ? 404 : 200, cuerpo.length);
        try (OutputStream salida = exchange.getResponseBody()) {
            salida.write(cuerpo);
        }
    }

    private Object responder(String recurso, Map<String, String> parametros) throws JSONException {
        String idliga = parametros.get("idliga");
        JSONObject partido = parametros.containsKey("idpartido")
                ? buscarPartido(Integer.parseInt(parametros.get("idpartido"))) : null;
        switch (recurso) {
            case "Jornada/partidosV3":
                return jornada(idliga, parametros.get("jornada"));
            case "Clasificacion/posicionesgrupo":
                return clasificacion(idliga);
            case "Jugadores/goleadores":
                return goleadores(idliga);
            case "Lineup/partido":
                return partido == null ? null : partido.has("alineaciones") ? partido.get("alineaciones") : new JSONArray();
            case "EventosPartidos/datosV2":
                return partido;
            case "EventosPartidos/h2h":
                return partido == null ? null : head2head(partido);
            default:
                return null;
        }
    }

    private JSONObject buscarPartido(int idPartido) {
        for (JSONObject partido : partidos) {
            if (partido.optInt("idPartido") == idPartido) {
                return partido;
            }
        }
        return null;
    }

    private List<JSONObject> partidosLiga(String idliga) {
        List<JSONObject> lista = new ArrayList<>();
        for (JSONObject partido : partidos) {
            if (partido.optString("idliga").equals(idliga)) {
                lista.add(partido);
            }
        }
        return lista;
    }

    /**
     * The matches of one matchday, each with the competition's matchdays. With no matchday given,
     * the first one not yet finished, else the last.
     */
    private JSONArray jornada(String idliga, String numero) throws JSONException {
        JSONArray nombres = jornadas.optJSONArray(idliga);
        if (nombres == null) {
            return new JSONArray();
        }
        List<JSONObject> liga = partidosLiga(idliga);
        int elegida = numero == null ? nombres.length() : Integer.parseInt(numero);
        for (int j = nombres.length(); numero == null && j >= 1; j--) {
            for (JSONObject partido : liga) {
                if (partido.optInt("jornada") == j && !TERMINADOS.contains(partido.optString("estado"))) {
                    elegida = j;
                }
            }
        }
        JSONArray listaJornadas = new JSONArray();
        for (int j = 0; j < nombres.length(); j++) {
            listaJornadas.put(new JSONObject().put("tipoJornada", nombres.getString(j)));
        }
        JSONArray respuesta = new JSONArray();
        for (JSONObject partido : liga) {
            if (partido.optInt("jornada") == elegida) {
                respuesta.put(new JSONObject(partido, CAMPOS_PARTIDO).put("jornadas", listaJornadas));
            }
        }
        return respuesta;
    }

    /** Earlier meetings of the match's two teams, in either order. */
    private JSONArray head2head(JSONObject partido) throws JSONException {
        List<String> equipos = Arrays.asList(partido.optString("equipoLocal"), partido.optString("equipoVisitante"));
        JSONArray respuesta = new JSONArray();
        for (JSONObject otro : partidos) {
            if (equipos.contains(otro.optString("equipoLocal")) && equipos.contains(otro.optString("equipoVisitante"))
                    && otro.optString("fecha").compareTo(partido.optString("fecha")) < 0) {
                respuesta.put(new JSONObject(otro, CAMPOS_PARTIDO));
            }
        }
        return respuesta;
    }

    /**
     * Standings per group from the finished matches: 3 points a win, 1 a draw, then goal
     * difference, then goals scored. Each team of the competition has a row.
     */
    private JSONArray clasificacion(String idliga) throws JSONException {
        Map<String, int[]> filas = new LinkedHashMap<>(); // grupo/equipo/idEquipo -> jugados, puntos, favor, contra
        for (JSONObject partido : partidosLiga(idliga)) {
            boolean terminado = TERMINADOS.contains(partido.optString("estado"));
            sumar(filas, partido, "Local", "Visitante", terminado);
            sumar(filas, partido, "Visitante", "Local", terminado);
        }
        List<Map.Entry<String, int[]>> orden = new ArrayList<>(filas.entrySet());
        orden.sort(Comparator.comparing((Map.Entry<String, int[]> e) -> e.getKey().split("/")[0])
                .thenComparing(e -> -e.getValue()[1])
                .thenComparing(e -> -(e.getValue()[2] - e.getValue()[3]))
                .thenComparing(e -> -e.getValue()[2]));
        JSONArray respuesta = new JSONArray();
        String grupoAnterior = null;
        int posicion = 0;
        for (Map.Entry<String, int[]> fila : orden) {
            String[] clave = fila.getKey().split("/");
            posicion = clave[0].equals(grupoAnterior) ? posicion + 1 : 1;
            grupoAnterior = clave[0];
            int[] v = fila.getValue();
            respuesta.put(new JSONObject().put("grupo", clave[0]).put("posicion", posicion).put("equipo", clave[1])
                    .put("idEquipo", Integer.parseInt(clave[2])).put("jugados", v[0]).put("puntos", v[1])
                    .put("diferencia", v[2] - v[3]));
        }
        return respuesta;
    }

    private static void sumar(Map<String, int[]> filas, JSONObject partido, String lado, String rival, boolean terminado) {
        String clave = partido.optString("grupo") + "/" + partido.optString("equipo" + lado) + "/" + partido.optInt("idEquipo" + lado);
        int[] fila = filas.computeIfAbsent(clave, k -> new int[4]);
        if (terminado) {
            int favor = partido.optInt("goles" + lado);
            int contra = partido.optInt("goles" + rival);
            fila[0]++;
            fila[1] += favor > contra ? 3 : favor == contra ? 1 : 0;
            fila[2] += favor;
            fila[3] += contra;
        }
    }

    /** Scorers of the competition from its goal events, most goals first. */
    private JSONArray goleadores(String idliga) throws JSONException {
        Map<String, Integer> goles = new LinkedHashMap<>(); // jugador/equipo -> goles
        for (JSONObject partido : partidosLiga(idliga)) {
            JSONArray eventos = partido.optJSONArray("eventos");
            for (int i = 0; eventos != null && i < eventos.length(); i++) {
                JSONObject evento = eventos.getJSONObject(i);
                if (evento.optString("tipo").equals("gol")) {
                    String lado = evento.optInt("idEquipo") == partido.optInt("idEquipoLocal") ? "Local" : "Visitante";
                    goles.merge(evento.optString("jugador") + "/" + partido.optString("equipo" + lado), 1, Integer::sum);
                }
            }
        }
        List<Map.Entry<String, Integer>> orden = new ArrayList<>(goles.entrySet());
        orden.sort((a, b) -> b.getValue() - a.getValue());
        JSONArray respuesta = new JSONArray();
        for (Map.Entry<String, Integer> goleador : orden) {
            String[] clave = goleador.getKey().split("/");
            respuesta.put(new JSONObject().put("jugador", clave[0]).put("equipo", clave[1]).put("goles", goleador.getValue()));
        }
        return respuesta;
    }
}
