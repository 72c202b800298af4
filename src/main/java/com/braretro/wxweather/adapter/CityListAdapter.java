/*
 * Binds each saved city into a list row, showing its location name and striping the list by
 * alternating the row background with the position.
 */
package com.braretro.wxweather.adapter;

import android.content.Context;
import android.graphics.Color;

import com.braretro.wxweather.R;
import com.braretro.wxweather.bean.CityListBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * 城市管理列表
 */

public class CityListAdapter extends BaseQuickAdapter<CityListBean.HeWeather6Bean.BasicBean, BaseViewHolder> {
    public CityListAdapter(Context context) {
        super(R.layout.item_lsit_city);
    }

    @Override
    protected void convert(BaseViewHolder helper, CityListBean.HeWeather6Bean.BasicBean item) {
        helper.setText(R.id.tv_city_name, item.getLocation());
        // Even adapter positions (0, 2, 4...) get the first color and odd ones the second; both
        // branches set a color because recycled rows would otherwise keep an earlier one.
        if (helper.getAdapterPosition() % 2 == 0) {
            helper.getView(R.id.ll_item_bg).setBackgroundColor(Color.parseColor("#738ffe"));
        } else {
            helper.getView(R.id.ll_item_bg).setBackgroundColor(Color.parseColor("#5677fc"));
        }
    }
}
