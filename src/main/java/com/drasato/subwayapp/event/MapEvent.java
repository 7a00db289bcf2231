/*
 * Mutable map event keyed by an integer type, with three optional payloads: an int, a string or a
 * station list. Each constructor sets the type and at most one payload, leaving the others at
 * their defaults (0 or null), so receivers must read the payload that matches the type. Setters
 * let a sender reuse one instance.
 */
package com.drasato.subwayapp.event;

import com.drasato.subwayapp.model.gaodeStationModel.StationModel;

import java.util.List;

/**
 * @Description: 地图事件
 */
public class MapEvent {
    int type;

    /**
     * Stays 0 when another constructor is used, so a real 0 cannot be told apart from unset.
     */
    int intMsg;
    String strMsg;

    List<StationModel> stationModels;

    public MapEvent(int type) {
        this.type = type;
    }

    public MapEvent(int type, String strMsg) {
        this.type = type;
        this.strMsg = strMsg;
    }

    public MapEvent(int type, int intMsg) {
        this.type = type;
        this.intMsg = intMsg;
    }

    public MapEvent(int type, List<StationModel> stationModels) {
        this.type = type;
        this.stationModels = stationModels;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getStrMsg() {
        return strMsg;
    }

    public void setStrMsg(String strMsg) {
        this.strMsg = strMsg;
    }

    public int getIntMsg() {
        return intMsg;
    }

    public void setIntMsg(int intMsg) {
        this.intMsg = intMsg;
    }

    public List<StationModel> getStationModels() {
        return stationModels;
    }

    public void setStationModels(List<StationModel> stationModels) {
        this.stationModels = stationModels;
    }
}
