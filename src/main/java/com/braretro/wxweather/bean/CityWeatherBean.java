/*
 * Extends a stored city with today's condition text, temperature text and condition code, giving
 * one row of the city manager list.
 */
package com.braretro.wxweather.bean;

/**
 * 城市管理列表的一行：城市及其今日天气
 */
public class CityWeatherBean extends CityBean {
    private String weather;
    private String tem;
    private String code;

    public String getWeather() {
        return weather;
    }

    public void setWeather(String weather) {
        this.weather = weather;
    }

    public String getTem() {
        return tem;
    }

    public void setTem(String tem) {
        this.tem = tem;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
