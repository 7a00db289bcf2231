/*
 * Wraps one CityModel, set at construction and returned unchanged by its getter; null is not
 * checked.
 */
package com.drasato.subwayapp.event;

import com.drasato.subwayapp.model.cityModel.CityModel;

/**
 * @Description: 改变城市
 */
public class ChangeCityEvent {
    CityModel cityModel;

    public ChangeCityEvent(CityModel cityModel) {
        this.cityModel = cityModel;
    }

    public CityModel getCityModel() {
        return cityModel;
    }
}
