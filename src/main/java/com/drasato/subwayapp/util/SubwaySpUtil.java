/*
 * Stores the current city and a list of collected routes in shared preferences as Gson JSON. A
 * route is identified by the JSON of a CollectedRoute built from both stations' JSON plus the city
 * name and code. The list is kept as a JSON array of those strings under the SEARCH_HISTORY key.
 * Save, delete and isCollected each rebuild that string and compare it with the stored entries by
 * exact text equality.
 */
package com.drasato.subwayapp.util;

import android.content.Context;
import android.util.Log;

import com.google.gson.reflect.TypeToken;
import com.drasato.subwayapp.model.cityModel.CityModel;
import com.drasato.subwayapp.model.gaodeStationModel.StationModel;
import com.drasato.subwayapp.model.gson.GsonUtil;
import com.drasato.subwayapp.model.search.CollectedRoute;

import es.dmoral.prefs.Prefs;

import java.util.ArrayList;
import java.util.List;

public class SubwaySpUtil {


    public static final String PRESENT_CITY = "present_city";
    public static final String COLLECTED_ROUTE = "collected_route";
    public static final String SEARCH_HISTORY = "search_history";

    public static void saveCity(Context context, CityModel city) {
        String json = GsonUtil.getGson().toJson(city);
        Prefs.with(context).write(PRESENT_CITY, json);
    }

    public static CityModel readCity(Context context) {
        String json = Prefs.with(context).read(PRESENT_CITY);
        return GsonUtil.getGson().fromJson(json, CityModel.class);
    }

    public static boolean saveCollectRoute(Context context, StationModel fromStation, StationModel toStation, CityModel city) {
        String fromStationJson = GsonUtil.getGson().toJson(fromStation);
        String toStationJson = GsonUtil.getGson().toJson(toStation);
        // city must not be null. Any difference in station fields, city name or city code yields a
        // different string, so the same station pair counts as a separate route in each city.
        CollectedRoute collectedRoute = new CollectedRoute(fromStationJson, toStationJson, city.getCityName(), city.getCityCode());
        String json = GsonUtil.getGson().toJson(collectedRoute);
        List<String> collectedRouteList = getCollectedRoute(context);
        // A missing stored list is treated as empty, so the first save creates it.
        if (collectedRouteList == null || collectedRouteList.equals("")) {
            collectedRouteList = new ArrayList<>();
        }
        // Example: with [A] stored, saving A returns false and writes nothing, while saving B
        // writes [A, B] and returns true.
        for (int i = 0; i < collectedRouteList.size(); i++) {
            if (json.equals(collectedRouteList.get(i))) {
                Log.d("saveCollectedRoute", "route already exits");
                return false;
            }
        }
        collectedRouteList.add(json);
        // The whole list is rewritten under SEARCH_HISTORY, the same key that getCollectedRoute()
        // reads.
        Prefs.with(context).write(SEARCH_HISTORY, GsonUtil.getGson().toJson(collectedRouteList));

        return true;
    }

    public static boolean deleteCollectRoute(Context context, StationModel fromStation, StationModel toStation, CityModel city) {
        String fromStationJson = GsonUtil.getGson().toJson(fromStation);
        String toStationJson = GsonUtil.getGson().toJson(toStation);
        CollectedRoute collectedRoute = new CollectedRoute(fromStationJson, toStationJson, city.getCityName(), city.getCityCode());
        String json = GsonUtil.getGson().toJson(collectedRoute);
        List<String> collectedRouteList = getCollectedRoute(context);
        // Nothing is stored before the first save, so there is nothing to delete.
        if (collectedRouteList == null) {
            return false;
        }
        for (int i = 0; i < collectedRouteList.size(); i++) {
            if (json.equals(collectedRouteList.get(i))) {
                // Only the first match is removed, and the method returns right after, so the
                // index shift caused by remove() does not matter.
                collectedRouteList.remove(i);
                Prefs.with(context).write(SEARCH_HISTORY, GsonUtil.getGson().toJson(collectedRouteList));
                return true;
            }
        }
        return false;
    }

    public static List<String> getCollectedRoute(Context context) {
        Log.d("SEARCH_HISTORY", Prefs.with(context).read(SEARCH_HISTORY));
        // Parses the stored JSON array into a list of route strings. The result may be null when
        // nothing has been stored, and each caller checks for that.
        return GsonUtil.getGson().fromJson(Prefs.with(context).read(SEARCH_HISTORY), new TypeToken<List<String>>() {
        }.getType());
    }

    public static boolean isCollected(Context context, StationModel fromStation, StationModel toStation, CityModel city) {
        String fromStationJson = GsonUtil.getGson().toJson(fromStation);
        String toStationJson = GsonUtil.getGson().toJson(toStation);
        CollectedRoute collectedRoute = new CollectedRoute(fromStationJson, toStationJson, city.getCityName(), city.getCityCode());
        String json = GsonUtil.getGson().toJson(collectedRoute);
        List<String> collectedRouteList = getCollectedRoute(context);
        // Uses the same null handling and comparison as saveCollectRoute() but only reads: a match
        // returns true and nothing is written.
        if (collectedRouteList == null || collectedRouteList.equals("")) {
            collectedRouteList = new ArrayList<>();
        }
        for (int i = 0; i < collectedRouteList.size(); i++) {
            if (json.equals(collectedRouteList.get(i))) {
                Log.d("saveCollectedRoute", "route already exits");
                return true;
            }
        }
        return false;
    }
}
