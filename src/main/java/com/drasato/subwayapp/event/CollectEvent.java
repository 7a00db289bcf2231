/*
 * Bundles a start station, an end station, a city and a flag saying whether the city needs
 * changing, all set in one constructor and read through getters.
 */
package com.drasato.subwayapp.event;

import com.drasato.subwayapp.model.cityModel.CityModel;
import com.drasato.subwayapp.model.gaodeStationModel.StationModel;

public class CollectEvent {
    boolean isNeedChangeCity;
    StationModel startModel;
    StationModel endModel;
    CityModel cityModel;

    /**
     * Arguments are stored as given, with no null checks, so receivers must handle a null city or
     * station themselves.
     */
    public CollectEvent(boolean isNeedChangeCity, StationModel startModel, StationModel endModel, CityModel cityModel) {
        this.isNeedChangeCity = isNeedChangeCity;
        this.startModel = startModel;
        this.endModel = endModel;
        this.cityModel = cityModel;
    }

    public boolean isNeedChangeCity() {
        return isNeedChangeCity;
    }

    public StationModel getStartModel() {
        return startModel;
    }

    public StationModel getEndModel() {
        return endModel;
    }

    public CityModel getCityModel() {
        return cityModel;
    }
}
