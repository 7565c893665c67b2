/*
 * Wires the NameDetailActivity layout to the activity. The constructor looks up 52 views by id
 * into the activity's fields and attaches debounced click listeners to nine views, each forwarding
 * to the activity's single onClick. Three of the nine (ll_lock, iv_detail_love, csl_detail_dj) are
 * also fields, so they are fetched once and then cast. unbind reverses both steps and must be
 * called at most once, after which the activity's bound fields are null.
 */
package com.lb.naming.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lb.naming.R;
import com.lb.naming.view.PWHTextView;
import com.lb.naming.view.RadarView;

public class NameDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared as the first action of unbind, and its null state is what
   * detects a repeated unbind.
   */
  private NameDetailActivity target;

  /**
   * These nine listener views are held only so unbind can detach their listeners. Six of them
   * (back, share and radio1 to radio4) have no field on the activity.
   */
  private View llLockView;

  private View ivDetailLoveView;

  private View cslDetailDjView;

  private View ivDetailBackView;

  private View ivDetailShareView;

  private View radio1View;

  private View radio2View;

  private View radio3View;

  private View radio4View;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set, otherwise every required lookup below throws IllegalStateException.
   */
  public NameDetailActivity_ViewBinding(NameDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup is independent and fails fast. A missing id throws IllegalStateException naming
   * the field or method. A view whose class doesn't match the declared type, for example a
   * non-RadarView at radarview, throws as well, so a layout change surfaces here rather than as a
   * later null or bad cast.
   */
  public NameDetailActivity_ViewBinding(final NameDetailActivity target, View source) {
    this.target = target;

    View view;
    target.radarview = Utils.findRequiredViewAsType(source, R.id.radarview, "field 'radarview'", RadarView.class);
    target.scroll_main = Utils.findRequiredViewAsType(source, R.id.scroll_main, "field 'scroll_main'", NestedScrollView.class);
    target.iv_sx = Utils.findRequiredViewAsType(source, R.id.iv_sx, "field 'iv_sx'", ImageView.class);
    target.syt_sx_sx = Utils.findRequiredViewAsType(source, R.id.syt_sx_sx, "field 'syt_sx_sx'", TextView.class);
    target.tv_sxjy = Utils.findRequiredViewAsType(source, R.id.tv_sxjy, "field 'tv_sxjy'", TextView.class);
    target.syt_fanhao = Utils.findRequiredViewAsType(source, R.id.syt_fanhao, "field 'syt_fanhao'", TextView.class);
    target.tv_sxxy = Utils.findRequiredViewAsType(source, R.id.tv_sxxy, "field 'tv_sxxy'", TextView.class);
    target.ll_sxxy = Utils.findRequiredViewAsType(source, R.id.ll_sxxy, "field 'll_sxxy'", LinearLayout.class);
    target.ll_sxjy = Utils.findRequiredViewAsType(source, R.id.ll_sxjy, "field 'll_sxjy'", LinearLayout.class);
    target.rg_group = Utils.findRequiredViewAsType(source, R.id.rg_group, "field 'rg_group'", RadioGroup.class);
    target.rl_group = Utils.findRequiredViewAsType(source, R.id.rl_group, "field 'rl_group'", RelativeLayout.class);
    target.rl_group_old = Utils.findRequiredViewAsType(source, R.id.rl_group_old, "field 'rl_group_old'", RelativeLayout.class);
    target.rly_detail = Utils.findRequiredViewAsType(source, R.id.rly_detail, "field 'rly_detail'", RelativeLayout.class);
    target.rl_top = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rl_top'", RelativeLayout.class);
    target.rl_head = Utils.findRequiredViewAsType(source, R.id.rl_head, "field 'rl_head'", RelativeLayout.class);
    target.ll_mzjx = Utils.findRequiredViewAsType(source, R.id.ll_mzjx, "field 'll_mzjx'", LinearLayout.class);
    target.ll_mzzx = Utils.findRequiredViewAsType(source, R.id.ll_mzzx, "field 'll_mzzx'", LinearLayout.class);
    target.ll_mzyl = Utils.findRequiredViewAsType(source, R.id.ll_mzyl, "field 'll_mzyl'", LinearLayout.class);
    target.ll_zhfx = Utils.findRequiredViewAsType(source, R.id.ll_zhfx, "field 'll_zhfx'", LinearLayout.class);
    target.ll_bzml = Utils.findRequiredViewAsType(source, R.id.ll_bzml, "field 'll_bzml'", LinearLayout.class);
    target.ll_sxxj = Utils.findRequiredViewAsType(source, R.id.ll_sxxj, "field 'll_sxxj'", LinearLayout.class);
    target.ll_wgsl = Utils.findRequiredViewAsType(source, R.id.ll_wgsl, "field 'll_wgsl'", LinearLayout.class);
    // ll_lock is both a field and a click target: it is found once as a View, cast to LinearLayout
    // for the field, and the same instance is kept in llLockView so unbind can detach its
    // listener.
    view = Utils.findRequiredView(source, R.id.ll_lock, "field 'll_lock' and method 'onClick'");
    target.ll_lock = Utils.castView(view, R.id.ll_lock, "field 'll_lock'", LinearLayout.class);
    llLockView = view;
    // All nine listeners call the same target.onClick(View), so the activity tells them apart only
    // by the view passed in. Butter Knife's debounce, shared by every debounced listener, ignores
    // a click that comes before the re-enable it posts to the main thread has run.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_pro_tips = Utils.findRequiredViewAsType(source, R.id.tv_pro_tips, "field 'tv_pro_tips'", TextView.class);
    // Same pattern as ll_lock: one lookup serves the iv_detail_love field and its listener.
    view = Utils.findRequiredView(source, R.id.iv_detail_love, "field 'iv_detail_love' and method 'onClick'");
    target.iv_detail_love = Utils.castView(view, R.id.iv_detail_love, "field 'iv_detail_love'", ImageView.class);
    ivDetailLoveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ll_cymj = Utils.findRequiredViewAsType(source, R.id.ll_cymj, "field 'll_cymj'", LinearLayout.class);
    target.tv_item = Utils.findRequiredViewAsType(source, R.id.tv_item, "field 'tv_item'", TextView.class);
    // PWHTextView is a custom view type from this app's view package, and the cast fails if the
    // layout declares a different class at this id.
    target.pwhtv_name = Utils.findRequiredViewAsType(source, R.id.pwhtv_name, "field 'pwhtv_name'", PWHTextView.class);
    target.pwhtv_name2 = Utils.findRequiredViewAsType(source, R.id.pwhtv_name2, "field 'pwhtv_name2'", PWHTextView.class);
    target.tv_jixiong = Utils.findRequiredViewAsType(source, R.id.tv_jixiong, "field 'tv_jixiong'", TextView.class);
    target.tv_sx_sx = Utils.findRequiredViewAsType(source, R.id.tv_sx_sx, "field 'tv_sx_sx'", TextView.class);
    target.tv_sx_sex = Utils.findRequiredViewAsType(source, R.id.tv_sx_sex, "field 'tv_sx_sex'", TextView.class);
    // rb_1 to rb_4 are bound with type TextView, so any TextView subclass at these ids passes the
    // cast. The clickable radio1 to radio4 are different ids looked up further down.
    target.rb_1 = Utils.findRequiredViewAsType(source, R.id.rb_1, "field 'rb_1'", TextView.class);
    target.rb_2 = Utils.findRequiredViewAsType(source, R.id.rb_2, "field 'rb_2'", TextView.class);
    target.rb_3 = Utils.findRequiredViewAsType(source, R.id.rb_3, "field 'rb_3'", TextView.class);
    target.rb_4 = Utils.findRequiredViewAsType(source, R.id.rb_4, "field 'rb_4'", TextView.class);
    target.iv_1 = Utils.findRequiredViewAsType(source, R.id.iv_1, "field 'iv_1'", ImageView.class);
    target.iv_2 = Utils.findRequiredViewAsType(source, R.id.iv_2, "field 'iv_2'", ImageView.class);
    target.iv_3 = Utils.findRequiredViewAsType(source, R.id.iv_3, "field 'iv_3'", ImageView.class);
    target.iv_4 = Utils.findRequiredViewAsType(source, R.id.iv_4, "field 'iv_4'", ImageView.class);
    // Five ProgressBar and TextView pairs follow, one per name (water, jin, mu, huo, tu). Each
    // view is found on its own, so dropping one from the layout makes binding throw at that line.
    target.pb_water = Utils.findRequiredViewAsType(source, R.id.pb_water, "field 'pb_water'", ProgressBar.class);
    target.pb_jin = Utils.findRequiredViewAsType(source, R.id.pb_jin, "field 'pb_jin'", ProgressBar.class);
    target.pb_mu = Utils.findRequiredViewAsType(source, R.id.pb_mu, "field 'pb_mu'", ProgressBar.class);
    target.pb_huo = Utils.findRequiredViewAsType(source, R.id.pb_huo, "field 'pb_huo'", ProgressBar.class);
    target.pb_tu = Utils.findRequiredViewAsType(source, R.id.pb_tu, "field 'pb_tu'", ProgressBar.class);
    target.tv_water = Utils.findRequiredViewAsType(source, R.id.tv_water, "field 'tv_water'", TextView.class);
    target.tv_jin = Utils.findRequiredViewAsType(source, R.id.tv_jin, "field 'tv_jin'", TextView.class);
    target.tv_mu = Utils.findRequiredViewAsType(source, R.id.tv_mu, "field 'tv_mu'", TextView.class);
    target.tv_huo = Utils.findRequiredViewAsType(source, R.id.tv_huo, "field 'tv_huo'", TextView.class);
    target.tv_tu = Utils.findRequiredViewAsType(source, R.id.tv_tu, "field 'tv_tu'", TextView.class);
    target.tv_sxgx = Utils.findRequiredViewAsType(source, R.id.tv_sxgx, "field 'tv_sxgx'", TextView.class);
    // csl_detail_dj is the third field that is also a click target, cast to ConstraintLayout.
    view = Utils.findRequiredView(source, R.id.csl_detail_dj, "field 'csl_detail_dj' and method 'onClick'");
    target.csl_detail_dj = Utils.castView(view, R.id.csl_detail_dj, "field 'csl_detail_dj'", ConstraintLayout.class);
    cslDetailDjView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The description string names only 'method onClick', so a missing id here is reported against
    // the method, not a field.
    view = Utils.findRequiredView(source, R.id.iv_detail_back, "method 'onClick'");
    ivDetailBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_detail_share, "method 'onClick'");
    ivDetailShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // radio1 to radio4 each get their own listener instance, all forwarding to the same onClick.
    // These ids are separate from rg_group and from rb_1 to rb_4 bound above.
    view = Utils.findRequiredView(source, R.id.radio1, "method 'onClick'");
    radio1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.radio2, "method 'onClick'");
    radio2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.radio3, "method 'onClick'");
    radio3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.radio4, "method 'onClick'");
    radio4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears bindings in two passes: first the 52 activity fields, then the nine listener views,
   * removing each listener before dropping the reference.
   */
  @Override
  public void unbind() {
    // Copies the target into a local so this.target can be cleared at once while the lines below
    // still reach the activity.
    NameDetailActivity target = this.target;
    // Guards against double unbind. target is nulled on the first call, so a second call throws
    // here instead of calling setOnClickListener on listener fields that the first call set to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments any activity code that reads a bound view, such as radarview or
    // scroll_main, sees null, so such reads must not happen after unbind.
    target.radarview = null;
    target.scroll_main = null;
    target.iv_sx = null;
    target.syt_sx_sx = null;
    target.tv_sxjy = null;
    target.syt_fanhao = null;
    target.tv_sxxy = null;
    target.ll_sxxy = null;
    target.ll_sxjy = null;
    target.rg_group = null;
    target.rl_group = null;
    target.rl_group_old = null;
    target.rly_detail = null;
    target.rl_top = null;
    target.rl_head = null;
    target.ll_mzjx = null;
    target.ll_mzzx = null;
    target.ll_mzyl = null;
    target.ll_zhfx = null;
    target.ll_bzml = null;
    target.ll_sxxj = null;
    target.ll_wgsl = null;
    target.ll_lock = null;
    target.tv_pro_tips = null;
    target.iv_detail_love = null;
    target.ll_cymj = null;
    target.tv_item = null;
    target.pwhtv_name = null;
    target.pwhtv_name2 = null;
    target.tv_jixiong = null;
    target.tv_sx_sx = null;
    target.tv_sx_sex = null;
    target.rb_1 = null;
    target.rb_2 = null;
    target.rb_3 = null;
    target.rb_4 = null;
    target.iv_1 = null;
    target.iv_2 = null;
    target.iv_3 = null;
    target.iv_4 = null;
    target.pb_water = null;
    target.pb_jin = null;
    target.pb_mu = null;
    target.pb_huo = null;
    target.pb_tu = null;
    target.tv_water = null;
    target.tv_jin = null;
    target.tv_mu = null;
    target.tv_huo = null;
    target.tv_tu = null;
    target.tv_sxgx = null;
    target.csl_detail_dj = null;

    // Detaching the listeners removes each view's hold on its anonymous listener, which captures
    // the final target parameter. Without it each view would keep the activity reachable.
    llLockView.setOnClickListener(null);
    llLockView = null;
    ivDetailLoveView.setOnClickListener(null);
    ivDetailLoveView = null;
    cslDetailDjView.setOnClickListener(null);
    cslDetailDjView = null;
    ivDetailBackView.setOnClickListener(null);
    ivDetailBackView = null;
    ivDetailShareView.setOnClickListener(null);
    ivDetailShareView = null;
    radio1View.setOnClickListener(null);
    radio1View = null;
    radio2View.setOnClickListener(null);
    radio2View = null;
    radio3View.setOnClickListener(null);
    radio3View = null;
    radio4View.setOnClickListener(null);
    radio4View = null;
  }
}
