/*
 * Shows current conditions, hourly and daily forecasts, and sunrise and sunset times for one city.
 * onCreate binds the views, sets up both lists and the day or night background, then loads the
 * first city stored by CityDBDao, saving a default one when none is stored. initData sends four
 * independent GET requests to WEATHER_HOST with that city's cid. Each callback parses its JSON
 * with Gson and updates only its own views on the UI thread, so the sections fill in whatever
 * order the replies arrive. A ChangeCityEvent on EventBus reruns initData for the new city, and
 * the two header icons open the add-city and manage-city screens.
 */
package com.braretro.wxweather.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.braretro.wxweather.R;
import com.braretro.wxweather.adapter.FutureListAdapter;
import com.braretro.wxweather.adapter.HourlyAdapter;
import com.braretro.wxweather.bean.CityBean;
import com.braretro.wxweather.bean.FutureListBean;
import com.braretro.wxweather.bean.NowWeatherBean;
import com.braretro.wxweather.bean.SunBean;
import com.braretro.wxweather.bean.WeatherHourlyBean;
import com.braretro.wxweather.db.CityDBDao;
import com.braretro.wxweather.event.ChangeCityEvent;
import com.braretro.wxweather.util.ResourceProvider;
import com.braretro.wxweather.util.Utils;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.Date;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends AppCompatActivity {

    @BindView(R.id.top_view)
    View topView;
    @BindView(R.id.tv_sunrise)
    TextView tvSunrise;
    @BindView(R.id.tv_sunset)
    TextView tvSunset;
    @BindView(R.id.iv_add_city)
    ImageView ivAddCity;
    @BindView(R.id.iv_manager_city)
    ImageView ivManagerCity;
    @BindView(R.id.tv_city)
    TextView tvCity;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.tv_temperature_num)
    TextView tvTemperatureNum;
    @BindView(R.id.tv_weather)
    TextView tvWeather;
    @BindView(R.id.tv_release_time)
    TextView tvReleaseTime;
    @BindView(R.id.tv_humidity)
    TextView tvHumidity;
    @BindView(R.id.tv_wind)
    TextView tvWind;
    @BindView(R.id.tv_air)
    TextView tvAir;
    @BindView(R.id.main_hours_forecast_recyclerView)
    RecyclerView mainHoursForecastRecyclerView;
    @BindView(R.id.iv_today_icon)
    ImageView ivTodayIcon;
    @BindView(R.id.tv_today_weather)
    TextView tvTodayWeather;
    @BindView(R.id.tv_today_num)
    TextView tvTodayNum;
    @BindView(R.id.iv_tomorrow_icon)
    ImageView ivTomorrowIcon;
    @BindView(R.id.tv_tomorrow_weather)
    TextView tvTomorrowWeather;
    @BindView(R.id.tv_tomorrow_num)
    TextView tvTomorrowNum;
    @BindView(R.id.iv_houtian_icon)
    ImageView ivHoutianIcon;
    @BindView(R.id.tv_houtian_weather)
    TextView tvHoutianWeather;
    @BindView(R.id.tv_houtian_num)
    TextView tvHoutianNum;
    @BindView(R.id.rv_weather_list)
    RecyclerView rvWeatherList;
    /**
     * Both adapters are created in initView and filled later by the hourly and forecast callbacks.
     */
    HourlyAdapter hourlyAdapter;
    FutureListAdapter futureListAdapter;
    /**
     * This value is appended as the key parameter to every request in the three activities.
     */
    public static final String APP_KEY = "YOUR_HEWEATHER_KEY";
    /**
     * The weather and search hosts of every request; a run or test on this machine points them at
     * a server there.
     */
    public static String WEATHER_HOST = "https://free-api.heweather.com";
    /**
     * Both hosts are public static and not final, so they can be reassigned at run time. Each URL
     * is built from the current value at the moment its request is made.
     */
    public static String SEARCH_HOST = "https://search.heweather.com";
    @BindView(R.id.ll_page_background)
    NestedScrollView llPageBackground;
    @BindView(R.id.iv_day_night)
    ImageView ivDayNight;
    /**
     * Created in onCreate before the first query. Only onCreate reads from it in this class.
     */
    CityDBDao dbDao;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {//透明状态栏
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Binding comes before initView, which sets layout params, adapters and backgrounds on the
        // bound views.
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        initView();
        dbDao = new CityDBDao(this);
        CityBean cityBean;
        // The first stored city is the one shown at start. With an empty table, a default city
        // with a fixed name and cid is saved first, so later launches find it already stored.
        if (dbDao.queryData().size() > 0){
            cityBean = dbDao.queryData().get(0);
        }else {
            cityBean = new CityBean();
            cityBean.setName("上海");
            cityBean.setCid("CN101020100");
            dbDao.addCity(cityBean);
        }
        initData(cityBean);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Sets the city name at once, then starts four requests that run in parallel. Views from the
     * previous city stay on screen until the matching reply replaces them.
     */
    private void initData(CityBean cityBean) {
        tvCity.setText(cityBean.getName());
        initNow(cityBean.getCid());
        initHourly(cityBean.getCid());
        initFuture(cityBean.getCid());
        initSun(cityBean.getCid());
    }

    private void initView() {
        // topView takes the status bar height so that the page content starts below the
        // translucent status bar.
        LinearLayout.LayoutParams layoutParams = new LinearLayout
                .LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                Utils.getStatusBarHeight(this));
        topView.setLayoutParams(layoutParams);

        LinearLayoutManager hourlyLayoutManager = new LinearLayoutManager(this);
        // The hourly list scrolls sideways, while the daily forecast list below it is vertical.
        hourlyLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

        mainHoursForecastRecyclerView.setLayoutManager(hourlyLayoutManager);
        hourlyAdapter = new HourlyAdapter(this);
        mainHoursForecastRecyclerView.setAdapter(hourlyAdapter);

        LinearLayoutManager futureLayoutManager = new LinearLayoutManager(this);
        futureLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        rvWeatherList.setLayoutManager(futureLayoutManager);
        futureListAdapter = new FutureListAdapter(this);
        rvWeatherList.setAdapter(futureListAdapter);
        // The background color and day or night icon are chosen once, from Utils.isNight() at
        // creation. A later city change does not check it again.
        if (Utils.isNight()){
            llPageBackground.setBackgroundColor(getResources().getColor(R.color.page_background_color_night));
            ivDayNight.setBackgroundResource(R.mipmap.icon_night);
        }else {
            llPageBackground.setBackgroundColor(getResources().getColor(R.color.page_background_color_day));
            ivDayNight.setBackgroundResource(R.mipmap.icon_day);
        }
        // The date shown is the device's current date formatted by Utils.formatDate, not a date
        // taken from a weather reply.
        tvDate.setText(Utils.formatDate(new Date()));
    }

    private void initNow(String cid) {
        // Each section builds its own OkHttpClient for a single call.
        OkHttpClient okHttpClient = new OkHttpClient();
        // The now endpoint is WEATHER_HOST plus /s6/weather/now, with the city's cid as location
        // and APP_KEY as key. The other three sections differ only in the path.
        Request request = new Request.Builder()
                .url(WEATHER_HOST + "/s6/weather/now?location=" + cid +
                        "&key=" + APP_KEY)
                .method("GET", null)
                .build();
        Call call = okHttpClient.newCall(request);
        // enqueue runs the call off the main thread, and onResponse runs on an OkHttp thread. That
        // is why every view update goes through runOnUiThread.
        call.enqueue(new Callback() {
            // A network failure is ignored, so the section keeps whatever it showed before.
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // string() reads the whole body into memory and closes it. This happens on the
                // callback thread, not the UI thread.
                String response_str = response.body().string();
                // Only a body starting with "{" is parsed. Any other body, or an error status with
                // no now data, leaves the views unchanged.
                if(response_str.startsWith("{")){
                    Gson gson = new Gson();
                    NowWeatherBean nowWeatherBean = gson.fromJson(response_str, NowWeatherBean.class);
                    if (nowWeatherBean.getHeWeather6().get(0).getNow() == null) return;
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // substring(10) drops the first ten characters of the update time. For
                            // a value of the form 'yyyy-MM-dd HH:mm' that leaves ' HH:mm', which
                            // is shown before the 发布 suffix.
                            tvReleaseTime.setText(nowWeatherBean.getHeWeather6().get(0).getUpdate().getLoc().substring(10)
                            +"发布");
                            // The now object was checked for null before posting, so its fields
                            // can be read here.
                            NowWeatherBean.HeWeather6Bean.NowBean nowBean = nowWeatherBean.getHeWeather6().get(0).getNow();
                            tvTemperatureNum.setText(nowBean.getTmp());
                            tvWeather.setText(nowBean.getCond_txt());
                            // Humidity gets a percent sign, and wind is shown as direction, then
                            // scale followed by 级. The reply's strings are used exactly as they
                            // arrive.
                            tvHumidity.setText("湿度"+nowBean.getHum()+"%");
                            tvWind.setText(nowBean.getWind_dir()+" "+nowBean.getWind_sc()+"级");
                        }
                    });
                }
            }
        });
    }

    private void initHourly(String cid) {
        OkHttpClient okHttpClient = new OkHttpClient();
        Request request = new Request.Builder()
                .url(WEATHER_HOST + "/s6/weather/hourly?location=" + cid +
                        "&key=" + APP_KEY)
                .method("GET", null)
                .build();
        Call call = okHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String response_str = response.body().string();
                if(response_str.startsWith("{")){
                    Gson gson = new Gson();
                    WeatherHourlyBean weatherHourlyBean = gson.fromJson(response_str, WeatherHourlyBean.class);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The whole hourly list of the first HeWeather6 entry replaces the
                            // adapter's rows.
                            hourlyAdapter.setNewData(weatherHourlyBean.getHeWeather6().get(0).getHourly());
                        }
                    });
                }
            }
        });
    }

    private void initFuture(String cid) {
        OkHttpClient okHttpClient = new OkHttpClient();
        Request request = new Request.Builder()
                .url(WEATHER_HOST + "/s6/weather/forecast?location=" + cid +
                        "&key=" + APP_KEY)
                .method("GET", null)
                .build();
        Call call = okHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String response_str = response.body().string();
                if(response_str.startsWith("{")){
                    Gson gson = new Gson();
                    // Gson maps JSON fields onto FutureListBean by name. Fields missing from the
                    // reply stay null.
                    FutureListBean futureListBean = gson.fromJson(response_str, FutureListBean.class);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // An empty HeWeather6 list leaves every forecast view unchanged.
                            if (futureListBean.getHeWeather6().size() > 0) {
                                // The adapter receives the full daily list first. The three
                                // summaries below are then filled from its first entries.
                                futureListAdapter.setNewData(futureListBean.getHeWeather6().get(0).getDaily_forecast());
                                // A null or empty daily list skips the summaries, even though the
                                // adapter has already been given that list.
                                if (futureListBean.getHeWeather6().get(0).getDaily_forecast() != null
                                        && futureListBean.getHeWeather6().get(0).getDaily_forecast().size() > 0) {
                                    List<FutureListBean.HeWeather6Bean.DailyForecastBean> beanList = futureListBean.getHeWeather6().get(0).getDaily_forecast();
                                    // Index 0 fills the today views, 1 the tomorrow views and 2
                                    // the Houtian views. Each gets the icon
                                    // ResourceProvider.getIconId returns for the day condition
                                    // code, the maximum over the minimum temperature on two lines,
                                    // and the day condition text.
                                    if (beanList.get(0) != null) {
                                        ivTodayIcon.setBackgroundResource(ResourceProvider.getIconId(beanList.get(0).getCond_code_d()));
                                        // Only the today figures carry a ℃ sign after each
                                        // temperature.
                                        tvTodayNum.setText(beanList.get(0).getTmp_max() + "℃\n" + beanList.get(0).getTmp_min() + "℃");
                                        tvTodayWeather.setText(beanList.get(0).getCond_txt_d());
                                    }
                                    if (beanList.get(1) != null) {
                                        ivTomorrowIcon.setBackgroundResource(ResourceProvider.getIconId(beanList.get(1).getCond_code_d()));
                                        tvTomorrowNum.setText(beanList.get(1).getTmp_max() + "\n" + beanList.get(1).getTmp_min());
                                        tvTomorrowWeather.setText(beanList.get(1).getCond_txt_d());
                                    }
                                    if (beanList.get(2) != null) {
                                        ivHoutianIcon.setBackgroundResource(ResourceProvider.getIconId(beanList.get(2).getCond_code_d()));
                                        tvHoutianNum.setText(beanList.get(2).getTmp_max() + "\n" + beanList.get(2).getTmp_min());
                                        tvHoutianWeather.setText(beanList.get(2).getCond_txt_d());
                                    }
                                }
                            }
                        }
                    });

                }
            }
        });
    }

    private void initSun(String cid) {
        OkHttpClient okHttpClient = new OkHttpClient();
        Request request = new Request.Builder()
                .url(WEATHER_HOST + "/s6/solar/sunrise-sunset?location=" + cid +
                        "&key=" + APP_KEY)
                .method("GET", null)
                .build();
        Call call = okHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String response_str = response.body().string();
                if(response_str.startsWith("{")){
                    Gson gson = new Gson();
                    SunBean sunBean = gson.fromJson(response_str, SunBean.class);
                    // An error status has no sunrise_sunset list and leaves the views unchanged.
                    if (sunBean.getHeWeather6().get(0).getSunrise_sunset() == null) return;
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Only the first sunrise_sunset entry is used, with its sr shown after
                            // 日出 and its ss after 日落.
                            tvSunrise.setText("日出 "+sunBean.getHeWeather6().get(0).getSunrise_sunset().get(0).getSr());
                            tvSunset.setText("日落 "+sunBean.getHeWeather6().get(0).getSunrise_sunset().get(0).getSs());
                        }
                    });
                }
            }
        });
    }


    @OnClick({R.id.iv_add_city, R.id.iv_manager_city})
    public void onViewClicked(View view) {
        // The view id tells which of the two bound icons was tapped. Each one starts its screen on
        // top of this one without finishing it.
        switch (view.getId()) {
            case R.id.iv_add_city:
                startActivity(new Intent(this, AddCityActivity.class));
                break;
            case R.id.iv_manager_city:
                startActivity(new Intent(this,ManagerCityActivity.class));
                break;
        }
    }
    /**
     * ThreadMode.MAIN delivers events on the main thread, so initData can set the city name
     * directly. Any object other than a ChangeCityEvent is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(Object object){
        if (object instanceof ChangeCityEvent){
            CityBean bean = ((ChangeCityEvent) object).bean;
            initData(bean);
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate, so a destroyed activity no longer receives
        // city changes.
        EventBus.getDefault().unregister(this);
    }
}
