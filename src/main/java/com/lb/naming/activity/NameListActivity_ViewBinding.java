/*
 * Fills 14 view fields of NameListActivity by id and attaches debounced click listeners to five
 * views, all forwarding to the activity's onClick. The ids and fields match the DajiNameActivity
 * binding one for one. iv_tolist and syt_getpro_daji are both fields and click targets, while
 * iv_nl_back, ll_list_single and ll_list_dou are click targets only. unbind undoes all of it and
 * is single-use.
 */
package com.lb.naming.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lb.naming.R;
import com.yarolegovich.discretescrollview.DiscreteScrollView;

public class NameListActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and unbind, and unbind's guard relies on it.
   */
  private NameListActivity target;

  private View ivToListView;

  private View sytGetproDajiView;

  private View ivNlBackView;

  private View llListSingleView;

  private View llListDouView;

  /**
   * Binding to the decor view requires the content view to be in place already, and a missing id
   * then throws IllegalStateException from the lookups.
   */
  public NameListActivity_ViewBinding(NameListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * No lookup depends on another. A wrong class at an id fails the cast with IllegalStateException
   * rather than leaving a null field.
   */
  public NameListActivity_ViewBinding(final NameListActivity target, View source) {
    this.target = target;

    View view;
    target.dsv_namelist = Utils.findRequiredViewAsType(source, R.id.dsv_namelist, "field 'dsv_namelist'", DiscreteScrollView.class);
    target.dsv_namelist_dou = Utils.findRequiredViewAsType(source, R.id.dsv_namelist_dou, "field 'dsv_namelist_dou'", DiscreteScrollView.class);
    // Found once as a View, so the same object both fills iv_tolist after the cast and receives
    // the listener recorded in ivToListView.
    view = Utils.findRequiredView(source, R.id.iv_tolist, "field 'iv_tolist' and method 'onClick'");
    target.iv_tolist = Utils.castView(view, R.id.iv_tolist, "field 'iv_tolist'", ImageView.class);
    ivToListView = view;
    // The five listeners all capture target and pass the clicked view to onClick, so the activity
    // must tell them apart by that view. The debounce is shared across views, so a second click
    // before its main-thread re-enable runs is ignored.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rv_namelist = Utils.findRequiredViewAsType(source, R.id.rv_namelist, "field 'rv_namelist'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.syt_getpro_daji, "field 'syt_getpro_daji' and method 'onClick'");
    target.syt_getpro_daji = Utils.castView(view, R.id.syt_getpro_daji, "field 'syt_getpro_daji'", RelativeLayout.class);
    sytGetproDajiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_list_dou = Utils.findRequiredViewAsType(source, R.id.tv_list_dou, "field 'tv_list_dou'", TextView.class);
    target.tv_list_single = Utils.findRequiredViewAsType(source, R.id.tv_list_single, "field 'tv_list_single'", TextView.class);
    target.iv_list_single = Utils.findRequiredViewAsType(source, R.id.iv_list_single, "field 'iv_list_single'", ImageView.class);
    target.iv_list_dou = Utils.findRequiredViewAsType(source, R.id.iv_list_dou, "field 'iv_list_dou'", ImageView.class);
    target.rl_list_none = Utils.findRequiredViewAsType(source, R.id.rl_list_none, "field 'rl_list_none'", RelativeLayout.class);
    target.rl_single = Utils.findRequiredViewAsType(source, R.id.rl_single, "field 'rl_single'", RelativeLayout.class);
    target.rl_double = Utils.findRequiredViewAsType(source, R.id.rl_double, "field 'rl_double'", RelativeLayout.class);
    target.rl_list_none2 = Utils.findRequiredViewAsType(source, R.id.rl_list_none2, "field 'rl_list_none2'", RelativeLayout.class);
    target.rl_loading = Utils.findRequiredViewAsType(source, R.id.rl_loading, "field 'rl_loading'", RelativeLayout.class);
    // Only 'method onClick' appears in the description, so a missing id is reported against the
    // method, and no activity field is set.
    view = Utils.findRequiredView(source, R.id.iv_nl_back, "method 'onClick'");
    ivNlBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_list_single, "method 'onClick'");
    llListSingleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_list_dou, "method 'onClick'");
    llListDouView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Read into a local so the field can be cleared before the work below.
    NameListActivity target = this.target;
    // Throws on a second call. Without this check the listener fields below, already null, would
    // fail with a NullPointerException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // From here the activity's 14 bound fields read as null.
    target.dsv_namelist = null;
    target.dsv_namelist_dou = null;
    target.iv_tolist = null;
    target.rv_namelist = null;
    target.syt_getpro_daji = null;
    target.tv_list_dou = null;
    target.tv_list_single = null;
    target.iv_list_single = null;
    target.iv_list_dou = null;
    target.rl_list_none = null;
    target.rl_single = null;
    target.rl_double = null;
    target.rl_list_none2 = null;
    target.rl_loading = null;

    // Listeners are removed before the references are dropped, so the views no longer keep the
    // activity reachable through the captured target.
    ivToListView.setOnClickListener(null);
    ivToListView = null;
    sytGetproDajiView.setOnClickListener(null);
    sytGetproDajiView = null;
    ivNlBackView.setOnClickListener(null);
    ivNlBackView = null;
    llListSingleView.setOnClickListener(null);
    llListSingleView = null;
    llListDouView.setOnClickListener(null);
    llListDouView = null;
  }
}
