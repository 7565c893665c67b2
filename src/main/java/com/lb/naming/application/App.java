/*
 * Application subclass that sets up the app when the process starts and builds two AnyLayer
 * popups. onCreate stores the singleton, loads a bundled serif typeface and initialises BFYConfig.
 * If no advertising id is cached, BFYConfig is first initialised without one, then again on the
 * main thread once DemoHelper2 reports an id or fails. That result is cached under "oaid_", so
 * later launches initialise once with the stored value. initAllSdk reads the same cached value to
 * configure the ad library. getPro builds the subscription popup with a four-page banner and dot
 * indicator, and getProShow builds and shows a simpler popup.
 */
package com.lb.naming.application;

import android.animation.Animator;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.multidex.MultiDex;
import androidx.viewpager.widget.ViewPager;

import com.bafenyi.zh.bafenyilib.config.BFYConfig;
import com.bfy.adlibrary.BFYAdMethod;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.SPStaticUtils;
import com.lb.naming.R;
import com.lb.naming.bean.ProBean;
import com.lb.naming.util.CommonUtil;
import com.lb.naming.util.DemoHelper2;
import com.lb.naming.view.ProViewHolder;
import com.ms.banner.Banner;

import java.util.ArrayList;

import org.litepal.LitePalApplication;

import per.goweii.anylayer.Alignment;
import per.goweii.anylayer.AnimHelper;
import per.goweii.anylayer.AnyLayer;
import per.goweii.anylayer.LayerManager;

public class App extends LitePalApplication {

    /**
     * Static product label shared with other classes; nothing in this class reads it.
     */
    public static final String orderName = "PRO高级版1";

    static int[] imageIds = new int[]{
            R.mipmap.pro_daji};

    /**
     * Static price string; inside getPro a parameter with the same name hides it.
     */
    public static String prize = "18";

    /**
     * Assigned in onCreate, so getInstance returns null before the application object is created.
     */
    private static App instance;

    public boolean isApplyInitPermission = false;
    public static boolean isOldUpdate;
    /**
     * Loaded once in onCreate and shared through this static field; it is null until then.
     */
    public static Typeface typeface;

    public static synchronized App getInstance() {
        return instance;
    }

    @Override
    public Resources getResources() {

        // The font scale of this resources object's configuration is set to 1 on every call, so
        // code reading that configuration sees a scale of 1 whatever the system setting.
        Resources resources = super.getResources();
        Configuration configuration = resources.getConfiguration();

        configuration.fontScale = 1;
        resources.updateConfiguration(null, null);

        return resources;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installed right after the base context is attached, so secondary dex files are loadable
        // before onCreate and the rest of startup run.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;

        // Typeface.createFromAsset throws at startup if this font file is missing from assets.
        typeface = Typeface.createFromAsset(getAssets(), "fonts/SourceHanSerifCN-Bold.otf");

        initOaidAndDaHangHai();

    }

    /**
     * Last id value from the device-id callbacks, or "error" after a failed lookup.
     */
    private String oaid = "";

    /**
     * Set true only after BFYConfig has been initialised with an id value. On a first launch that
     * happens later, in a runnable posted to the main looper, so the flag stays false until it
     * runs.
     */
    public boolean isInit = false;

    private void initOaidAndDaHangHai() {
        // An empty cached value means no lookup has finished yet. BFYConfig is then set up once
        // without an id, and set up again with one when DemoHelper2 reports back.
        if (SPStaticUtils.getString("oaid_", "").equals("")) {
            BFYConfig.init(AppUtils.getAppName(), AppUtils.getAppPackageName(), "YOUR_APP_ID", "YOUR_APP_SECRET", AppUtils.getAppVersionName(), String.valueOf(AppUtils.getAppVersionCode()), "yingyongbao", instance);

            DemoHelper2 demoHelper2 = new DemoHelper2(new DemoHelper2.AppIdsUpdater() {
                @Override
                public void OnIdsAvalid(String s) {
                    // The id is cached before re-initialising, so the next launch takes the else
                    // branch and skips the lookup.
                    SPStaticUtils.put("oaid_", s);
                    oaid = s;
                    // Posting to the main looper makes the second init run on the main thread,
                    // whatever thread delivered the callback.
                    new Handler(Looper.getMainLooper()).post(() -> {
                        BFYConfig.init(AppUtils.getAppName(), AppUtils.getAppPackageName(), "YOUR_APP_ID", "YOUR_APP_SECRET", AppUtils.getAppVersionName(), String.valueOf(AppUtils.getAppVersionCode()), "yingyongbao", oaid, instance);
                        isInit = true;
                    });
                }

                @Override
                public void OnFaild(String error) {
                    // A failure is cached as the marker "error". Later launches then skip the
                    // lookup, and initAllSdk can tell the marker apart from a real id.
                    oaid = "error";
                    SPStaticUtils.put("oaid_", oaid);
                    new Handler(Looper.getMainLooper()).post(() -> {
                        BFYConfig.init(AppUtils.getAppName(), AppUtils.getAppPackageName(), "YOUR_APP_ID", "YOUR_APP_SECRET", AppUtils.getAppVersionName(), String.valueOf(AppUtils.getAppVersionCode()), "yingyongbao", oaid, instance);
                        isInit = true;
                    });
                }
            });
            demoHelper2.getDeviceIds(this);
        } else {
            // Cached path: a single synchronous init with the stored id or "error" marker, after
            // which isInit is true right away.
            BFYConfig.init(AppUtils.getAppName(), AppUtils.getAppPackageName(), "YOUR_APP_ID", "YOUR_APP_SECRET", AppUtils.getAppVersionName(), String.valueOf(AppUtils.getAppVersionCode()), "yingyongbao", SPStaticUtils.getString("oaid_", ""), instance);
            isInit = true;
        }
    }

    public void initAllSdk() {
        // Reads the cached value rather than the oaid field, so it works across launches and sees
        // nothing until a lookup has stored a result.
        String oaid = SPStaticUtils.getString("oaid_", "");
        // Only a real id is passed on; an empty value (no lookup finished) or the failure marker
        // leaves the ad library without one.
        if (!TextUtils.isEmpty(oaid) && !oaid.equals("error")) {
            BFYAdMethod.setOAID(oaid);
        }
        // Android ID requests are turned on only when the remote parameter reportUserData equals
        // exactly "true"; a missing parameter defaults to empty and turns them off.
        BFYAdMethod.setIsRequestAndroidId(BFYConfig.getOtherParamsForKey("reportUserData", "").equals("true"));
        // The ad library is initialised last, after both id settings above are applied, with the
        // app name plus "_android" and the local ad JSON.
        BFYAdMethod.initAd(instance, AppUtils.getAppName() + "_android", true, CommonUtil.getLocalAdJson(), true);
    }

    /**
     * Index of the last banner page selected in the subscription popup; getPro resets it to 0 each
     * time it builds a popup.
     */
    static int prePosition = 0;

    /**
     * 订阅
     */
    public static AnyLayer getPro(String prize, String mprize, int i, Context context, final View.OnClickListener listener) {
        prePosition = 0;
        // A fresh list per popup, filled with the four pages inside bindData.
        ArrayList<ProBean> proBeans = new ArrayList<>();
        // Returns the configured layer without calling show, unlike getProShow. Touching outside
        // dismisses it, it slides in and out at the bottom, and the close icon dismisses it
        // without calling the listener.
        return AnyLayer.with(context).cancelableOnTouchOutside(true)
                // cancelableOnTouchOutside(true):当触摸到布局以外的区域是否允许关闭弹出层
                .contentView(R.layout.popwindow_getpro)
                // contentView:设置弹出层显示View
                .alignment(Alignment.Direction.VERTICAL, Alignment.Horizontal.CENTER, Alignment.Vertical.ALIGN_BOTTOM, true)
                .gravity(Gravity.BOTTOM)
                .backgroundColorInt(context.getResources().getColor(R.color.bg_dialog2))
                // backgroundColorInt:背景颜色
                .onClickToDismiss(R.id.iv_pro_close)
                .onClick(R.id.btn_pro_buy, new LayerManager.OnLayerClickListener() {
                    @Override
                    public void onClick(AnyLayer anyLayer, View v) {
                        // Debounce for the buy button: a click within 500 ms of the last accepted
                        // one is ignored. For example, clicks at 1000 and 1300 ms pass only the
                        // first, while a third at 1600 ms passes. currentTime is static, so every
                        // popup built here shares this window.
                        long time = System.currentTimeMillis();
                        if (time - currentTime < 500) {
                            return;
                        }
                        currentTime = time;
                        listener.onClick(v);
                    }
                })

                .onClick(R.id.tv_pro_restore, new LayerManager.OnLayerClickListener() {
                    @Override
                    public void onClick(AnyLayer anyLayer, View v) {
                        // Restore, terms and privacy clicks go straight to the listener without
                        // the debounce, each passing its own view.
                        listener.onClick(v);
                    }
                })
                .onClick(R.id.tv_terms_of_use, new LayerManager.OnLayerClickListener() {
                    @Override
                    public void onClick(AnyLayer anyLayer, View v) {
                        listener.onClick(v);
                    }
                })
                .onClick(R.id.tv_privacy, new LayerManager.OnLayerClickListener() {
                    @Override
                    public void onClick(AnyLayer anyLayer, View v) {
                        listener.onClick(v);
                    }
                })

                // onClick(@IdRes int id, OnLayerClickListener listener):给ID为id的View设置点击事件
                .contentAnim(new LayerManager.IAnim() {
                    @Override
                    public Animator inAnim(View target) {
                        return AnimHelper.createBottomInAnim(target);
                    }

                    @Override
                    public Animator outAnim(View target) {
                        return AnimHelper.createBottomOutAnim(target);
                    }
                })
                // contentAnim:设置书写内容动画，默认渐显/渐隐
                .bindData(new LayerManager.IDataBinder() {
                    @Override
                    public void bind(AnyLayer anyLayer) {
                        // Views are looked up from the layer when it binds its data, so they
                        // belong to this popup's own content view.
                        Banner vp = anyLayer.getView(R.id.vp_pro);
                        LinearLayout ll_point_group = anyLayer.getView(R.id.ll_point_group);
                        TextView tvPrice = anyLayer.getView(R.id.tv_pro_price);
                        TextView tvOrigin = anyLayer.getView(R.id.tv_origin_price);

                        // The strike-through flag makes the original price show as crossed out.
                        tvOrigin.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG);

                        // Both prices come from remote parameters and fall back to 19.9 and 56
                        // when unset.
                        tvPrice.setText("¥" + BFYConfig.getOtherParamsForKey("money", "19.9"));
                        tvOrigin.setText("¥" + BFYConfig.getOtherParamsForKey("original_price", "56"));
                        // Here prize is the method parameter, not the static field. The
                        // crossed-out original price is hidden when it equals mprize.
                        if (prize.equals(mprize)) {
                            tvOrigin.setVisibility(View.GONE);
                        }

                        // Four pages, each with a background, icon, title and description. The
                        // page listener below only handles positions 0 to 3 and the indicator adds
                        // one dot per entry, so both depend on this count.
                        ProBean proBean = new ProBean();
                        proBean.setBackgroud(R.mipmap.pro_top_one);
                        proBean.setSrc(R.mipmap.icon_pro_one);
                        proBean.setTitle("专属你的大吉名");
                        proBean.setContent("专业大师推荐优质高分\n大吉名");
                        proBeans.add(proBean);
                        ProBean proBean1 = new ProBean();
                        proBean1.setBackgroud(R.mipmap.pro_top_two);
                        proBean1.setSrc(R.mipmap.icon_pro_two);
                        proBean1.setTitle("多维度完整分析");
                        proBean1.setContent("五行八字、生肖喜忌、\n五格数理等全面分析");
                        proBeans.add(proBean1);
                        ProBean proBean2 = new ProBean();
                        proBean2.setBackgroud(R.mipmap.pro_top_three);
                        proBean2.setSrc(R.mipmap.icon_pro_three);
                        proBean2.setTitle("会员去广告");
                        proBean2.setContent("去除广告和促销信息");
                        proBeans.add(proBean2);
                        ProBean proBean3 = new ProBean();
                        proBean3.setBackgroud(R.mipmap.pro_top_four);
                        proBean3.setSrc(R.mipmap.icon_pro_four);
                        proBean3.setTitle("新功能优先体验");
                        proBean3.setContent("后续新功能优先体验快\n人一步");
                        proBeans.add(proBean3);

                        ProViewHolder titleViewHolder = new ProViewHolder();

                        // The offscreen page limit is set to the page count, four, before the
                        // banner is started with style 0.
                        vp.setPages(proBeans, titleViewHolder).setOffscreenPageLimit(proBeans.size()).setBannerStyle(0).
                                start();
                        //设置指示物View
                        vp.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                            @Override
                            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                            }

                            @Override
                            public void onPageSelected(int position) {
                                // Enables the dot for the selected page, disables the other three,
                                // then records the position in prePosition.
                                ll_point_group.getChildAt(position).setEnabled(true);
                                if (position == 0) {
                                    ll_point_group.getChildAt(1).setEnabled(false);
                                    ll_point_group.getChildAt(2).setEnabled(false);
                                    ll_point_group.getChildAt(3).setEnabled(false);
                                } else if (position == 1) {
                                    ll_point_group.getChildAt(0).setEnabled(false);
                                    ll_point_group.getChildAt(2).setEnabled(false);
                                    ll_point_group.getChildAt(3).setEnabled(false);
                                } else if (position == 2) {
                                    ll_point_group.getChildAt(0).setEnabled(false);
                                    ll_point_group.getChildAt(1).setEnabled(false);
                                    ll_point_group.getChildAt(3).setEnabled(false);
                                } else if (position == 3) {
                                    ll_point_group.getChildAt(0).setEnabled(false);
                                    ll_point_group.getChildAt(1).setEnabled(false);
                                    ll_point_group.getChildAt(2).setEnabled(false);
                                }
                                prePosition = position;

                            }

                            @Override
                            public void onPageScrollStateChanged(int state) {
                            }
                        });
                        // One dot per page, sized 15 by 15 px: the first starts enabled, the rest
                        // start disabled with a 30 px left margin, and all get a 10 px bottom
                        // margin.
                        for (int i = 0; i < proBeans.size(); i++) {
                            ImageView pointView = new ImageView(context);
                            pointView.setBackgroundResource(R.drawable.point_selector);
                            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(15, 15);

                            if (i == 0) {
                                pointView.setEnabled(true);
                            } else {
                                pointView.setEnabled(false);
                                layoutParams.leftMargin = 30;
                            }
                            layoutParams.bottomMargin = 10;
                            pointView.setLayoutParams(layoutParams);
                            ll_point_group.addView(pointView);

                        }

                    }
                });
    }

    /**
     * Time in milliseconds of the last accepted buy click. It starts at 0, so the first click
     * always passes the 500 ms check.
     */
    private static long currentTime;

    public static AnyLayer getProShow(Context context) {
        // Inflated with a null parent, so the layout's root layout parameters are not applied from
        // a container here.
        View inflate = LayoutInflater.from(context).inflate(R.layout.popwindow_topro, null);
        // Touching outside does not dismiss this popup; the close icon and syt_start both dismiss
        // it. It is shown before being returned, so callers get a layer that is already visible.
        AnyLayer anyLayer = AnyLayer.with(context).cancelableOnTouchOutside(false)
                .contentView(inflate)
                .backgroundColorInt(ContextCompat.getColor(context, R.color.update_bg))
                .onClick(R.id.iv_pro_close, new LayerManager.OnLayerClickListener() {
                    @Override
                    public void onClick(AnyLayer anyLayer, View v) {
                        anyLayer.dismiss();
                    }
                }).onClickToDismiss(R.id.syt_start);
        anyLayer.show();
        return anyLayer;
    }

}
