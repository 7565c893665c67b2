/*
 * Binds the DajiNameActivity layout into the activity. The constructor fills 14 view fields by id
 * and attaches debounced click listeners to five views, each forwarding to the activity's onClick.
 * Two of those five (iv_tolist, syt_getpro_daji) are also fields, and the other three are held
 * only here. unbind clears the fields and listeners and may run only once per instance.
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

public class DajiNameActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind nulls it, and that null is what later blocks a second unbind.
   */
  private DajiNameActivity target;

  private View ivToListView;

  private View sytGetproDajiView;

  private View ivNlBackView;

  private View llListSingleView;

  private View llListDouView;

  /**
   * Searches the window's decor view, so setContentView must have run first or the required
   * lookups below throw IllegalStateException.
   */
  public DajiNameActivity_ViewBinding(DajiNameActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Lookups are independent of each other, and each throws IllegalStateException naming the field
   * or method if its id is missing or its view is not of the declared class.
   */
  public DajiNameActivity_ViewBinding(final DajiNameActivity target, View source) {
    this.target = target;

    View view;
    target.dsv_namelist = Utils.findRequiredViewAsType(source, R.id.dsv_namelist, "field 'dsv_namelist'", DiscreteScrollView.class);
    target.dsv_namelist_dou = Utils.findRequiredViewAsType(source, R.id.dsv_namelist_dou, "field 'dsv_namelist_dou'", DiscreteScrollView.class);
    // One lookup serves both the field and the listener: the view is cast for iv_tolist and also
    // kept as a plain View so unbind can detach it.
    view = Utils.findRequiredView(source, R.id.iv_tolist, "field 'iv_tolist' and method 'onClick'");
    target.iv_tolist = Utils.castView(view, R.id.iv_tolist, "field 'iv_tolist'", ImageView.class);
    ivToListView = view;
    // Every listener here calls the same onClick with the clicked view, which is the only way the
    // activity can tell the five apart. The shared debounce drops a click that arrives before its
    // posted re-enable has run on the main thread.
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
    // Click target only: the activity gets no field for iv_nl_back.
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
    // Copying to a local lets this.target be nulled at once while the clearing below still reaches
    // the activity.
    DajiNameActivity target = this.target;
    // A repeated unbind throws here, before reaching the listener fields that the first call
    // nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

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

    // Removing each listener drops the view's reference to the anonymous listener, which captures
    // the activity.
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
