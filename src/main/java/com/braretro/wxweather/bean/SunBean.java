/*
 * The parsed sunrise-sunset reply: each HeWeather6 entry lists sunrise_sunset entries carrying sr
 * and ss as HH:mm strings.
 */
package com.braretro.wxweather.bean;

import java.util.List;

/**
 * 日出日落 /s6/solar/sunrise-sunset
 */
public class SunBean {
    private List<HeWeather6Bean> HeWeather6;

    public List<HeWeather6Bean> getHeWeather6() {
        return HeWeather6;
    }

    public static class HeWeather6Bean {
        private List<SunriseSunsetBean> sunrise_sunset;

        public List<SunriseSunsetBean> getSunrise_sunset() {
            return sunrise_sunset;
        }

        public static class SunriseSunsetBean {
            /**
             * sr is the sunrise time and ss the sunset time; "06:45" shows as "日出 06:45".
             */
            private String sr;
            private String ss;

            public String getSr() {
                return sr;
            }

            public String getSs() {
                return ss;
            }
        }
    }
}
