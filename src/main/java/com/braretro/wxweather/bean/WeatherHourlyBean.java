/*
 * The parsed hourly forecast: each hourly element has a date-time and a condition code string.
 */
package com.braretro.wxweather.bean;

import java.util.List;

/**
 * 逐小时预报 /s6/weather/hourly
 */
public class WeatherHourlyBean {
    private List<HeWeather6Bean> HeWeather6;

    public List<HeWeather6Bean> getHeWeather6() {
        return HeWeather6;
    }

    public static class HeWeather6Bean {
        private List<HourlyBean> hourly;

        public List<HourlyBean> getHourly() {
            return hourly;
        }

        public static class HourlyBean {
            /**
             * A full date-time; the hour list shows only the time part, " 13:00" for the second
             * element.
             */
            private String time;
            private String cond_code;

            public String getTime() {
                return time;
            }

            public String getCond_code() {
                return cond_code;
            }
        }
    }
}
