/*
 * Lets the user search for cities by typing and save one as the current city. Each text change
 * either empties the result list or sends a city search request to SEARCH_HOST, and the parsed
 * results replace the list rows on the UI thread. Tapping a row stores that city through
 * CityDBDao, posts a ChangeCityEvent on the default EventBus so a subscriber such as MainActivity
 * can reload, and closes the screen. The activity registers with EventBus in onCreate and
 * unregisters in onDestroy, where it also cancels pending searches.
 */
package com.braretro.wxweather.activity;

import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.braretro.wxweather.R;
import com.braretro.wxweather.adapter.CityListAdapter;
import com.braretro.wxweather.bean.CityBean;
import com.braretro.wxweather.bean.CityListBean;
import com.braretro.wxweather.db.CityDBDao;
import com.braretro.wxweather.event.ChangeCityEvent;
import com.braretro.wxweather.util.Utils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AddCityActivity extends AppCompatActivity {

    @BindView(R.id.top_view)
    View topView;
    @BindView(R.id.et_search_city)
    EditText etSearchCity;
    @BindView(R.id.rv_city_list)
    RecyclerView rvCityList;

    /**
     * Created in initView and used by the text watcher and the search callback, so initView must
     * run before any typing reaches it.
     */
    CityListAdapter cityListAdapter;
    CityDBDao dbDao;
    /**
     * Created on the first search. It stays null if the user never types, which is why onDestroy
     * checks it.
     */
    OkHttpClient okHttpClient;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {//透明状态栏
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_addcity);
        // Binding has to come before initView and initAction, because both use the bound views,
        // which are null until bound.
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        dbDao = new CityDBDao(this);
        initView();
        initAction();
    }

    /**
     * Gives topView the status bar height, because the translucent status bar set in onCreate lets
     * content draw underneath it.
     */
    private void initView() {
        LinearLayout.LayoutParams layoutParams = new LinearLayout
                .LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                Utils.getStatusBarHeight(this));
        topView.setLayoutParams(layoutParams);
        cityListAdapter = new CityListAdapter(this);

        rvCityList.setLayoutManager(new LinearLayoutManager(this));
        rvCityList.setAdapter(cityListAdapter);
        cityListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The adapter rows are the basic entries from a search reply, so each row casts
                // back to BasicBean. Its cid and location become the stored city.
                CityListBean.HeWeather6Bean.BasicBean bean = (CityListBean.HeWeather6Bean.BasicBean)adapter.getData().get(position);
                CityBean cityBean = new CityBean();
                cityBean.setCid(bean.getCid());
                cityBean.setName(bean.getLocation());
                dbDao.addCity(cityBean);
                // MainActivity's main-thread subscriber receives this event and reloads every
                // weather section for this city. This screen then finishes.
                EventBus.getDefault().post(new ChangeCityEvent(cityBean));
                finish();
            }
        });

    }

    private void initAction() {
        etSearchCity.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String keyword = s.toString();
                // An empty box clears the rows in place instead of searching. Replies to earlier
                // searches are then dropped by the checks in searchCity.
                if (TextUtils.isEmpty(keyword)){
                    cityListAdapter.getData().clear();
                    cityListAdapter.notifyDataSetChanged();
                }else {
                    searchCity(keyword);
                }
            }
        });
    }

    private void searchCity(String keyword) {
        // One client serves every keystroke, so onDestroy cancels all the searches still queued.
        if (okHttpClient == null) okHttpClient = new OkHttpClient();
        // The keyword is percent-encoded with Uri.encode, so spaces and non-ASCII city names stay
        // valid in the query. The key and number=20 are appended as further query parameters.
        Request request = new Request.Builder()
                .url(MainActivity.SEARCH_HOST + "/find?location=" + Uri.encode(keyword) + "&key=" + MainActivity.APP_KEY + "&number=20")
                .method("GET", null)
                .build();
        Call call = okHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // A reply that arrives after the box was emptied is ignored, so the cleared list
                // stays empty.
                if (!etSearchCity.getText().toString().trim().equals("")){
                    String response_str = response.body().string();
                    Log.d("","---------->"+response_str);
                    // Only a body starting with "{" is parsed as JSON. Any other body is dropped
                    // without touching the list.
                    if(response_str.startsWith("{")){
                        Gson gson = new Gson();
                        CityListBean cityListBean = gson.fromJson(response_str, CityListBean.class);
                        // OkHttp calls onResponse on a background thread, so the adapter is only
                        // changed inside runOnUiThread.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Only the first HeWeather6 entry is shown. Its basic list
                                // replaces the rows that were there, unless the text has changed
                                // since this search was sent.
                                if (keyword.equals(etSearchCity.getText().toString())) {
                                    cityListAdapter.setNewData(
                                            cityListBean.getHeWeather6().get(0).getBasic());
                                }
                            }
                        });

                    }
                }
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(Object object){
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (okHttpClient != null){
            // cancelAll covers both running and queued calls on the shared client. A cancelled
            // call ends in the empty onFailure instead of updating the list.
            okHttpClient.dispatcher().cancelAll();
        }
    }
}
