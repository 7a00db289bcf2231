/*
 * Wraps one StationModel, stored as passed to the constructor and exposed read-only through
 * getStationModel.
 */
package com.drasato.subwayapp.event;

import com.drasato.subwayapp.model.gaodeStationModel.StationModel;

/**
 * @Description: 选中了一个站点
 */
public class StationSelectEvent {
    StationModel stationModel;

    public StationSelectEvent(StationModel stationModel) {
        this.stationModel = stationModel;
    }

    public StationModel getStationModel() {
        return stationModel;
    }
}
