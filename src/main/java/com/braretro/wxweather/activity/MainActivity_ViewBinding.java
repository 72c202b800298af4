/*
 * Connects MainActivity's view fields to views looked up by id under a root view, and sends clicks
 * on the manager-city and add-city images to the activity's onViewClicked. The two-argument
 * constructor does every lookup and both listener setups in one pass; the one-argument form just
 * picks the window's decor view as the root. unbind reverses the work: it nulls every field on the
 * activity, then detaches the two listeners. The object is single-use, since a second unbind
 * throws.
 */
package com.braretro.wxweather.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braretro.wxweather.R;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Kept only so unbind can reach the activity's fields; set to null by unbind, which is how a
   * repeated unbind is detected.
   */
  private MainActivity target;

  /**
   * The manager-city view that got a click listener, kept so unbind can detach it; view2131165250
   * plays the same role for the add-city view.
   */
  private View view2131165254;

  private View view2131165250;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Searches the whole window, so the activity's content view must already be set or the
    // required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // Each quoted description is only used in the exception message when the view is missing or of
    // another type.
    target.topView = Utils.findRequiredView(source, R.id.top_view, "field 'topView'");
    view = Utils.findRequiredView(source, R.id.iv_manager_city, "field 'ivManagerCity' and method 'onViewClicked'");
    target.ivManagerCity = Utils.castView(view, R.id.iv_manager_city, "field 'ivManagerCity'", ImageView.class);
    // Stored before the listener is attached so unbind can find this exact view later.
    view2131165254 = view;
    // DebouncingOnClickListener drops further clicks until the current one has been handled, so a
    // fast double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both listeners call the same method; the activity tells the two images apart by the id
        // of p0.
        target.onViewClicked(p0);
      }
    });
    // findRequiredViewAsType does the lookup and the cast together, as no listener needs the raw
    // view here.
    target.tvCity = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tvCity'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_add_city, "field 'ivAddCity' and method 'onViewClicked'");
    target.ivAddCity = Utils.castView(view, R.id.iv_add_city, "field 'ivAddCity'", ImageView.class);
    view2131165250 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvReleaseTime = Utils.findRequiredViewAsType(source, R.id.tv_release_time, "field 'tvReleaseTime'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvTemperatureNum = Utils.findRequiredViewAsType(source, R.id.tv_temperature_num, "field 'tvTemperatureNum'", TextView.class);
    target.tvWeather = Utils.findRequiredViewAsType(source, R.id.tv_weather, "field 'tvWeather'", TextView.class);
    target.ivDayNight = Utils.findRequiredViewAsType(source, R.id.iv_day_night, "field 'ivDayNight'", ImageView.class);
    target.tvAir = Utils.findRequiredViewAsType(source, R.id.tv_air, "field 'tvAir'", TextView.class);
    target.tvHumidity = Utils.findRequiredViewAsType(source, R.id.tv_humidity, "field 'tvHumidity'", TextView.class);
    target.tvWind = Utils.findRequiredViewAsType(source, R.id.tv_wind, "field 'tvWind'", TextView.class);
    target.tvSunrise = Utils.findRequiredViewAsType(source, R.id.tv_sunrise, "field 'tvSunrise'", TextView.class);
    target.tvSunset = Utils.findRequiredViewAsType(source, R.id.tv_sunset, "field 'tvSunset'", TextView.class);
    target.mainHoursForecastRecyclerView = Utils.findRequiredViewAsType(source, R.id.main_hours_forecast_recyclerView, "field 'mainHoursForecastRecyclerView'", RecyclerView.class);
    target.ivTodayIcon = Utils.findRequiredViewAsType(source, R.id.iv_today_icon, "field 'ivTodayIcon'", ImageView.class);
    target.tvTodayNum = Utils.findRequiredViewAsType(source, R.id.tv_today_num, "field 'tvTodayNum'", TextView.class);
    target.tvTodayWeather = Utils.findRequiredViewAsType(source, R.id.tv_today_weather, "field 'tvTodayWeather'", TextView.class);
    target.ivTomorrowIcon = Utils.findRequiredViewAsType(source, R.id.iv_tomorrow_icon, "field 'ivTomorrowIcon'", ImageView.class);
    target.tvTomorrowNum = Utils.findRequiredViewAsType(source, R.id.tv_tomorrow_num, "field 'tvTomorrowNum'", TextView.class);
    target.tvTomorrowWeather = Utils.findRequiredViewAsType(source, R.id.tv_tomorrow_weather, "field 'tvTomorrowWeather'", TextView.class);
    target.ivHoutianIcon = Utils.findRequiredViewAsType(source, R.id.iv_houtian_icon, "field 'ivHoutianIcon'", ImageView.class);
    target.tvHoutianNum = Utils.findRequiredViewAsType(source, R.id.tv_houtian_num, "field 'tvHoutianNum'", TextView.class);
    target.tvHoutianWeather = Utils.findRequiredViewAsType(source, R.id.tv_houtian_weather, "field 'tvHoutianWeather'", TextView.class);
    target.rvWeatherList = Utils.findRequiredViewAsType(source, R.id.rv_weather_list, "field 'rvWeatherList'", RecyclerView.class);
    target.llPageBackground = Utils.findRequiredViewAsType(source, R.id.ll_page_background, "field 'llPageBackground'", NestedScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // A second call lands here because the first call has already set this.target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field reset, so the binding no longer holds the activity once unbind
    // returns.
    this.target = null;

    target.topView = null;
    target.ivManagerCity = null;
    target.tvCity = null;
    target.ivAddCity = null;
    target.tvReleaseTime = null;
    target.tvDate = null;
    target.tvTemperatureNum = null;
    target.tvWeather = null;
    target.ivDayNight = null;
    target.tvAir = null;
    target.tvHumidity = null;
    target.tvWind = null;
    target.tvSunrise = null;
    target.tvSunset = null;
    target.mainHoursForecastRecyclerView = null;
    target.ivTodayIcon = null;
    target.tvTodayNum = null;
    target.tvTodayWeather = null;
    target.ivTomorrowIcon = null;
    target.tvTomorrowNum = null;
    target.tvTomorrowWeather = null;
    target.ivHoutianIcon = null;
    target.tvHoutianNum = null;
    target.tvHoutianWeather = null;
    target.rvWeatherList = null;
    target.llPageBackground = null;

    // The anonymous listeners capture target, so removing them stops the views from keeping the
    // activity reachable.
    view2131165254.setOnClickListener(null);
    view2131165254 = null;
    view2131165250.setOnClickListener(null);
    view2131165250 = null;
  }
}
