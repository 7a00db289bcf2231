/*
 * Pairs a search keyword with its matching stations; both stay null unless set from outside.
 */
package com.drasato.subwayapp.model.gaodeStationModel;

import java.util.List;

public class StationResult {

    String keyword;
    List<StationModel> stationList;

    public String getKeyword() {
        return keyword;
    }

    public List<StationModel> getStationList() {
        return stationList;
    }
}
