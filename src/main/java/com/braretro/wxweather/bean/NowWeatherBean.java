/*
 * The parsed current-conditions reply: update.loc is the local date-time of issue, and now holds
 * temperature, condition text, humidity, wind direction and wind scale, all as strings.
 */
package com.braretro.wxweather.bean;

import java.util.List;

/**
 * 实况天气 /s6/weather/now
 */
public class NowWeatherBean {
    private List<HeWeather6Bean> HeWeather6;

    public List<HeWeather6Bean> getHeWeather6() {
        return HeWeather6;
    }

    public static class HeWeather6Bean {
        private UpdateBean update;
        private NowBean now;

        public UpdateBean getUpdate() {
            return update;
        }

        public NowBean getNow() {
            return now;
        }

        public static class UpdateBean {
            /**
             * A date and time; the main screen shows only the time part, so "… 08:45" becomes "
             * 08:45发布".
             */
            private String loc;

            public String getLoc() {
                return loc;
            }
        }

        public static class NowBean {
            private String tmp;
            private String cond_txt;
            /**
             * A bare number; the screen adds the label and the percent sign, so "40" becomes
             * "湿度40%".
             */
            private String hum;
            private String wind_dir;
            /**
             * The scale number alone; it is joined with wind_dir as "北风 3级".
             */
            private String wind_sc;

            public String getTmp() {
                return tmp;
            }

            public String getCond_txt() {
                return cond_txt;
            }

            public String getHum() {
                return hum;
            }

            public String getWind_dir() {
                return wind_dir;
            }

            public String getWind_sc() {
                return wind_sc;
            }
        }
    }
}
