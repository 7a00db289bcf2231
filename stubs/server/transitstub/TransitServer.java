package transitstub;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;

/**
 * Stand-in for the AMap route server (it can't be reached here), for the start runner and the
 * tests only. The AMap search SDK is pointed at it as its HTTP proxy (http.proxyHost/proxyPort), so
 * it takes the SDK's transit request, POST .../v3/direction/transit/integrated, and answers it in
 * AMap's REST transit JSON. The plan is worked out from the subway stand-in's station data: walk to
 * the station nearest the origin, ride the line both ends share (or one line each, changing at a
 * station both lines have), walk from the station nearest the destination. Walks and rides are
 * timed at fixed speeds. No such connection gives no transits.
 */
public class TransitServer {

    private static final double WALK_SPEED = 1.2, RIDE_SPEED = 10; // metres a second

    private final List<JsonObject> lines = new ArrayList<>();
    private final HttpServer server;
    /** The form fields of the last transit request. */
    public volatile Map<String, String> lastRequest;

    public TransitServer(Path stationData) throws IOException {
        try (Reader reader = Files.newBufferedReader(stationData)) {
            for (Map.Entry<String, JsonElement> city : JsonParser.parseReader(reader).getAsJsonObject().entrySet()) {
                for (JsonElement line : city.getValue().getAsJsonObject().getAsJsonArray("lines")) {
                    lines.add(line.getAsJsonObject());
                }
            }
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/v3/direction/transit/integrated", this::handle);
        server.start();
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        Map<String, String> form = new HashMap<>();
        String body = new Scanner(new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8)).useDelimiter("\\A").next();
        for (String pair : body.split("&")) {
            String[] kv = pair.split("=", 2);
            form.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
        }
        // Unlike AMap's transit service, which requires a key and ranks its plans by the strategy
        // field, this stub ignores every field except origin and destination; strategy is only
        // kept in lastRequest for the tests to read.
        lastRequest = form;
        JsonObject route = new JsonObject();
        route.addProperty("origin", form.get("origin"));
        route.addProperty("destination", form.get("destination"));
        route.addProperty("distance", (long) distance(form.get("origin"), form.get("destination")));
        JsonArray transits = new JsonArray();
        JsonObject transit = plan(form.get("origin"), form.get("destination"));
        if (transit != null) {
            // At most one transit is listed, while AMap's service can return several plans for one
            // request.
            transits.add(transit);
        }
        route.add("transits", transits);
        JsonObject answer = new JsonObject();
        answer.addProperty("status", "1");
        answer.addProperty("info", "OK");
        answer.addProperty("infocode", "10000");
        answer.addProperty("count", String.valueOf(transits.size()));
        answer.add("route", route);
        byte[] bytes = new Gson().toJson(answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private JsonObject plan(String origin, String destination) {
        JsonObject from = nearest(origin), to = nearest(destination);
        String fromName = from.get("name").getAsString(), toName = to.get("name").getAsString();
        if (fromName.equals(toName)) {
            return null;
        }
        List<JsonObject[]> rides = new ArrayList<>(); // {line, departure, arrival}
        for (JsonObject line : lines) {
            if (indexOf(line, fromName) >= 0 && indexOf(line, toName) >= 0) {
                rides.add(new JsonObject[]{line, from, to});
                break;
            }
        }
        for (int i = 0; rides.isEmpty() && i < lines.size(); i++) {
            JsonObject first = lines.get(i);
            for (JsonObject second : lines) {
                JsonObject change = first != second && indexOf(first, fromName) >= 0 && indexOf(second, toName) >= 0 ? sharedStation(first, second) : null;
                if (change != null) {
                    rides.add(new JsonObject[]{first, from, change});
                    rides.add(new JsonObject[]{second, change, to});
                    break;
                }
            }
        }
        if (rides.isEmpty()) {
            return null;
        }
        JsonArray segments = new JsonArray();
        double walkDistance = 0, rideDistance = 0;
        for (int i = 0; i <= rides.size(); i++) {
            // The walk before each ride: to the first station, none at a change, then from the last.
            String walkFrom = i == 0 ? origin : station(rides.get(i - 1)[2]), walkTo = i == rides.size() ? destination : station(rides.get(i)[1]);
            // Walks here are straight great-circle distances at a fixed speed, not paths along
            // streets as AMap's service gives.
            double walk = distance(walkFrom, walkTo);
            JsonObject walking = new JsonObject();
            walking.addProperty("origin", walkFrom);
            walking.addProperty("destination", walkTo);
            walking.addProperty("distance", String.valueOf((long) walk));
            walking.addProperty("duration", String.valueOf((long) (walk / WALK_SPEED)));
            JsonObject walkStep = new JsonObject();
            walkStep.addProperty("instruction", "步行" + (long) walk + "米");
            walkStep.addProperty("distance", String.valueOf((long) walk));
            walkStep.addProperty("duration", String.valueOf((long) (walk / WALK_SPEED)));
            walkStep.addProperty("polyline", walkFrom + ";" + walkTo);
            JsonArray walkSteps = new JsonArray();
            walkSteps.add(walkStep);
            walking.add("steps", walkSteps);
            JsonArray buslines = new JsonArray();
            if (i < rides.size()) {
                buslines.add(busline(rides.get(i)));
                rideDistance += buslines.get(0).getAsJsonObject().get("distance").getAsDouble();
            }
            JsonObject bus = new JsonObject();
            bus.add("buslines", buslines);
            JsonObject segment = new JsonObject();
            segment.add("walking", walking);
            segment.add("bus", bus);
            segments.add(segment);
            walkDistance += walk;
        }
        JsonObject transit = new JsonObject();
        transit.addProperty("cost", String.valueOf(3 + (int) (rideDistance / 10000)));
        transit.addProperty("duration", String.valueOf((long) (walkDistance / WALK_SPEED + rideDistance / RIDE_SPEED)));
        transit.addProperty("nightflag", "0");
        transit.addProperty("walking_distance", String.valueOf((long) walkDistance));
        transit.addProperty("distance", String.valueOf((long) (walkDistance + rideDistance)));
        transit.addProperty("missed", "0");
        transit.add("segments", segments);
        return transit;
    }

    private JsonObject busline(JsonObject[] ride) {
        JsonArray stations = ride[0].getAsJsonArray("stations");
        int start = indexOf(ride[0], ride[1].get("name").getAsString()), end = indexOf(ride[0], ride[2].get("name").getAsString());
        int step = end > start ? 1 : -1;
        double distance = 0;
        JsonArray viaStops = new JsonArray();
        for (int i = start; i != end; i += step) {
            distance += distance(station(stations.get(i).getAsJsonObject()), station(stations.get(i + step).getAsJsonObject()));
            if (i + step != end) {
                viaStops.add(stop(stations.get(i + step).getAsJsonObject()));
            }
        }
        JsonObject busline = new JsonObject();
        busline.add("departure_stop", stop(stations.get(start).getAsJsonObject()));
        busline.add("arrival_stop", stop(stations.get(end).getAsJsonObject()));
        busline.addProperty("name", ride[0].get("name").getAsString());
        busline.addProperty("id", ride[0].get("id").getAsString());
        busline.addProperty("type", "地铁线路");
        busline.addProperty("distance", String.valueOf((long) distance));
        busline.addProperty("duration", String.valueOf((long) (distance / RIDE_SPEED)));
        busline.addProperty("via_num", String.valueOf(viaStops.size()));
        busline.add("via_stops", viaStops);
        return busline;
    }

    private static JsonObject stop(JsonObject station) {
        JsonObject stop = new JsonObject();
        stop.addProperty("name", station.get("name").getAsString());
        stop.addProperty("id", station.get("id").getAsString());
        stop.addProperty("location", station(station));
        return stop;
    }

    private static String station(JsonObject station) {
        return station.get("lnglat").getAsString();
    }

    private JsonObject nearest(String lnglat) {
        JsonObject best = null;
        for (JsonObject line : lines) {
            for (JsonElement station : line.getAsJsonArray("stations")) {
                if (best == null || distance(lnglat, station(station.getAsJsonObject())) < distance(lnglat, station(best))) {
                    best = station.getAsJsonObject();
                }
            }
        }
        return best;
    }

    private static int indexOf(JsonObject line, String name) {
        JsonArray stations = line.getAsJsonArray("stations");
        for (int i = 0; i < stations.size(); i++) {
            if (stations.get(i).getAsJsonObject().get("name").getAsString().equals(name)) {
                return i;
            }
        }
        return -1;
    }

    private static JsonObject sharedStation(JsonObject first, JsonObject second) {
        for (JsonElement station : first.getAsJsonArray("stations")) {
            if (indexOf(second, station.getAsJsonObject().get("name").getAsString()) >= 0) {
                return station.getAsJsonObject();
            }
        }
        return null;
    }

    /** Metres between two "lng,lat" points, on a sphere. */
    static double distance(String a, String b) {
        String[] p = a.split(","), q = b.split(",");
        double lat1 = Math.toRadians(Double.parseDouble(p[1])), lat2 = Math.toRadians(Double.parseDouble(q[1]));
        double dLat = lat2 - lat1, dLng = Math.toRadians(Double.parseDouble(q[0]) - Double.parseDouble(p[0]));
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(h));
    }
}
