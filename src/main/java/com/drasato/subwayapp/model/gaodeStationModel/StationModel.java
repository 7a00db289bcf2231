/*
 * Holds one station's name, ids, coordinate string and the lines it belongs to; with no
 * constructor or setters, its fields stay null unless set from outside.
 */
package com.drasato.subwayapp.model.gaodeStationModel;

import java.util.List;

public class StationModel {

    String name;
    String id;
    List<ReferLine> referlines;
    String lnglat;
    String poiid;


    public String getName() {
        return name;
    }

    public String getPoiid() {
        return poiid;
    }

    public String getId() {
        return id;
    }

    public String getLnglat() {
        return lnglat;
    }

    public List<ReferLine> getReferlines() {
        return referlines;
    }
}
