/*
 * Shows one hourly forecast cell with the tail of the item's time string and a condition icon
 * chosen by ResourceProvider.
 */
package com.braretro.wxweather.adapter;

import android.content.Context;

import com.braretro.wxweather.R;
import com.braretro.wxweather.bean.WeatherHourlyBean;
import com.braretro.wxweather.util.ResourceProvider;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * 逐小时天气
 */
public class HourlyAdapter extends BaseQuickAdapter<WeatherHourlyBean.HeWeather6Bean.HourlyBean, BaseViewHolder> {
    public HourlyAdapter(Context context) {
        super(R.layout.item_list_hour_forecast);
    }

    @Override
    protected void convert(BaseViewHolder helper, WeatherHourlyBean.HeWeather6Bean.HourlyBean item) {
        // Keeps only the characters from index 10 onward; a time string shorter than ten
        // characters makes substring throw.
        helper.setText(R.id.hour, item.getTime().substring(10));
        helper.getView(R.id.hour_icon).setBackgroundResource(ResourceProvider.getIconId(item.getCond_code()));
    }
}
