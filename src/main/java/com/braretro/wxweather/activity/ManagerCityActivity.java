/*
 * Lists the saved cities and fills in each one's forecast for today, fetching them one city at a
 * time. On every resume initData rebuilds list_bean from the CityDBDao rows and requests index 0.
 * initWeather sends an OkHttp request whose reply, on a background thread, stores the first daily
 * forecast in dailyForecastBean and posts message 1 to myhandler. myhandler updates that row on
 * the main thread and requests the next index, so current_pos, list_bean and dailyForecastBean are
 * shared between the two threads. Tapping a row posts a ChangeCityEvent and closes the screen; a
 * long press offers to delete the city from the database and the list.
 */
package com.braretro.wxweather.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.braretro.wxweather.R;
import com.braretro.wxweather.adapter.CityWeatherAdapter;
import com.braretro.wxweather.bean.CityBean;
import com.braretro.wxweather.bean.CityWeatherBean;
import com.braretro.wxweather.bean.FutureListBean;
import com.braretro.wxweather.db.CityDBDao;
import com.braretro.wxweather.event.ChangeCityEvent;
import com.braretro.wxweather.util.Utils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.flyco.roundview.RoundLinearLayout;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ManagerCityActivity extends AppCompatActivity {
    /**
     * The no-argument Handler binds to the looper of the thread that builds the activity, the main
     * thread, so handleMessage may touch the adapter.
     */
    Handler myhandler;
    @BindView(R.id.ll_add_city)
    RoundLinearLayout llAddCity;
    @BindView(R.id.tv_left_back)
    TextView tvLeftBack;
    CityWeatherAdapter cityWeatherAdapter;
    @BindView(R.id.rv_city_list)
    RecyclerView rvCityList;
    List<CityWeatherBean> list_bean = new ArrayList<>();
    CityDBDao dbDao;
    /**
     * Index of the row whose request is in flight; reset to 0 by initData and advanced only by the
     * handler.
     */
    int current_pos = 0;//获取天气的下标
    /**
     * Replaced by a new client on every initWeather call, so onDestroy reaches only the latest
     * one.
     */
    OkHttpClient okHttpClient;
    /**
     * Handed from the network thread to the handler: written just before message 1 is sent and
     * read when it is handled.
     */
    FutureListBean.HeWeather6Bean.DailyForecastBean dailyForecastBean;
    @BindView(R.id.top_view)
    View topView;

    public ManagerCityActivity() {
        myhandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // Example with three cities: the reply for row 0 fills it, current_pos becomes 1
                // and initWeather(1) runs; after row 2, current_pos is 3, which exceeds size()-1 =
                // 2, so nothing more is sent.
                if (msg.what == 1) {
                    list_bean.get(current_pos).setWeather(dailyForecastBean.getCond_txt_d());//白天天气情况
                    // With tmp_max "25" and tmp_min "18" the row shows "25° 18°".
                    list_bean.get(current_pos).setTem(dailyForecastBean.getTmp_max() + "° " + dailyForecastBean.getTmp_min() + "°");
                    list_bean.get(current_pos).setCode(dailyForecastBean.getCond_code_d());
                    // Redraws only this row, not the whole list.
                    cityWeatherAdapter.notifyItemChanged(current_pos);
                    // The next request starts only after this reply, so the chain ends after the
                    // last city, or at any city whose request fails, whose body is not JSON or
                    // whose reply has no forecast, since no message is sent then.
                    current_pos++;
                    if (current_pos <= list_bean.size() - 1) {
                        initWeather(current_pos);
                    }
                }
            }
        };
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Set before the content view is created; the topView sized in initView then takes up the
        // space under the status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            //透明状态栏
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manager_city);
        ButterKnife.bind(this);
        // EventBus rejects registering a class with no @Subscribe method, which is why the empty
        // onEventMainThread exists.
        EventBus.getDefault().register(this);
        // Created here because onResume, which always follows onCreate, reads from it in initData.
        dbDao = new CityDBDao(ManagerCityActivity.this);
        initView();
    }

    private void initView() {
        //修改高度为状态栏高度
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Utils.getStatusBarHeight(this));
        topView.setLayoutParams(layoutParams);
        // Must exist before onResume, since initData hands it list_bean through setNewData.
        cityWeatherAdapter = new CityWeatherAdapter(this);
        rvCityList.setLayoutManager(new LinearLayoutManager(this));
        rvCityList.setAdapter(cityWeatherAdapter);
        cityWeatherAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes list_bean directly, the list given to the adapter, so both must
                // stay in step.
                CityWeatherBean cityWeatherBean = list_bean.get(position);
                CityBean cityBean = new CityBean();
                cityBean.setCid(cityWeatherBean.getCid());
                cityBean.setName(cityWeatherBean.getName());
                //通知修改
                EventBus.getDefault().post(new ChangeCityEvent(cityBean));
                // The event carries only cid and name; the weather fields of the row are not
                // passed on.
                finish();
            }
        });
        cityWeatherAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(final BaseQuickAdapter adapter, View view, final int position) {
                AlertDialog.Builder builder = new AlertDialog.Builder(ManagerCityActivity.this);
                builder.setTitle("温馨提示").setMessage("是否删除此城市")
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        })
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                //删除此城市
                                dbDao.delCity(list_bean.get(position).getId());
                                // The database row is removed by its id first, then the list entry
                                // by the position captured at the long press.
                                list_bean.remove(position);
                                // Redraws every row, since positions after the removed one all
                                // shift down by one.
                                adapter.notifyDataSetChanged();
                            }
                        }).create().show();
                // Consumed, so releasing the finger does not also count as a tap on the row.
                return true;
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to this screen, so a city added in AddCityActivity shows up and all
        // forecasts are fetched again.
        initData();
    }

    private void initData() {
        // Clearing the list and resetting the index makes the chain start again from the first
        // city.
        list_bean.clear();
        current_pos = 0;
        List<CityBean> list = dbDao.queryData();
        for (CityBean cityBean : list) {
            CityWeatherBean cityWeatherBean = new CityWeatherBean();
            cityWeatherBean.setName(cityBean.getName());
            cityWeatherBean.setCid(cityBean.getCid());
            cityWeatherBean.setId(cityBean.getId());
            list_bean.add(cityWeatherBean);
        }
        cityWeatherAdapter.setNewData(list_bean);
        // With no saved cities no request is sent and the list stays empty.
        if (list_bean.size() > 0) {
            //开始获取天气信息
            initWeather(current_pos);
        }
    }

    private void initWeather(final int position) {
        String cid = list_bean.get(position).getCid();
        okHttpClient = new OkHttpClient();
        // The city's cid and the app key go in as query parameters of the forecast path under
        // WEATHER_HOST.
        Request request = new Request.Builder()
                .url(MainActivity.WEATHER_HOST + "/s6/weather/forecast?location=" + cid + "&key=" + MainActivity.APP_KEY)
                .method("GET", null)
                .build();
        Call call = okHttpClient.newCall(request);
        // enqueue returns at once and its callbacks run on an OkHttp thread, which is why the
        // result reaches the UI through myhandler.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // string() reads the whole body into memory before it is checked.
                String str = response.body().string();
                // Only a body starting with "{" is parsed; any other reply, or an error status with
                // no forecast, ends the chain.
                if (str.startsWith("{")) {
                    FutureListBean futureListBean = new Gson().fromJson(str, FutureListBean.class);
                    // Only the first HeWeather6 entry is read.
                    if (futureListBean.getHeWeather6().get(0).getDaily_forecast() == null) return;
                    //天气信息获取成功，赋值给相应的bean,今日天气
                    dailyForecastBean = futureListBean.getHeWeather6().get(0).getDaily_forecast().get(0);
                    // Message 1 is the only one handleMessage acts on.
                    myhandler.sendEmptyMessage(1);
                }
            }
        });
    }

    @OnClick({R.id.tv_left_back, R.id.ll_add_city})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_left_back:
                finish();
                break;
            case R.id.ll_add_city:
                // No result is expected back; the new city is picked up by initData in onResume.
                startActivity(new Intent(this, AddCityActivity.class));
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(Object event) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (myhandler != null) {
            // Drops any message 1 still queued, so a late reply cannot update the adapter after
            // the screen is gone.
            myhandler.removeCallbacksAndMessages(null);
        }
        if (okHttpClient != null) {
            //将其队列和正在运行的所有请求取消
            okHttpClient.dispatcher().cancelAll();
        }
    }
}
