/*
 * Fills a city weather row with the city name, temperature and weather text from a
 * CityWeatherBean, and picks the weather icon by passing the item's code to ResourceProvider.
 */
package com.braretro.wxweather.adapter;

import android.content.Context;

import com.braretro.wxweather.R;
import com.braretro.wxweather.bean.CityWeatherBean;
import com.braretro.wxweather.util.ResourceProvider;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * 城市天气列表
 */

public class CityWeatherAdapter extends BaseQuickAdapter<CityWeatherBean, BaseViewHolder> {
    public CityWeatherAdapter(Context context) {
        super(R.layout.item_list_city_weather);
    }

    @Override
    protected void convert(BaseViewHolder helper, CityWeatherBean item) {
        helper.setText(R.id.tv_city_name, item.getName());
        helper.setText(R.id.tv_tem, item.getTem());
        helper.setText(R.id.tv_weather, item.getWeather());
        // An empty or unknown code still yields a drawable, since getIconId falls back to its
        // default icon.
        helper.getView(R.id.iv_weather_icon).setBackgroundResource(ResourceProvider.getIconId(item.getCode()));
    }
}
