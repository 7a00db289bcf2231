package com.drasato.subwayapp.model.gaodeStationModel;

/**
 * A line that passes a station, as the map page sends it in a station's referlines.
 */
public class ReferLine {
    /**
     * The fields keep the JSON key names, as Gson matches keys to field names.
     */
    String id;
    String name;
}
