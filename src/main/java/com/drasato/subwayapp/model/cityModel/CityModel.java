/*
 * Holds one city's name, pinyin, initial letter and code for the city picker; only name, letter
 * and code have getters.
 */
package com.drasato.subwayapp.model.cityModel;

//城市实体类
public class CityModel {

    String cityName;
    String pinyin;
    String letter;
    String cityCode;

    /**
     * letter must be non-empty, since sorting and row grouping read its first character.
     */
    public CityModel(String name, String pinyin, String letter,String citycode) {
        cityName = name;
        this.pinyin = pinyin;
        this.letter = letter;
        this.cityCode = citycode;
    }

    public String getCityName() {
        return cityName;
    }

    public String getLetter() {
        return letter;
    }

    public String getCityCode() {
        return cityCode;
    }
}
