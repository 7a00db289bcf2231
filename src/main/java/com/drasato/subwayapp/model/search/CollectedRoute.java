/*
 * Stores one saved route: start and end names plus the city's name and code, all set once by the
 * constructor and read back through getters.
 */
package com.drasato.subwayapp.model.search;

//收藏的线路类
public class CollectedRoute {

    String strStartModel;
    String strEndModel;
    String cityName;
    String cityCode;

    /**
     * All four arguments are Strings, so passing them in the wrong order still compiles but stores
     * the wrong values.
     */
    public CollectedRoute(String startModelName, String endModelName, String cityName, String citycode) {
        this.strStartModel = startModelName;
        this.strEndModel = endModelName;
        this.cityName = cityName;
        this.cityCode = citycode;
    }

    public String getStrStartModel() {
        return strStartModel;
    }

    public String getStrEndModel() {
        return strEndModel;
    }

    public String getCityName() {
        return cityName;
    }

    public String getCityCode() {
        return cityCode;
    }
}
