/*
 * Wires the manager screen by searching a root view for four required ids and storing them in the
 * activity's fields. Two of them, the add-city row and the back text, get debounced listeners that
 * hand the clicked view to the activity's onViewClicked. The binding also keeps its own references
 * to those two views, so unbind can detach their listeners after the activity's fields are nulled.
 * If an id is missing from the root, construction fails with a message that names the field.
 */
package com.braretro.wxweather.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braretro.wxweather.R;
import com.flyco.roundview.RoundLinearLayout;

/**
 * Binds ManagerCityActivity's views into its fields and routes clicks on the back and add-city
 * controls to onViewClicked; unbind() undoes this and may run only once.
 */
public class ManagerCityActivity_ViewBinding implements Unbinder {
  private ManagerCityActivity target;

  /**
   * Kept here so that unbind can still reach the add-city view after the target's field has been
   * cleared.
   */
  private View view2131165334;

  private View view2131165333;

  @UiThread
  public ManagerCityActivity_ViewBinding(ManagerCityActivity target) {
    // The root is the window's decor view, so the activity's content view must already be set, or
    // the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ManagerCityActivity_ViewBinding(final ManagerCityActivity target, View source) {
    this.target = target;

    View view;
    // The description string names both the field and the method, so a missing view reports which
    // binding needed it.
    view = Utils.findRequiredView(source, R.id.ll_add_city, "field 'llAddCity' and method 'onViewClicked'");
    target.llAddCity = Utils.castView(view, R.id.ll_add_city, "field 'llAddCity'", RoundLinearLayout.class);
    view2131165334 = view;
    // DebouncingOnClickListener drops further clicks until the main looper runs its queued
    // re-enable, so two quick taps give one onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_left_back, "field 'tvLeftBack' and method 'onViewClicked'");
    target.tvLeftBack = Utils.castView(view, R.id.tv_left_back, "field 'tvLeftBack'", TextView.class);
    view2131165333 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // rvCityList and topView get no listener, so unbind only has to detach the two clickable
    // views.
    target.rvCityList = Utils.findRequiredViewAsType(source, R.id.rv_city_list, "field 'rvCityList'", RecyclerView.class);
    target.topView = Utils.findRequiredView(source, R.id.top_view, "field 'topView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ManagerCityActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llAddCity = null;
    target.tvLeftBack = null;
    target.rvCityList = null;
    target.topView = null;

    // Listeners are removed through the kept views rather than the target's fields, which are
    // already null by this point.
    view2131165334.setOnClickListener(null);
    view2131165334 = null;
    view2131165333.setOnClickListener(null);
    view2131165333 = null;
  }
}
