/*
 * Wraps a CityBean in an event object that announces a city switch.
 */
package com.braretro.wxweather.event;

import com.braretro.wxweather.bean.CityBean;

/**
 * 切换城市消息事件
 */
public class ChangeCityEvent {
    public CityBean bean;

    public ChangeCityEvent(CityBean bean) {
        this.bean = bean;
    }
}
