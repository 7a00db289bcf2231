/*
 * Carries the start and end StationModel of a route, set once in the constructor and read back
 * through two getters without any checks.
 */
package com.drasato.subwayapp.event;

import com.drasato.subwayapp.model.gaodeStationModel.StationModel;

/**
 * @Description: 路线创建事件
 */
public class CreatRouteEvent {
    StationModel startModel;
    StationModel endModel;

    public CreatRouteEvent(StationModel startModel, StationModel endModel) {
        this.startModel = startModel;
        this.endModel = endModel;
    }

    public StationModel getStartModel() {
        return startModel;
    }

    public StationModel getEndModel() {
        return endModel;
    }
}
