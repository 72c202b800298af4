/*
 * Renders one daily forecast row: a relative or weekday date label, the high and low temperatures,
 * and an icon looked up from the item's condition code through ResourceProvider.
 */
package com.braretro.wxweather.adapter;

import android.content.Context;

import com.braretro.wxweather.R;
import com.braretro.wxweather.bean.FutureListBean;
import com.braretro.wxweather.util.ResourceProvider;
import com.braretro.wxweather.util.Utils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * 未来天气列表
 */

public class FutureListAdapter extends BaseQuickAdapter<FutureListBean.HeWeather6Bean.DailyForecastBean, BaseViewHolder> {
    public FutureListAdapter(Context context) {
        super(R.layout.item_list_future_forecast);
    }

    @Override
    protected void convert(BaseViewHolder helper, FutureListBean.HeWeather6Bean.DailyForecastBean item) {
        // Labels assume the list starts at today: position 0 reads 今天, position 1 reads 明天, and
        // every later row uses Utils.formatToWeek on the item's date.
        if (helper.getAdapterPosition() == 0) {
            helper.setText(R.id.tv_date, "今天");
        } else if (helper.getAdapterPosition() == 1) {
            helper.setText(R.id.tv_date, "明天");
        } else {
            helper.setText(R.id.tv_date, Utils.formatToWeek(item.getDate()));
        }
        // High comes first, then low, so max "25" and min "18" give "25° 18°".
        helper.setText(R.id.tv_num, item.getTmp_max() + "° " + item.getTmp_min() + "°");
        helper.getView(R.id.iv_icon).setBackgroundResource(ResourceProvider.getIconId(item.getCond_code_d()));
    }
}
