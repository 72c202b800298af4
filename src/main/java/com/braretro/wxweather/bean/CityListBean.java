/*
 * The parsed city-search reply: each HeWeather6 entry carries a basic list of matches, each with a
 * cid and a location name. The reply for an unknown place, as ServiceTest builds it, has a status
 * and no basic field.
 */
package com.braretro.wxweather.bean;

import java.util.List;

/**
 * 城市搜索 /find
 */
public class CityListBean {
    private List<HeWeather6Bean> HeWeather6;

    public List<HeWeather6Bean> getHeWeather6() {
        return HeWeather6;
    }

    public static class HeWeather6Bean {
        private List<BasicBean> basic;

        public List<BasicBean> getBasic() {
            return basic;
        }

        public static class BasicBean {
            private String cid;
            /**
             * The display name of a match, for example 海淀 for the second 北京 result.
             */
            private String location;

            public String getCid() {
                return cid;
            }

            public String getLocation() {
                return location;
            }
        }
    }
}
