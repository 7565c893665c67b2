/*
 * Wires CollectActivity's views and clicks at bind time and releases them on unbind. The
 * constructor first looks up three plain view fields. The edit and select-all texts each use one
 * found view as both the field and a click source. Back and delete only get a click handler, and
 * their views are kept here so unbind can detach it. Every click goes through a debouncing
 * listener to target.onViewClicked, which switches on the view id.
 */
package com.lb.naming.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lb.naming.R;

/**
 * Binds CollectActivity's views and routes four clickable ids to onViewClicked.
 */
public class CollectActivity_ViewBinding implements Unbinder {
  private CollectActivity target;

  private View ivCollectBackView;

  private View tvCollectEditView;

  private View tvCollectAllView;

  private View tvCollectDeleteView;

  public CollectActivity_ViewBinding(CollectActivity target) {
    // With only the activity given, the decor view is the root searched for each id.
    this(target, target.getWindow().getDecorView());
  }

  public CollectActivity_ViewBinding(final CollectActivity target, View source) {
    this.target = target;

    View view;
    // Fails at bind time if the id is missing from the layout or the view is not of the expected
    // type.
    target.rv_collect = Utils.findRequiredViewAsType(source, R.id.rv_collect, "field 'rv_collect'", RecyclerView.class);
    target.tv_collect_empty = Utils.findRequiredViewAsType(source, R.id.tv_collect_empty, "field 'tv_collect_empty'", TextView.class);
    target.ll_collect_edit = Utils.findRequiredViewAsType(source, R.id.ll_collect_edit, "field 'll_collect_edit'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_collect_edit, "field 'tv_collect_edit' and method 'onViewClicked'");
    target.tv_collect_edit = Utils.castView(view, R.id.tv_collect_edit, "field 'tv_collect_edit'", TextView.class);
    tvCollectEditView = view;
    // ButterKnife's debouncing listener ignores clicks that arrive in quick succession, before the
    // re-enable posted after the previous click has run.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_collect_all, "field 'tv_collect_all' and method 'onViewClicked'");
    target.tv_collect_all = Utils.castView(view, R.id.tv_collect_all, "field 'tv_collect_all'", TextView.class);
    tvCollectAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The activity has no field for the back and delete views; the reference exists only so unbind
    // can remove the listener.
    view = Utils.findRequiredView(source, R.id.iv_collect_back, "method 'onViewClicked'");
    ivCollectBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_collect_delete, "method 'onViewClicked'");
    tvCollectDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CollectActivity target = this.target;
    // A second unbind throws, since the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_collect = null;
    target.tv_collect_empty = null;
    target.ll_collect_edit = null;
    target.tv_collect_edit = null;
    target.tv_collect_all = null;

    // Clearing the listeners stops the views from holding the anonymous handlers, which refer to
    // the activity.
    ivCollectBackView.setOnClickListener(null);
    ivCollectBackView = null;
    tvCollectEditView.setOnClickListener(null);
    tvCollectEditView = null;
    tvCollectAllView.setOnClickListener(null);
    tvCollectAllView = null;
    tvCollectDeleteView.setOnClickListener(null);
    tvCollectDeleteView = null;
  }
}
