/*
 * Pairs an integer touch status with the StationModel involved, both set by the constructor; the
 * station may be null since nothing checks it.
 */
package com.drasato.subwayapp.event;

import com.drasato.subwayapp.model.gaodeStationModel.StationModel;

/**
 * @Description: 地图touch事件
 */
public class OnMapTouchEvent {
    int status;
    StationModel stationModel;

    public OnMapTouchEvent(int status, StationModel stationModel) {
        this.status = status;
        this.stationModel = stationModel;
    }

    public int getStatus() {
        return status;
    }

    public StationModel getStationModel() {
        return stationModel;
    }
}
