/*
 * Maps a condition code string to a weather icon drawable id, keeping icon_weather_duoyun for an
 * empty or unmatched code.
 */
package com.braretro.wxweather.util;

import android.text.TextUtils;

import com.braretro.wxweather.R;

/**
 * 图片资源获取
 */
public class ResourceProvider {
    public static int getIconId(String code){
        int ivId = R.mipmap.icon_weather_duoyun;
        if (!TextUtils.isEmpty(code)) {
            if ("100".equals(code)) {
                ivId = R.mipmap.icon_weather_qin;
            } else if ("101#102#103".contains(code)) {
                ivId = R.mipmap.icon_weather_duoyun;
            } else if ("104".equals(code)) {
                ivId = R.mipmap.icon_weather_yin;
            } else if ("300#301#302#303#304#305#306#307#308#309#310#311#312#313#314#315#316#317#318#399".contains(code)) {
                ivId = R.mipmap.icon_weather_yu;
            } else if ("400#401#402#403#404#405#406#407#408#409#410#499".contains(code)) {
                ivId = R.mipmap.icon_weather_xue;
            } else if ("500#501#502#509#510#511#512#513#514#515".contains(code)) {
                ivId = R.mipmap.icon_weather_wu;
            } else if ("503#504#507#508".contains(code)) {
                ivId = R.mipmap.icon_weather_sha;
            }
        }
        return ivId;
    }
}
