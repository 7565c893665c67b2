/*
 * Renders a detail screen from data handed over in the Intent: a MingZi under "mz", a list of Zi
 * under "fns", and strings and arrays such as "bazi", "wuxingC" and "sx". initView calls initZHFX
 * first because it fills mz, fns and allName, which initBaZi (ending in initSX), initWuGe,
 * initCollect and the favourite toggle all read. A RadioGroup switches four panels and is moved
 * between two containers as the scroll view passes 105dp. Tapping the favourite icon edits a
 * "、"-separated list in the "collect" preference, and the csl_detail_dj banner leads either to a
 * purchase layer or to a reward video, each of which can open DajiNameActivity. Leaving by back,
 * the back icon or a swipe sets result 102 after a purchase or restore, otherwise 101 after any
 * favourite tap.
 */
package com.lb.naming.activity;

import android.Manifest;
import android.animation.Animator;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bafenyi.zh.bafenyilib.BFYMethod;
import com.bafenyi.zh.bafenyilib.config.BFYConfig;
import com.bafenyi.zh.bafenyilib.util.Enum;
import com.bafenyi.zh.bafenyipaylib.PayListener;
import com.bafenyi.zh.bafenyipaylib.PayUtil;
import com.bfy.adlibrary.BFYAdMethod;
import com.bfy.adlibrary.impl.RewardVideoAdCallBack;
import com.blankj.utilcode.util.ToastUtils;
import com.lb.naming.R;
import com.lb.naming.application.App;
import com.lb.naming.base.BaseActivity;
import com.lb.naming.bean.MingZi;
import com.lb.naming.bean.Zi;
import com.lb.naming.util.AppConstant;
import com.lb.naming.util.CommonUtil;
import com.lb.naming.util.DictionaryUtil;
import com.lb.naming.util.PreferenceUtil;
import com.lb.naming.view.DialogHelper;
import com.lb.naming.view.PWHTextView;
import com.lb.naming.view.RadarView;
import com.lb.naming.view.WaitDialog;

import java.util.ArrayList;
import java.util.List;

import me.imid.swipebacklayout.lib.SwipeBackLayout;

import per.goweii.anylayer.Alignment;
import per.goweii.anylayer.AnimHelper;
import per.goweii.anylayer.AnyLayer;
import per.goweii.anylayer.LayerManager;

public class NameDetailActivity extends BaseActivity {

    @BindView(R.id.rl_top)
    RelativeLayout rl_top;
    @BindView(R.id.rl_head)
    RelativeLayout rl_head;
    @BindView(R.id.iv_detail_love)
    ImageView iv_detail_love;
    @BindView(R.id.scroll_main)
    NestedScrollView scroll_main;
    @BindView(R.id.rl_group)
    RelativeLayout rl_group;
    @BindView(R.id.rl_group_old)
    RelativeLayout rl_group_old;
    @BindView(R.id.rg_group)
    RadioGroup rg_group;
    /**
     * True while rg_group sits in rl_group near the top of the screen, false while it sits in
     * rl_group_old inside the scroll content; the scroll listener reads it so the swap runs once
     * per crossing of the threshold rather than on every scroll event.
     */
    boolean isShow = false;
    @BindView(R.id.radarview)
    RadarView radarview;
    @BindView(R.id.pb_water)
    ProgressBar pb_water;
    @BindView(R.id.pb_jin)
    ProgressBar pb_jin;
    @BindView(R.id.pb_mu)
    ProgressBar pb_mu;
    @BindView(R.id.pb_huo)
    ProgressBar pb_huo;
    @BindView(R.id.pb_tu)
    ProgressBar pb_tu;
    @BindView(R.id.tv_water)
    TextView tv_water;
    @BindView(R.id.tv_jin)
    TextView tv_jin;
    @BindView(R.id.tv_mu)
    TextView tv_mu;
    @BindView(R.id.tv_huo)
    TextView tv_huo;
    @BindView(R.id.tv_tu)
    TextView tv_tu;
    /**
     * mz supplies the characters, the score, the getWg() values and getSex() used across the
     * panels; fns supplies the characters placed before mz's name in allName and the stroke slots
     * 0 and 1.
     */
    MingZi mz;
    List<Zi> fns;
    @BindView(R.id.tv_sxjy)
    TextView tv_sxjy;
    @BindView(R.id.tv_sxxy)
    TextView tv_sxxy;
    @BindView(R.id.iv_sx)
    ImageView iv_sx;
    @BindView(R.id.ll_sxxy)
    LinearLayout ll_sxxy;
    @BindView(R.id.ll_sxjy)
    LinearLayout ll_sxjy;
    @BindView(R.id.tv_jixiong)
    TextView tv_jixiong;
    @BindView(R.id.syt_sx_sx)
    TextView syt_sx_sx;
    @BindView(R.id.pwhtv_name)
    PWHTextView pwhtv_name;
    @BindView(R.id.ll_mzjx)
    LinearLayout ll_mzjx;
    @BindView(R.id.ll_cymj)
    LinearLayout ll_cymj;
    @BindView(R.id.ll_mzzx)
    LinearLayout ll_mzzx;
    @BindView(R.id.ll_mzyl)
    LinearLayout ll_mzyl;
    /**
     * One entry is added per Zi of mz in initZHFX, and the same loop reads each back by its index
     * i right after adding it, which keeps the three lists aligned with the views created in that
     * pass.
     */
    List<String> mzjx = new ArrayList<>();
    List<String> cymj = new ArrayList<>();
    List<String> mzzx = new ArrayList<>();
    /**
     * Built in initZHFX as the joined names of fns, an underscore, then mz's name; it is both the
     * entry in the "collect" preference list and the preference key under which the saved details
     * are stored.
     */
    String allName = "";
    /**
     * Read from the Intent in initBaZi; both go into the saved value when the name is collected,
     * and a non-empty fanhao is what makes the favourite icon visible.
     */
    String fanhao = "";
    String rq = "";

    @BindView(R.id.ll_zhfx)
    LinearLayout ll_zhfx;
    @BindView(R.id.ll_bzml)
    LinearLayout ll_bzml;
    @BindView(R.id.ll_sxxj)
    LinearLayout ll_sxxj;

    @BindView(R.id.ll_wgsl)
    LinearLayout ll_wgsl;
    @BindView(R.id.pwhtv_name2)
    PWHTextView pwhtv_name2;
    @BindView(R.id.csl_detail_dj)
    ConstraintLayout csl_detail_dj;
    /**
     * Read once when the activity object is created; showGoPro sets it to true after a purchase or
     * restore, and while true the csl_detail_dj banner is hidden and its click does nothing.
     */
    boolean isPro = PreferenceUtil.getBoolean("pro", false);
    @BindView(R.id.ll_lock)
    LinearLayout ll_lock;
    @BindView(R.id.tv_pro_tips)
    TextView tv_pro_tips;
    boolean toPay = false;


    boolean isReq = false;


    @BindView(R.id.iv_1)
    ImageView iv_1;
    @BindView(R.id.rb_1)
    TextView rb_1;
    @BindView(R.id.iv_2)
    ImageView iv_2;
    @BindView(R.id.rb_2)
    TextView rb_2;
    @BindView(R.id.iv_3)
    ImageView iv_3;
    @BindView(R.id.rb_3)
    TextView rb_3;
    @BindView(R.id.iv_4)
    ImageView iv_4;
    @BindView(R.id.rb_4)
    TextView rb_4;
    /**
     * The purchase layer built by App.getPro in showAdOrPro; it stays null until the user picks
     * that option, and hidemDialog and showGoPro both act on it.
     */
    AnyLayer al;
    @BindView(R.id.rly_detail)
    RelativeLayout rly_detail;

    @Override
    protected int getLayout() {
        return R.layout.activity_name_detail;
    }

    @BindView(R.id.syt_fanhao)
    TextView syt_fanhao;
    @BindView(R.id.tv_sx_sex)
    TextView tv_sx_sex;
    @BindView(R.id.tv_sx_sx)
    TextView tv_sx_sx;
    @BindView(R.id.tv_sxgx)
    TextView tv_sxgx;
    @BindView(R.id.tv_item)
    TextView tv_item;

    /**
     * Returns true only if READ_PHONE_STATE is already granted; otherwise it asks for it with
     * request code 3 and returns false, and the answer arrives in onRequestPermissionsResult,
     * whose case 3 starts a restore.
     */
    public boolean checkToPay(boolean toPay) {
        if (ActivityCompat.checkSelfPermission(NameDetailActivity.this, Manifest.permission.READ_PHONE_STATE)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(NameDetailActivity.this, new String[]{Manifest.permission.READ_PHONE_STATE},
                    3);
            return false;
        }
        return true;
    }

    /**
     * Starts the payment straight away without a permission check and reports true in every case;
     * the outcome arrives later through payForPro's callback.
     */
    public boolean checkToPay() {
        payForPro();
        return true;
    }

    /**
     * The dismiss goes through runOnUiThread, so this can be called from a payment callback
     * whichever thread it arrives on; a null or hidden layer is left as it is.
     */
    private void hidemDialog() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (al != null && al.isShow()) {
                    al.dismiss();
                }
            }
        });
    }

    /**
     * The amount is the config value under "money", with "19.9" when no value is set. Only success
     * is handled: on it the purchase layer is closed and the pro state is applied by showGoPro; no
     * other outcome changes this screen.
     */
    public void payForPro() {
        PayUtil.pay(this, BFYConfig.getOtherParamsForKey("money", "19.9"), new PayListener.GetPayResult() {
            @Override
            public void onSuccess() {
                hidemDialog();
                showGoPro();
            }
        });
    }

    /**
     * Applies the pro state: the banner is hidden, the "pro" preference is saved so a later start
     * of this screen reads isPro as true, and isClickPro makes every exit return result 102.
     * al.show() is called without a null check, so al must already exist when this runs.
     */
    private void showGoPro() {
        csl_detail_dj.setVisibility(View.GONE);
        PreferenceUtil.put("pro", true);
        al.show();
        isPro = true;
        isClickPro = true;
        // The follow-up layer cannot be closed by touching outside it; its start button opens
        // DajiNameActivity for a result with request code 0, and the close icon only dismisses it.
        AnyLayer.with(NameDetailActivity.this)
                .cancelableOnTouchOutside(false)
                .contentView(R.layout.popwindow_topro)
                .backgroundColorInt(ContextCompat.getColor(NameDetailActivity.this, R.color.update_bg))
                .onClick(R.id.syt_start, new LayerManager.OnLayerClickListener() {
                    @Override
                    public void onClick(AnyLayer anyLayer, View view) {
                        anyLayer.dismiss();
                        Intent intent = new Intent(NameDetailActivity.this, DajiNameActivity.class);
                        startActivityForResult(intent, 0);

                    }
                }).onClickToDismiss(R.id.iv_pro_close)
                .show();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Without an Intent there are no extras to show, so the activity closes before any view is
        // filled.
        if (getIntent() == null) {
            finish();
            return;
        }
        scroll_main.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // 105dp is converted to pixels because scrollY is in pixels; passing it moves the
                // tab group into rl_group and swaps rl_top for rl_head, and scrolling back under
                // it reverses both.
                if (scrollY > CommonUtil.dpToPx(getResources(), 105)) {
                    if (!isShow) {
                        // A view can have only one parent, so rg_group is removed from one
                        // container before being added to the other; adding it first would throw
                        // IllegalStateException.
                        rl_group_old.removeView(rg_group);
                        rl_group.addView(rg_group);
                        rl_group_old.setVisibility(View.INVISIBLE);
                        rl_head.setVisibility(View.VISIBLE);
                        rl_top.setVisibility(View.INVISIBLE);
                        isShow = true;
                    }
                } else {
                    if (isShow) {
                        rl_group.removeView(rg_group);
                        rl_group_old.addView(rg_group);
                        rl_group_old.setVisibility(View.VISIBLE);
                        rl_head.setVisibility(View.INVISIBLE);
                        rl_top.setVisibility(View.VISIBLE);
                        isShow = false;
                    }
                }
            }
        });
        // 0, 1 or any other value selects one of three titles; a missing extra counts as 0.
        int type = getIntent().getIntExtra("title_type", 0);
        // For non-pro users the banner shows only when CommonUtil.isShowAd() returns true.
        if (isPro) {
            csl_detail_dj.setVisibility(View.GONE);
        } else {
            if (CommonUtil.isShowAd()) {
                csl_detail_dj.setVisibility(View.VISIBLE);
            } else {
                csl_detail_dj.setVisibility(View.GONE);
            }
        }
        if (type == 0) {
            syt_fanhao.setText("取名");
        } else if (type == 1) {
            syt_fanhao.setText("解名");
            // Type 1 hides the banner after the pro check above, so it stays hidden whatever isPro
            // and isShowAd() decided.
            csl_detail_dj.setVisibility(View.GONE);
        } else {
            syt_fanhao.setText("收藏");
        }
        // Created before the other init calls so the reward-video flow in showAdOrPro can show and
        // hide it through showDialog and hideDialog.
        mWaitDialog = DialogHelper.getWaitDialog(this, "loading...");
        initZHFX();
        initBaZi();
        initWuGe();
        setLayout();
        initCollect();
        getSwipeBackLayout().addSwipeListener(new SwipeBackLayout.SwipeListener() {
            @Override
            public void onScrollStateChange(int state, float scrollPercent) {
                // The settling state comes after the user releases a swipe. The results 102
                // and 101 match the back button, so the caller learns about a pro purchase or a
                // favourite change.
                if (SwipeBackLayout.STATE_SETTLING == state) {
                    if (isClickPro) {
                        setResult(102);
                        finish();
                    } else if (isClickCollect) {
                        setResult(101);
                        finish();
                    } else {
                        finish();
                    }
                }
            }

            @Override
            public void onEdgeTouch(int edgeFlag) {

            }

            @Override
            public void onScrollOverThreshold() {

            }
        });
    }


    /**
     * Both helpers check for null and the current state, so repeated calls from the timer and the
     * ad callback do not show or dismiss twice.
     */
    private void showDialog() {
        if (mWaitDialog != null && !mWaitDialog.isShowing())
            mWaitDialog.show();
    }

    private void hideDialog() {
        if (mWaitDialog != null && mWaitDialog.isShowing())
            mWaitDialog.dismiss();
    }

    /**
     * The match is a search on the joined "collect" text for the whole entry, with the "、" on
     * both sides of it, so a name contained in a longer saved name is not taken as collected.
     */
    private void initCollect() {
        String c = PreferenceUtil.getString("collect", "");
        if (("、" + c).indexOf("、" + allName + "、") >= 0) {
            iv_detail_love.setImageDrawable(getResources().getDrawable(R.mipmap.item_collected));
        } else {
            iv_detail_love.setImageDrawable(getResources().getDrawable(R.mipmap.item_collect));
        }
    }

    /**
     * Fills the stroke panel from fns, mz's characters and the five values of mz.getWg(). Each
     * value w picks row (w - 1) % 80 of DictionaryUtil.wuge: column 0 goes in the label, column 2
     * picks the icon, column 1 is the meaning and columns 3 to 6 are joined with "。" for the
     * explanation. Every value must be at least 1, since 0 would give index -1.
     */
    private void initWuGe() {
        // Two Zi in fns fill slots 0 and 1; with one, slot 0 shows "1" and the single Zi moves to
        // slot 1. This branch expects fns to hold one or two entries.
        if (fns.size() == 2) {
            ((TextView) findViewById(R.id.syt_wg_0)).setText(fns.get(0).getName() + "       " + fns.get(0).getBiHua());
            ((TextView) findViewById(R.id.syt_wg_1)).setText(fns.get(1).getName() + "       " + fns.get(1).getBiHua());
        } else {
            ((TextView) findViewById(R.id.syt_wg_0)).setText("1");
            ((TextView) findViewById(R.id.syt_wg_1)).setText(fns.get(0).getName() + "       " + fns.get(0).getBiHua());
        }
        // For mz the placeholder goes the other way: with one Zi it fills slot 2 and slot 3 shows
        // "1".
        if (mz.getZis().size() == 2) {
            ((TextView) findViewById(R.id.syt_wg_2)).setText(mz.getZis().get(0).getName() + "       " + mz.getZis().get(0).getBiHua());
            ((TextView) findViewById(R.id.syt_wg_3)).setText(mz.getZis().get(1).getName() + "       " + mz.getZis().get(1).getBiHua());
        } else {
            ((TextView) findViewById(R.id.syt_wg_3)).setText("1");
            ((TextView) findViewById(R.id.syt_wg_2)).setText(mz.getZis().get(0).getName() + "       " + mz.getZis().get(0).getBiHua());
        }
        ((TextView) findViewById(R.id.syt_tg)).setText("天格 " + mz.getWg()[0]);
        ((TextView) findViewById(R.id.syt_rg)).setText("人格 " + mz.getWg()[1]);
        ((TextView) findViewById(R.id.syt_dg)).setText("地格 " + mz.getWg()[2]);
        ((TextView) findViewById(R.id.syt_zg)).setText("总格 " + mz.getWg()[3]);
        ((TextView) findViewById(R.id.syt_wg)).setText("外格 " + mz.getWg()[4]);
        TextView syt_t_tg = (TextView) findViewById(R.id.syt_t_tg);
        TextView syt_t_rg = (TextView) findViewById(R.id.syt_t_rg);
        TextView syt_t_dg = (TextView) findViewById(R.id.syt_t_dg);
        TextView syt_t_zg = (TextView) findViewById(R.id.syt_t_zg);
        TextView syt_t_wg = (TextView) findViewById(R.id.syt_t_wg);
        // setCompoundDrawables draws with each drawable's own bounds, so all three are sized to
        // 24dp square here; without setBounds they would keep empty bounds and not appear. Each
        // drawable object is then shared by the five TextViews below.
        Drawable ji = getResources().getDrawable(R.mipmap.wg_ji);
        ji.setBounds(0, 0, CommonUtil.dpToPx(getResources(), 24), CommonUtil.dpToPx(getResources(), 24));
        Drawable ping = getResources().getDrawable(R.mipmap.wg_ping);
        ping.setBounds(0, 0, CommonUtil.dpToPx(getResources(), 24), CommonUtil.dpToPx(getResources(), 24));
        Drawable xiong = getResources().getDrawable(R.mipmap.wg_xiong);
        xiong.setBounds(0, 0, CommonUtil.dpToPx(getResources(), 24), CommonUtil.dpToPx(getResources(), 24));
        // Worked example: a value of 23 reads row 22, and a value of 81 wraps to row 0 because (81
        // - 1) % 80 is 0.
        syt_t_tg.setText("天格：" + mz.getWg()[0] + " " + DictionaryUtil.wuge[(mz.getWg()[0] - 1) % 80][0]);
        // 半 is tested before 吉, so a row whose column 2 holds both gets the ping icon; a row
        // holding neither gets the xiong icon. The same order is used for all five values.
        if (DictionaryUtil.wuge[(mz.getWg()[0] - 1) % 80][2].indexOf("半") != -1) {
            syt_t_tg.setCompoundDrawables(ping, null, null, null);
        } else if (DictionaryUtil.wuge[(mz.getWg()[0] - 1) % 80][2].indexOf("吉") != -1) {
            syt_t_tg.setCompoundDrawables(ji, null, null, null);
        } else {
            syt_t_tg.setCompoundDrawables(xiong, null, null, null);
        }
        syt_t_rg.setText("人格：" + mz.getWg()[1] + " " + DictionaryUtil.wuge[(mz.getWg()[1] - 1) % 80][0]);
        if (DictionaryUtil.wuge[(mz.getWg()[1] - 1) % 80][2].indexOf("半") != -1) {
            syt_t_rg.setCompoundDrawables(ping, null, null, null);
        } else if (DictionaryUtil.wuge[(mz.getWg()[1] - 1) % 80][2].indexOf("吉") != -1) {
            syt_t_rg.setCompoundDrawables(ji, null, null, null);
        } else {
            syt_t_rg.setCompoundDrawables(xiong, null, null, null);
        }
        syt_t_dg.setText("地格：" + mz.getWg()[2] + " " + DictionaryUtil.wuge[(mz.getWg()[2] - 1) % 80][0]);
        if (DictionaryUtil.wuge[(mz.getWg()[2] - 1) % 80][2].indexOf("半") != -1) {
            syt_t_dg.setCompoundDrawables(ping, null, null, null);
        } else if (DictionaryUtil.wuge[(mz.getWg()[2] - 1) % 80][2].indexOf("吉") != -1) {
            syt_t_dg.setCompoundDrawables(ji, null, null, null);
        } else {
            syt_t_dg.setCompoundDrawables(xiong, null, null, null);
        }
        syt_t_zg.setText("总格：" + mz.getWg()[3] + " " + DictionaryUtil.wuge[(mz.getWg()[3] - 1) % 80][0]);
        if (DictionaryUtil.wuge[(mz.getWg()[3] - 1) % 80][2].indexOf("半") != -1) {
            syt_t_zg.setCompoundDrawables(ping, null, null, null);
        } else if (DictionaryUtil.wuge[(mz.getWg()[3] - 1) % 80][2].indexOf("吉") != -1) {
            syt_t_zg.setCompoundDrawables(ji, null, null, null);
        } else {
            syt_t_zg.setCompoundDrawables(xiong, null, null, null);
        }
        syt_t_wg.setText("外格：" + mz.getWg()[4] + " " + DictionaryUtil.wuge[(mz.getWg()[4] - 1) % 80][0]);
        if (DictionaryUtil.wuge[(mz.getWg()[4] - 1) % 80][2].indexOf("半") != -1) {
            syt_t_wg.setCompoundDrawables(ping, null, null, null);
        } else if (DictionaryUtil.wuge[(mz.getWg()[4] - 1) % 80][2].indexOf("吉") != -1) {
            syt_t_wg.setCompoundDrawables(ji, null, null, null);
        } else {
            syt_t_wg.setCompoundDrawables(xiong, null, null, null);
        }
        ((TextView) findViewById(R.id.tv_h_tg)).setText(Html.fromHtml("【含义】 " + DictionaryUtil.wuge[(mz.getWg()[0] - 1) % 80][1]));
        ((TextView) findViewById(R.id.tv_h_rg)).setText(Html.fromHtml("【含义】 " + DictionaryUtil.wuge[(mz.getWg()[1] - 1) % 80][1]));
        ((TextView) findViewById(R.id.tv_h_dg)).setText(Html.fromHtml("【含义】 " + DictionaryUtil.wuge[(mz.getWg()[2] - 1) % 80][1]));
        ((TextView) findViewById(R.id.tv_h_zg)).setText(Html.fromHtml("【含义】 " + DictionaryUtil.wuge[(mz.getWg()[3] - 1) % 80][1]));
        ((TextView) findViewById(R.id.tv_h_wg)).setText(Html.fromHtml("【含义】 " + DictionaryUtil.wuge[(mz.getWg()[4] - 1) % 80][1]));

        ((TextView) findViewById(R.id.tv_s_tg)).setText(Html.fromHtml("【解释】 " + DictionaryUtil.wuge[(mz.getWg()[0] - 1) % 80][3] + "。" + DictionaryUtil.wuge[(mz.getWg()[0] - 1) % 80][4] + "。" + DictionaryUtil.wuge[(mz.getWg()[0] - 1) % 80][5] + "。" + DictionaryUtil.wuge[(mz.getWg()[0] - 1) % 80][6]));
        ((TextView) findViewById(R.id.tv_s_rg)).setText(Html.fromHtml("【解释】 " + DictionaryUtil.wuge[(mz.getWg()[1] - 1) % 80][3] + "。" + DictionaryUtil.wuge[(mz.getWg()[1] - 1) % 80][4] + "。" + DictionaryUtil.wuge[(mz.getWg()[1] - 1) % 80][5] + "。" + DictionaryUtil.wuge[(mz.getWg()[1] - 1) % 80][6]));
        ((TextView) findViewById(R.id.tv_s_dg)).setText(Html.fromHtml("【解释】 " + DictionaryUtil.wuge[(mz.getWg()[2] - 1) % 80][3] + "。" + DictionaryUtil.wuge[(mz.getWg()[2] - 1) % 80][4] + "。" + DictionaryUtil.wuge[(mz.getWg()[2] - 1) % 80][5] + "。" + DictionaryUtil.wuge[(mz.getWg()[2] - 1) % 80][6]));
        ((TextView) findViewById(R.id.tv_s_zg)).setText(Html.fromHtml("【解释】 " + DictionaryUtil.wuge[(mz.getWg()[3] - 1) % 80][3] + "。" + DictionaryUtil.wuge[(mz.getWg()[3] - 1) % 80][4] + "。" + DictionaryUtil.wuge[(mz.getWg()[3] - 1) % 80][5] + "。" + DictionaryUtil.wuge[(mz.getWg()[3] - 1) % 80][6]));
        ((TextView) findViewById(R.id.tv_s_wg)).setText(Html.fromHtml("【解释】 " + DictionaryUtil.wuge[(mz.getWg()[4] - 1) % 80][3] + "。" + DictionaryUtil.wuge[(mz.getWg()[4] - 1) % 80][4] + "。" + DictionaryUtil.wuge[(mz.getWg()[4] - 1) % 80][5] + "。" + DictionaryUtil.wuge[(mz.getWg()[4] - 1) % 80][6]));

    }

    /**
     * Reads mz and fns from the Intent, builds allName and the tone sentence, and adds one
     * TextView per Zi of mz to each of ll_mzjx, ll_cymj and ll_mzzx, plus one summary TextView to
     * ll_mzyl.
     */
    private void initZHFX() {
        Intent intent = getIntent();
        mz = (MingZi) intent.getSerializableExtra("mz");
        fns = (List<Zi>) intent.getSerializableExtra("fns");
        String tm = "";
        for (Zi zi : fns) {
            // Example: fns of 李 and mz named 甲乙 give allName "李_甲乙". The tone text for each fns
            // character is collected in the same loop, each followed by "、".
            allName += zi.getName();
            // DictionaryUtil.sds is indexed by getShengDiao(), so each tone value must be a valid
            // index into that array.
            tm += DictionaryUtil.sds[zi.getShengDiao()] + "、";
        }
        allName += "_" + mz.getName();
        Log.e("1911", "allName: " + allName);
        if (mz != null) {
            if (fns != null) {
                if (mz.getZis() != null) {
                    setName(fns, mz);
                    // The underscore is dropped for display, so the sentence opens with the plain
                    // joined name, then 声调为, then the fns tones; the loop below appends the tones
                    // of mz's characters after them.
                    tm = allName.replace("_", "") + "声调为" + tm;
                    // This one LayoutParams object from tv_item is given to every generated
                    // TextView, so all of them share it; changing it for one view changes it for
                    // all.
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tv_item.getLayoutParams();
                    for (int i = 0; i < mz.getZis().size(); i++) {
                        Zi zi = mz.getZis().get(i);
                        mzjx.add("【" + zi.getName() + "】 " + zi.getDescription());
                        cymj.add("【" + zi.getName() + "】 " + zi.getChengYuArr());
                        // Two text layouts: when getJieGou() already starts with 笔画, the radical
                        // is put in front and the structure text is used as is; otherwise
                        // structure, radical and the stroke count from getBiHua() are joined in
                        // that order.
                        mzzx.add("【" + zi.getName() + "】 " + (zi.getJieGou().startsWith("笔画") ? ("部首“" + zi.getBuShou() + "”," + zi.getJieGou()) : (zi.getJieGou() + ",部首“" + zi.getBuShou() + "”,笔画" + zi.getBiHua() + "画")));
                        tm += DictionaryUtil.sds[zi.getShengDiao()] + "、";
                        // Three new TextViews per Zi, one for each of the description, idiom and
                        // structure panels; they copy size 13 and tv_item's colours so they match
                        // the template view.
                        TextView tv = new TextView(this);
                        TextView tv_cy = new TextView(this);
                        TextView tv_zx = new TextView(this);
                        tv.setLayoutParams(layoutParams);
                        tv.setTextSize(13);
                        tv.setTextColor(tv_item.getTextColors());

                        tv_cy.setLayoutParams(layoutParams);
                        tv_cy.setTextSize(13);
                        tv_cy.setTextColor(tv_item.getTextColors());

                        tv_zx.setLayoutParams(layoutParams);
                        tv_zx.setTextSize(13);
                        tv_zx.setTextColor(tv_item.getTextColors());

                        // Only the description line swaps the text None for 无; the idiom and
                        // structure lines are shown as stored. Html.fromHtml lets any markup in
                        // the stored texts render.
                        tv.setText(Html.fromHtml(mzjx.get(i).replace("None", "无")));
                        ll_mzjx.addView(tv);
                        tv_cy.setText(Html.fromHtml(cymj.get(i)));
                        ll_cymj.addView(tv_cy);
                        tv_zx.setText(Html.fromHtml(mzzx.get(i)));
                        ll_mzzx.addView(tv_zx);
                    }
                    // substring removes the trailing "、" left after the last tone before the
                    // closing phrase is added.
                    tm = tm.substring(0, tm.length() - 1) + "，声律优美，朗朗上口。";
                    TextView tv = new TextView(this);
                    tv.setLayoutParams(layoutParams);
                    tv.setTextSize(13);
                    tv.setTextColor(tv_item.getTextColors());
                    tv.setText(tm);
                    ll_mzyl.addView(tv);
                }
            }
        }

    }

    /**
     * Checked-state changes of rg_group go to setLayoutShow; the radio cases in onClick set the
     * same tab styling and panel visibility on click.
     */
    private void setLayout() {
        rg_group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                setLayoutShow(checkedId);
            }
        });
    }

    /**
     * Shows one of four panels: the chosen tab's label turns main_text and its indicator becomes
     * visible, the other labels turn main_text80 and their indicators go INVISIBLE, keeping their
     * space, while the other panels go GONE. It also scrolls to the top and hides ll_lock, which
     * the radio cases in onClick do not do.
     */
    private void setLayoutShow(int checkedId) {
        scroll_main.scrollTo(0, 0);
        ll_lock.setVisibility(View.GONE);
        switch (checkedId) {
            case R.id.radio1:
                rb_1.setTextColor(getResources().getColor(R.color.main_text));
                iv_1.setVisibility(View.VISIBLE);
                rb_2.setTextColor(getResources().getColor(R.color.main_text80));
                iv_2.setVisibility(View.INVISIBLE);
                rb_3.setTextColor(getResources().getColor(R.color.main_text80));
                iv_3.setVisibility(View.INVISIBLE);
                rb_4.setTextColor(getResources().getColor(R.color.main_text80));
                iv_4.setVisibility(View.INVISIBLE);
                ll_zhfx.setVisibility(View.VISIBLE);
                ll_bzml.setVisibility(View.GONE);
                ll_sxxj.setVisibility(View.GONE);
                ll_wgsl.setVisibility(View.GONE);
                break;
            case R.id.radio2:
                rb_1.setTextColor(getResources().getColor(R.color.main_text80));
                iv_1.setVisibility(View.INVISIBLE);
                rb_2.setTextColor(getResources().getColor(R.color.main_text));
                iv_2.setVisibility(View.VISIBLE);
                rb_3.setTextColor(getResources().getColor(R.color.main_text80));
                iv_3.setVisibility(View.INVISIBLE);
                rb_4.setTextColor(getResources().getColor(R.color.main_text80));
                iv_4.setVisibility(View.INVISIBLE);
                ll_zhfx.setVisibility(View.GONE);
                ll_bzml.setVisibility(View.VISIBLE);
                ll_sxxj.setVisibility(View.GONE);
                ll_wgsl.setVisibility(View.GONE);
                break;
            case R.id.radio3:
                rb_1.setTextColor(getResources().getColor(R.color.main_text80));
                iv_1.setVisibility(View.INVISIBLE);
                rb_2.setTextColor(getResources().getColor(R.color.main_text80));
                iv_2.setVisibility(View.INVISIBLE);
                rb_3.setTextColor(getResources().getColor(R.color.main_text));
                iv_3.setVisibility(View.VISIBLE);
                rb_4.setTextColor(getResources().getColor(R.color.main_text80));
                iv_4.setVisibility(View.INVISIBLE);
                ll_zhfx.setVisibility(View.GONE);
                ll_bzml.setVisibility(View.GONE);
                ll_sxxj.setVisibility(View.VISIBLE);
                ll_wgsl.setVisibility(View.GONE);
                break;
            case R.id.radio4:
                rb_1.setTextColor(getResources().getColor(R.color.main_text80));
                iv_1.setVisibility(View.INVISIBLE);
                rb_2.setTextColor(getResources().getColor(R.color.main_text80));
                iv_2.setVisibility(View.INVISIBLE);
                rb_3.setTextColor(getResources().getColor(R.color.main_text80));
                iv_3.setVisibility(View.INVISIBLE);
                rb_4.setTextColor(getResources().getColor(R.color.main_text));
                iv_4.setVisibility(View.VISIBLE);
                ll_zhfx.setVisibility(View.GONE);
                ll_bzml.setVisibility(View.GONE);
                ll_sxxj.setVisibility(View.GONE);
                ll_wgsl.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Fills the chart panel from Intent extras. The four string arrays must each hold at least
     * four entries and wuxingC at least five, since fixed indexes 0 to 3 and 0 to 4 are read; the
     * method ends by calling initSX with the sx extra.
     */
    private void initBaZi() {
        Intent intent = getIntent();
        rq = intent.getStringExtra("rq");
        fanhao = intent.getStringExtra("fanhao");
        // The favourite icon is made visible only when fanhao is non-empty; otherwise it keeps the
        // visibility given by the layout.
        if (!TextUtils.isEmpty(fanhao)) {
            iv_detail_love.setVisibility(View.VISIBLE);
        }
        String lrq = intent.getStringExtra("lrq");
        String sx = intent.getStringExtra("sx");
        String[] bazi = intent.getStringArrayExtra("bazi");
        String[] ss = intent.getStringArrayExtra("shishen");
        String[] ny = intent.getStringArrayExtra("nayin");
        String[] jf = intent.getStringArrayExtra("canggan");
        int[] wuxing = intent.getIntArrayExtra("wuxingC");
        String[] xw = intent.getStringArrayExtra("shuaiWang");
        String tyx = intent.getStringExtra("taiYuan");
        String mg = intent.getStringExtra("mingGong");
        String ts = intent.getStringExtra("taiSui");
        String wc = intent.getStringExtra("wenChang");
        // The "sex" preference chooses the labels: 1 gives the female set, any other value,
        // including the default 0, gives the male set. initSX reads the same preference.
        int sex = PreferenceUtil.getInt("sex", 0);
        if (sex == 1) {
            ((TextView) findViewById(R.id.syt_2_0)).setText("坤造");
            ((TextView) findViewById(R.id.syt_sex)).setText("女");
        } else {
            ((TextView) findViewById(R.id.syt_2_0)).setText("乾造");
            ((TextView) findViewById(R.id.syt_sex)).setText("男");
        }
        ((TextView) findViewById(R.id.syt_sx)).setText(sx);
        ((TextView) findViewById(R.id.syt_rq)).setText(rq);
        ((TextView) findViewById(R.id.syt_lrq)).setText(lrq);
        ((TextView) findViewById(R.id.syt_1_1)).setText(ss[0]);
        ((TextView) findViewById(R.id.syt_1_2)).setText(ss[1]);
        ((TextView) findViewById(R.id.syt_1_3)).setText(ss[2]);
        ((TextView) findViewById(R.id.syt_1_4)).setText(ss[3]);
        ((TextView) findViewById(R.id.syt_2_1)).setText(bazi[0]);
        ((TextView) findViewById(R.id.syt_2_2)).setText(bazi[1]);
        ((TextView) findViewById(R.id.syt_2_3)).setText(bazi[2]);
        ((TextView) findViewById(R.id.syt_2_4)).setText(bazi[3]);
        ((TextView) findViewById(R.id.syt_3_1)).setText(jf[0]);
        ((TextView) findViewById(R.id.syt_3_2)).setText(jf[1]);
        ((TextView) findViewById(R.id.syt_3_3)).setText(jf[2]);
        ((TextView) findViewById(R.id.syt_3_4)).setText(jf[3]);
        ((TextView) findViewById(R.id.syt_4_1)).setText(ny[0]);
        ((TextView) findViewById(R.id.syt_4_2)).setText(ny[1]);
        ((TextView) findViewById(R.id.syt_4_3)).setText(ny[2]);
        ((TextView) findViewById(R.id.syt_4_4)).setText(ny[3]);
        ((TextView) findViewById(R.id.syt_5_1)).setText(xw[0]);
        ((TextView) findViewById(R.id.syt_5_2)).setText(xw[1]);
        ((TextView) findViewById(R.id.syt_5_3)).setText(xw[2]);
        ((TextView) findViewById(R.id.syt_5_4)).setText(xw[3]);
        ((TextView) findViewById(R.id.syt_6_1)).setText(tyx);
        ((TextView) findViewById(R.id.syt_7_1)).setText(mg);
        ((TextView) findViewById(R.id.syt_8_1)).setText(ts);
        ((TextView) findViewById(R.id.syt_9_1)).setText(wc);
        // convert element counts to percentages summing to 100
        int sum = wuxing[0] + wuxing[1] + wuxing[2] + wuxing[3] + wuxing[4];
        // Integer division truncates each share. Example: counts {3, 2, 1, 1, 1} sum to 8 and
        // become 37, 25, 12, 12, 12. The counts must not all be zero, as a sum of 0 would throw
        // ArithmeticException.
        for (int i = 0; i < wuxing.length; i++) {
            wuxing[i] = wuxing[i] * 100 / sum;
        }
        sum = wuxing[0] + wuxing[1] + wuxing[2] + wuxing[3] + wuxing[4];
        // Truncation can only lower the total, so the missing points go to wuxing[0]; in the
        // example the total of 98 falls 2 short and wuxing[0] becomes 39.
        if (sum != 100) {
            wuxing[0] += (100 - sum);
        }
        List<Double> data = new ArrayList<>();
        // The radar order is indexes 4, 0, 2, 1, 3, and each title repeats the same index, so data
        // and titles line up; the progress bars below read the same indexes by element.
        data.add(0.0 + wuxing[4]);
        data.add(0.0 + wuxing[0]);
        data.add(0.0 + wuxing[2]);
        data.add(0.0 + wuxing[1]);
        data.add(0.0 + wuxing[3]);
        List<String> titles = new ArrayList<>();
        titles.add("水：" + wuxing[4] + "%");
        titles.add("木：" + wuxing[0] + "%");
        titles.add("土：" + wuxing[2] + "%");
        titles.add("火：" + wuxing[1] + "%");
        titles.add("金：" + wuxing[3] + "%");
        pb_water.setProgress(wuxing[4]);
        tv_water.setText(wuxing[4] + "%");
        pb_jin.setProgress(wuxing[3]);
        tv_jin.setText(wuxing[3] + "%");
        pb_mu.setProgress(wuxing[0]);
        tv_mu.setText(wuxing[0] + "%");
        pb_huo.setProgress(wuxing[1]);
        tv_huo.setText(wuxing[1] + "%");
        pb_tu.setProgress(wuxing[2]);
        tv_tu.setText(wuxing[2] + "%");
        radarview.setData(data);
        radarview.setTitles(titles);
        float max = 0;
        for (int i = 0; i < wuxing.length; i++) {
            if (wuxing[i] > max) {
                max = wuxing[i];
            }
        }
        // This rounds the largest share up to the next multiple of ten, strictly above it. A max
        // of 25 gives 30, a max of 40 gives 50, and 99 gives 100. The next line keeps the radar
        // scale at 30 or more, so small values are not stretched to the edge.
        int scaleMax = ((int) max / 10 + 1) * 10;
        radarview.setMaxValue(scaleMax > 30 ? scaleMax : 30.0F);

        initSX(sx);
    }

    /**
     * sx must be one of the twelve characters in shuxiang; its position p (0 to 11) indexes
     * AppConstant.sxgx, DictionaryUtil.shengxiao and the image switch. Row p of shengxiao gives
     * column 1 for tv_sxjy, column 2 as the avoided branch characters and column 3 as the favoured
     * text.
     */
    private void initSX(String sx) {
        String shuxiang = "鼠牛虎兔龙蛇马羊猴鸡狗猪";
        int p = shuxiang.indexOf(sx);
        tv_sxgx.setText(AppConstant.sxgx[p]);
        syt_sx_sx.setText(shuxiang.substring(p, p + 1));
        tv_sx_sx.setText("生肖：" + shuxiang.substring(p, p + 1));
        int sex = PreferenceUtil.getInt("sex", 0);
        if (sex == 1) {
            tv_sx_sex.setText("性别：女");
        } else {
            tv_sx_sex.setText("性别：男");
        }
        tv_sxjy.setText(DictionaryUtil.shengxiao[p][1]);
        String sxxy = DictionaryUtil.shengxiao[p][3];
        String _sxjy = DictionaryUtil.shengxiao[p][2];
        String sxjy = "";
        String branches = "子丑寅卯辰巳午未申酉戌亥";
        // map each earthly branch to its zodiac animal
        for (int i = 0; i < _sxjy.length(); i++) {
            // branches never contains "1", so the inner indexOf returns -1 and the outer search
            // starts from 0, giving the plain position of the character; 丑 gives 1 and thus 牛.
            // Every character of _sxjy must be in branches, since -1 would make substring throw.
            int start = branches.indexOf(_sxjy.substring(i, i + 1), branches.indexOf(_sxjy.substring(i, i + 1) + "1"));
            sxjy += "鼠牛虎兔龙蛇马羊猴鸡狗猪".substring(start, start + 1);
        }
        if (mz != null) {
            for (int i = 0; i < mz.getZis().size(); i++) {
                // Each Zi gets two new TextViews styled like tv_item: one in ll_sxjy for the
                // avoided check and one in ll_sxxy for the favoured check.
                TextView tv = new TextView(this);
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tv_item.getLayoutParams();
                tv.setLayoutParams(layoutParams);
                tv.setTextSize(13);
                tv.setTextColor(tv_item.getTextColors());
                // A Zi is flagged as avoided when its name or radical appears either among the
                // branch characters of _sxjy or among the animals mapped from them in sxjy; only
                // when all four lookups miss does it count as fine.
                if (_sxjy.indexOf(mz.getZis().get(i).getName()) == -1 && _sxjy.indexOf(mz.getZis().get(i).getBuShou()) == -1 && sxjy.indexOf(mz.getZis().get(i).getName()) == -1 && sxjy.indexOf(mz.getZis().get(i).getBuShou()) == -1) {
                    tv.setText(Html.fromHtml("【" + mz.getZis().get(i).getName() + "】不是生肖忌用字，可放心使用"));
                    ll_sxjy.addView(tv);
                } else {
                    tv.setText(Html.fromHtml("【" + mz.getZis().get(i).getName() + "】是生肖忌用字，建议更换"));
                    ll_sxjy.addView(tv);
                }
                TextView tv_xy = new TextView(this);
                LinearLayout.LayoutParams layoutParams_sxxy = (LinearLayout.LayoutParams) tv_item.getLayoutParams();
                tv_xy.setTextSize(13);
                tv_xy.setTextColor(tv_item.getTextColors());
                tv_xy.setLayoutParams(layoutParams_sxxy);
                // The favoured check tries the character itself first and only then its radical,
                // so a Zi found in the favoured text gets the first message even if its radical
                // also matches.
                if (sxxy.indexOf(mz.getZis().get(i).getName()) != -1) {
                    tv_xy.setText(Html.fromHtml("【" + mz.getZis().get(i).getName() + "】 是生肖喜用字，可放心使用"));
                    ll_sxxy.addView(tv_xy);
                } else {
                    if (sxxy.indexOf(mz.getZis().get(i).getBuShou()) != -1) {
                        tv_xy.setText(Html.fromHtml("【" + mz.getZis().get(i).getName() + "】 部首“" + mz.getZis().get(i).getBuShou() + "”是生肖喜用部首，可放心使用"));
                        ll_sxxy.addView(tv_xy);
                    } else {
                        tv_xy.setText(Html.fromHtml("【" + mz.getZis().get(i).getName() + "】 部首“" + mz.getZis().get(i).getBuShou() + "”不是生肖喜用部首，建议更换"));
                        ll_sxxy.addView(tv_xy);
                    }
                }
            }
        }
        // This writes to the field tv_sxxy, not the per-character tv_xy inside the loop. It shows
        // the whole favoured list.
        tv_sxxy.setText(sxxy);
        // p from 0 to 11 maps to image sx_1 to sx_12, one higher than p.
        if (p >= 0) {
            switch (p) {
                case 0:
                    iv_sx.setImageDrawable(getResources().getDrawable(R.mipmap.sx_1));
                    break;
                case 1:
                    iv_sx.setImageDrawable(getResources().getDrawable(R.mipmap.sx_2));
                    break;
                case 2:
                    iv_sx.setImageDrawable(getResources().getDrawable(R.mipmap.sx_3));
                    break;
                case 3:
                    iv_sx.setImageDrawable(getResources().getDrawable(R.mipmap.sx_4));
                    break;
                case 4:
                    iv_sx.setImageDrawable(getResources().getDrawable(R.mipmap.sx_5));
                    break;
                case 5:
                    iv_sx.setImageDrawable(getResources().getDrawable(R.mipmap.sx_6));
                    break;
                case 6:
                    iv_sx.setImageDrawable(getResources().getDrawable(R.mipmap.sx_7));
                    break;
                case 7:
                    iv_sx.setImageDrawable(getResources().getDrawable(R.mipmap.sx_8));
                    break;
                case 8:
                    iv_sx.setImageDrawable(getResources().getDrawable(R.mipmap.sx_9));
                    break;
                case 9:
                    iv_sx.setImageDrawable(getResources().getDrawable(R.mipmap.sx_10));
                    break;
                case 10:
                    iv_sx.setImageDrawable(getResources().getDrawable(R.mipmap.sx_11));
                    break;
                case 11:
                    iv_sx.setImageDrawable(getResources().getDrawable(R.mipmap.sx_12));
                    break;
            }
        }
    }

    /**
     * Passes fns and mz to both name views and turns mz's score into a grade line for tv_jixiong.
     */
    private void setName(List<Zi> zis, MingZi mz) {
        pwhtv_name.setName(zis, mz);
        pwhtv_name2.setName(zis, mz);
        int score = mz.getScore();
        String jixiong = "";
        // Bounds: above 80 gives 大 吉, 76 to 80 gives 中 吉, 65 to 75 gives 小 吉 through two branches,
        // and below 65 gives 平; for example 80 gives 中 吉 because the test is strictly above 80.
        if (score > 80) {
            jixiong = "大 吉 / " + score + "分";
        } else if (score > 75) {
            jixiong = "中 吉 / " + score + "分";
        } else if (score > 70) {
            jixiong = "小 吉 / " + score + "分";
        } else if (score >= 65) {
            jixiong = "小 吉 / " + score + "分";
        } else {
            jixiong = "平 / " + score + "分";
        }
        tv_jixiong.setText(jixiong);
    }

    /**
     * Result 102 wins over 101 when both a purchase and a favourite tap happened, and a plain exit
     * sets no result; the back icon and the swipe listener use the same order.
     */
    @Override
    public void onBackPressed() {
        if (isClickPro) {
            setResult(102);
            finish();
        } else if (isClickCollect) {
            setResult(101);
            finish();
        } else {
            finish();
        }
    }

    /**
     * Bound through ButterKnife to the listed view ids. The radio cases repeat setLayoutShow's
     * styling without hiding ll_lock, and the banner case only opens the offer when isPro is
     * false.
     */
    @OnClick({R.id.iv_detail_back, R.id.iv_detail_love, R.id.iv_detail_share, R.id.ll_lock, R.id.radio1, R.id.radio2, R.id.radio3, R.id.radio4, R.id.csl_detail_dj})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_detail_back:
                if (isClickPro) {
                    setResult(102);
                    finish();
                } else if (isClickCollect) {
                    setResult(101);
                    finish();
                } else {
                    finish();
                }
                break;
            case R.id.iv_detail_love:
                // The "collect" preference holds entries each followed by "、", for example
                // "李_甲、张_乙、". Prefixing "、" lets the first entry match with the same separator
                // check as the others.
                String c = PreferenceUtil.getString("collect", "");
                if (("、" + c).indexOf("、" + allName + "、") >= 0) {
                    // Removal clears the separate detail key first, then the list entry.
                    PreferenceUtil.remove(allName);
                    // Example: with c "李_甲、张_乙、" and allName "李_甲", "、李_甲、张_乙、" becomes "、张_乙、"
                    // and substring(1) leaves "张_乙、", keeping the one-trailing-separator form.
                    PreferenceUtil.put("collect", ("、" + c).replace("、" + allName + "、", "、").substring(1));
                    iv_detail_love.setImageDrawable(getResources().getDrawable(R.mipmap.item_collect));
                    Toast.makeText(NameDetailActivity.this, "取消收藏", Toast.LENGTH_SHORT).show();

                } else {
                    c += allName + "、";
                    // The saved value joins rq, the score, mz's sex and fanhao with underscores
                    // under the key allName; the list itself only holds names.
                    PreferenceUtil.put(allName, rq + "_" + mz.getScore() + "_" + mz.getSex() + "_" + fanhao);
                    PreferenceUtil.put("collect", c);
                    iv_detail_love.setImageDrawable(getResources().getDrawable(R.mipmap.item_collected));
                    Toast.makeText(NameDetailActivity.this, "收藏成功", Toast.LENGTH_SHORT).show();
                }
                // Set on both adding and removing, so the caller gets result 101 even if the user
                // toggles back to the starting state.
                isClickCollect = true;
                break;
            case R.id.iv_detail_share:
                BFYMethod.share(this);
                break;
            case R.id.radio1:
                scroll_main.scrollTo(0, 0);
                rb_1.setTextColor(getResources().getColor(R.color.main_text));
                iv_1.setVisibility(View.VISIBLE);
                rb_2.setTextColor(getResources().getColor(R.color.main_text80));
                iv_2.setVisibility(View.INVISIBLE);
                rb_3.setTextColor(getResources().getColor(R.color.main_text80));
                iv_3.setVisibility(View.INVISIBLE);
                rb_4.setTextColor(getResources().getColor(R.color.main_text80));
                iv_4.setVisibility(View.INVISIBLE);
                ll_zhfx.setVisibility(View.VISIBLE);
                ll_bzml.setVisibility(View.GONE);
                ll_sxxj.setVisibility(View.GONE);
                ll_wgsl.setVisibility(View.GONE);
                break;
            case R.id.radio2:
                scroll_main.scrollTo(0, 0);
                rb_1.setTextColor(getResources().getColor(R.color.main_text80));
                iv_1.setVisibility(View.INVISIBLE);
                rb_2.setTextColor(getResources().getColor(R.color.main_text));
                iv_2.setVisibility(View.VISIBLE);
                rb_3.setTextColor(getResources().getColor(R.color.main_text80));
                iv_3.setVisibility(View.INVISIBLE);
                rb_4.setTextColor(getResources().getColor(R.color.main_text80));
                iv_4.setVisibility(View.INVISIBLE);
                ll_zhfx.setVisibility(View.GONE);
                ll_bzml.setVisibility(View.VISIBLE);
                ll_sxxj.setVisibility(View.GONE);
                ll_wgsl.setVisibility(View.GONE);
                break;
            case R.id.radio3:
                scroll_main.scrollTo(0, 0);
                rb_1.setTextColor(getResources().getColor(R.color.main_text80));
                iv_1.setVisibility(View.INVISIBLE);
                rb_2.setTextColor(getResources().getColor(R.color.main_text80));
                iv_2.setVisibility(View.INVISIBLE);
                rb_3.setTextColor(getResources().getColor(R.color.main_text));
                iv_3.setVisibility(View.VISIBLE);
                rb_4.setTextColor(getResources().getColor(R.color.main_text80));
                iv_4.setVisibility(View.INVISIBLE);
                ll_zhfx.setVisibility(View.GONE);
                ll_bzml.setVisibility(View.GONE);
                ll_sxxj.setVisibility(View.VISIBLE);
                ll_wgsl.setVisibility(View.GONE);
                break;
            case R.id.radio4:
                scroll_main.scrollTo(0, 0);
                rb_1.setTextColor(getResources().getColor(R.color.main_text80));
                iv_1.setVisibility(View.INVISIBLE);
                rb_2.setTextColor(getResources().getColor(R.color.main_text80));
                iv_2.setVisibility(View.INVISIBLE);
                rb_3.setTextColor(getResources().getColor(R.color.main_text80));
                iv_3.setVisibility(View.INVISIBLE);
                rb_4.setTextColor(getResources().getColor(R.color.main_text));
                iv_4.setVisibility(View.VISIBLE);
                ll_zhfx.setVisibility(View.GONE);
                ll_bzml.setVisibility(View.GONE);
                ll_sxxj.setVisibility(View.GONE);
                ll_wgsl.setVisibility(View.VISIBLE);
                break;
            case R.id.csl_detail_dj:
                if (!isPro) {
                    showAdOrPro();
                }
                break;
        }
    }

    /**
     * Once true, these pick the result code on exit; neither is set back to false within this
     * activity.
     */
    private boolean isClickPro = false;
    private boolean isClickCollect = false;
    /**
     * The offer layer; kept so a second banner click while it is showing returns early instead of
     * stacking another layer.
     */
    private AnyLayer adAnyLayer = null;
    String tag = "pro_lock";

    /**
     * Offers two routes on a centred, blurred layer that slides in from the top: syt_score opens
     * the purchase layer al, and syt_feedback starts a reward video with a six-second wait. The
     * close icon only dismisses.
     */
    private void showAdOrPro() {
        if (adAnyLayer != null && adAnyLayer.isShow()) {
            return;
        }
        adAnyLayer = AnyLayer.with(this);
        adAnyLayer
                .contentView(R.layout.dialog_get_dj)
                .alignment(Alignment.Direction.VERTICAL, Alignment.Horizontal.CENTER, Alignment.Vertical.CENTER, true)
                .backgroundColorInt(getResources().getColor(R.color.bg_dialog2))
                .backgroundBlurRadius(16)
                .contentAnim(new LayerManager.IAnim() {
                    @Override
                    public Animator inAnim(View target) {
                        return AnimHelper.createTopInAnim(target);
                    }

                    @Override
                    public Animator outAnim(View target) {
                        return AnimHelper.createTopOutAnim(target);
                    }
                })
                .onClickToDismiss(R.id.iv_score_close)
                .onClick(R.id.syt_score, new LayerManager.OnLayerClickListener() {
                    @Override
                    public void onClick(AnyLayer anyLayer, View view) {
                        anyLayer.dismiss();
                        // The offer layer is dismissed first; if al is already on screen nothing
                        // new is built.
                        if (al != null && al.isShow()) {
                            return;
                        }
                        // The purchase layer is built with the price and originalPrice fields and
                        // one click listener that switches on the clicked view: buy, the two
                        // agreement links, and restore.
                        al = App.getPro(price, originalPrice, 0, NameDetailActivity.this, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                switch (v.getId()) {
                                    case R.id.btn_pro_buy:
                                        checkToPay();
                                        break;
                                    case R.id.tv_terms_of_use:
                                        BFYMethod.openUrl(NameDetailActivity.this, Enum.UrlType.UrlTypeUserAgreement);
                                        break;
                                    case R.id.tv_privacy:
                                        BFYMethod.openUrl(NameDetailActivity.this, Enum.UrlType.UrlTypePrivacy);
                                        break;
                                    case R.id.tv_pro_restore:
                                        // A successful restore ends exactly like a purchase: al is
                                        // closed and showGoPro applies the pro state.
                                        PayUtil.restorePay(NameDetailActivity.this, new PayListener.GetPayResult() {
                                            @Override
                                            public void onSuccess() {
                                                hidemDialog();
                                                showGoPro();
                                            }
                                        });
                                        break;
                                }
                            }
                        });
                        al.show();
                    }
                })
                .onClick(R.id.syt_feedback, new LayerManager.OnLayerClickListener() {
                    @Override
                    public void onClick(AnyLayer anyLayer, View view) {
                        anyLayer.dismiss();
                        // The wait dialog and the timer start before the ad is requested, so the
                        // timer bounds the wait at 6000 ms, with a tick each second that only
                        // logs.
                        showDialog();
                        countDownTimer = new CountDownTimer(6000, 1000) {
                            @Override
                            public void onTick(long l) {
                                Log.e("1910", "l: " + (l / 1000));
                            }

                            @Override
                            public void onFinish() {
                                hideDialog();
                                // If the ad never reports being shown, the timer ends the wait:
                                // the dialog is hidden, and mAdError chooses between opening
                                // DajiNameActivity and a retry toast; it is reset to 0 on either
                                // branch.
                                if (mAdError == 1) {
                                    mAdError = 0;
                                    Intent intent = new Intent(NameDetailActivity.this, DajiNameActivity.class);
                                    startActivityForResult(intent, 0);
                                } else {
                                    Toast.makeText(NameDetailActivity.this, "加载失败，请重试！", Toast.LENGTH_SHORT).show();
                                    mAdError = 0;
                                }
                            }
                        };
                        countDownTimer.start();
                        // The ad request passes the configured ad server and the "adJson" config
                        // value, with "" when unset.
                        BFYAdMethod.showRewardVideoAd(NameDetailActivity.this, true, BFYConfig.getAdServer(), BFYConfig.getOtherParamsForKey("adJson", ""), new RewardVideoAdCallBack() {

                            @Override
                            public void onShowRewardVideo(boolean isShowAD) {
                                // Being shown is handled through runOnUiThread, where the wait
                                // dialog is hidden and the timer is cancelled, so onFinish's
                                // failure toast does not appear over the ad.
                                NameDetailActivity.this.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        hideDialog();
                                        countDownTimer.cancel();
                                    }
                                });
                            }

                            @Override
                            public void onErrorRewardVideo(boolean isShowAD, String errorInfo, int errorCode, boolean verification) {

                            }

                            @Override
                            public void onCloseRewardVideo(boolean isComplete) {
                                // Only a fully watched video grants the reward: the "home_pro"
                                // counter is raised by one and, 300 ms later, DajiNameActivity is
                                // opened with request code 0; a video closed early only shows a
                                // toast.
                                if (isComplete) {
                                    PreferenceUtil.put("home_pro", PreferenceUtil.getInt("home_pro", 0) + 1);
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            Intent intent = new Intent(NameDetailActivity.this, DajiNameActivity.class);
                                            startActivityForResult(intent, 0);
                                        }
                                    }, 300);
                                } else
                                    ToastUtils.showShort("未看完，不能获得奖励！");
                            }

                            @Override
                            public void onGetReward(boolean isCompleteView, int type, String rewardName, int amount, String error) {

                            }
                        });
                    }
                })
                .show();


    }


    public void TXMD(String gameAD) {
    }


    /**
     * Request code 2 starts payment only if READ_PHONE_STATE is now granted; code 3, the one
     * checkToPay(boolean) uses, starts a restore whatever the user answered.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 2:
                if (ActivityCompat.checkSelfPermission(NameDetailActivity.this, Manifest.permission.READ_PHONE_STATE)
                        == PackageManager.PERMISSION_GRANTED) {
                    toPay = true;
                    isReq = true;
                    payForPro();
                }
                break;
            case 3:
                PayUtil.restorePay(this, new PayListener.GetPayResult() {
                    @Override
                    public void onSuccess() {
                        hidemDialog();
                        showGoPro();
                    }
                });
                break;
        }
    }

    /**
     * Passed to App.getPro when the purchase layer is built; payForPro takes its amount from the
     * "money" config value, not from these.
     */
    private String price = "18";
    private String originalPrice = "36.00";
    private WaitDialog mWaitDialog;
    /**
     * Shared between the feedback click, which creates and starts it, and onShowRewardVideo, which
     * cancels it.
     */
    private CountDownTimer countDownTimer;
    /**
     * Read by the timer's onFinish, which resets it to 0 after choosing its branch.
     */
    private int mAdError = 0;

}
