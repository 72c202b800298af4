/*
 * The parsed daily forecast reply: HeWeather6 holds entries whose daily_forecast list has one
 * element per day, today first. Each day gives a date, the daytime condition code and text, and
 * the maximum and minimum temperatures, all as strings.
 */
package com.braretro.wxweather.bean;

import java.util.List;

/**
 * 逐日预报 /s6/weather/forecast
 */
public class FutureListBean {
    private List<HeWeather6Bean> HeWeather6;

    public List<HeWeather6Bean> getHeWeather6() {
        return HeWeather6;
    }

    public static class HeWeather6Bean {
        private List<DailyForecastBean> daily_forecast;

        public List<DailyForecastBean> getDaily_forecast() {
            return daily_forecast;
        }

        public static class DailyForecastBean {
            /**
             * In yyyy-MM-dd form, which Utils.formatToWeek turns into a weekday name such as 星期五
             * for the third day.
             */
            private String date;
            private String cond_code_d;
            private String cond_txt_d;
            /**
             * Numbers held as text, for example "9" and "1", which the tests see shown as "9° 1°"
             * in the forecast and manager lists.
             */
            private String tmp_max;
            private String tmp_min;

            public String getDate() {
                return date;
            }

            public String getCond_code_d() {
                return cond_code_d;
            }

            public String getCond_txt_d() {
                return cond_txt_d;
            }

            public String getTmp_max() {
                return tmp_max;
            }

            public String getTmp_min() {
                return tmp_min;
            }
        }
    }
}
