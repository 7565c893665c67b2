/*
 * Shows suggested given names in two tabs, backed by a SQLite table. One tab reads rows whose
 * count column equals the saved "count" preference, the other rows whose count is 2; both are
 * filtered by a five-element column chosen from the saved birth time, and by the saved sex.
 * Background loader threads drop names whose characters are missing from the dictionary, shuffle
 * them and score them against the surname in batches of 300. Names scoring above 80 are set aside,
 * and the rest fill pages of about 99 cards. Reaching the 99th card drops the old page and builds
 * the next one. Non-pro users in ad mode see a prefix of each page and an unlock card that a
 * reward video extends; a purchase or restore sets the "pro" preference and reloads both tabs in
 * full.
 */
package com.lb.naming.activity;

import android.Manifest;
import android.animation.Animator;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bafenyi.zh.bafenyilib.BFYMethod;
import com.bafenyi.zh.bafenyilib.config.BFYConfig;
import com.bafenyi.zh.bafenyilib.util.Enum.UrlType;
import com.bafenyi.zh.bafenyipaylib.PayListener;
import com.bafenyi.zh.bafenyipaylib.PayUtil;
import com.bfy.adlibrary.BFYAdMethod;
import com.bfy.adlibrary.impl.RewardVideoAdCallBack;
import com.blankj.utilcode.util.ToastUtils;
import com.lb.naming.OnRecyclerAdAndProClick;
import com.lb.naming.R;
import com.lb.naming.adapter.CollectAdapter;
import com.lb.naming.application.App;
import com.lb.naming.base.BaseActivity;
import com.lb.naming.bean.MingZi;
import com.lb.naming.bean.Zi;
import com.lb.naming.test.CardAdapter2;
import com.lb.naming.test.CardAdapter3;
import com.lb.naming.test.NewCardAdapter;
import com.lb.naming.util.AnimUtil;
import com.lb.naming.util.CommonUtil;
import com.lb.naming.util.DBManager;
import com.lb.naming.util.DictionaryUtil;
import com.lb.naming.util.LunarManager;
import com.lb.naming.util.PreferenceUtil;
import com.lb.naming.view.DialogHelper;
import com.lb.naming.view.WaitDialog;
import com.yarolegovich.discretescrollview.DiscreteScrollView;
import com.yarolegovich.discretescrollview.transform.Pivot;
import com.yarolegovich.discretescrollview.transform.ScaleTransformer;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import me.imid.swipebacklayout.lib.SwipeBackLayout;

import per.goweii.anylayer.Alignment;
import per.goweii.anylayer.AnimHelper;
import per.goweii.anylayer.AnyLayer;
import per.goweii.anylayer.LayerManager;

/**
 * The single-tab state (subList, reflushList, dajiList, dajiM, newSubList, fns, db) and the
 * double-tab state (the same names with a 2 suffix, and db2) run in parallel. Both loader threads
 * and the UI thread touch them, and the field single picks which set a reward extends.
 */
public class NameListActivity extends BaseActivity {
    /**
     * Card carousel for the single tab. iv_tolist toggles between it and rv_namelist, which show
     * the same page.
     */
    @BindView(R.id.dsv_namelist)
    DiscreteScrollView dsv_namelist;
    @BindView(R.id.iv_tolist)
    ImageView iv_tolist;
    /**
     * Vertical list view of the single tab. Its CardAdapter3 reads subList directly, with no
     * unlock card.
     */
    @BindView(R.id.rv_namelist)
    RecyclerView rv_namelist;
    /**
     * Loading cover, hidden only when initDSV2 builds the double tab.
     */
    @BindView(R.id.rl_loading)
    RelativeLayout rl_loading;
    /**
     * Shown when the single tab's first page holds no names.
     */
    @BindView(R.id.rl_list_none)
    RelativeLayout rl_list_none;
    @BindView(R.id.rl_list_none2)
    RelativeLayout rl_list_none2;
    /**
     * Opens the reward-or-purchase choice dialog. It is visible only to non-pro users in ad mode,
     * and setViewAfter hides it again.
     */
    @BindView(R.id.syt_getpro_daji)
    RelativeLayout syt_getpro_daji;
    /**
     * Card adapter for the single tab; it reads newSubList in ad mode and subList otherwise. It
     * stays null until the first page is built, and that is how setNameList tells the first page
     * from later ones.
     */
    CardAdapter2 adapter;
    /**
     * Card adapter for the double tab. Like adapter, it is null until the first page, which lets
     * setNameList2 choose between building views and updating them.
     */
    NewCardAdapter adapter2;
    /**
     * One layer handle shared by the loading layer, the guide and the purchase layer, each of
     * which replaces it. The scroll listeners refuse to page while whatever it holds is showing.
     */
    AnyLayer al;
    /**
     * Calendar data for the saved birth time, set in resetAll before the loader threads start. The
     * loaders read its XiYong value, and the adapters and detail screens read its date fields.
     */
    LunarManager.LunarCalendar lunar;
    /**
     * Each loader opens its own handle. db is closed by getData, or by setNameList on a reload;
     * db2 likewise by getData2 or setNameList2.
     */
    SQLiteDatabase db, db2;
    //双向
    @BindView(R.id.dsv_namelist_dou)
    DiscreteScrollView dsv_namelist_dou;
    @BindView(R.id.iv_list_single)
    ImageView iv_list_single;
    @BindView(R.id.tv_list_single)
    TextView tv_list_single;
    @BindView(R.id.iv_list_dou)
    ImageView iv_list_dou;
    @BindView(R.id.tv_list_dou)
    TextView tv_list_dou;
    @BindView(R.id.rl_single)
    RelativeLayout rl_single;
    @BindView(R.id.rl_double)
    RelativeLayout rl_double;
    //单向名
    CardAdapter3 listadapter;
    /**
     * Unscored, shuffled single-tab names not yet moved into reflushList. It is null until getBaZi
     * assigns it, and resetAll treats null as "not loaded".
     */
    List<MingZi> singleNameSource;
    //双向名
    List<MingZi> doubleNameSource;

    /**
     * Dictionary entries for the saved surname, one or two of them. They are passed to countScore
     * and to the detail screen.
     */
    List<Zi> fns = new ArrayList<>();
    /**
     * Names from the first 300 source rows that scored above 80 before the shuffle. setNameList
     * puts the first of them into a page and then empties the list, so at most one of them is
     * shown per load.
     */
    List<MingZi> dajiM = new ArrayList<>();
    //显示在界面的名字
    List<MingZi> subList = new ArrayList<>();
    //当前打分结果达到80分以上的名字汇总
    List<MingZi> dajiList = new ArrayList<>();
    //当前为评分的名字
    List<MingZi> reflushList = new ArrayList<>();
    /**
     * Pixel sizes for 80 dp and 10 dp, recomputed in every onStart.
     */
    int msize = 0; //间距
    int mpaddingSize = 0;
    /**
     * Set, together with isReq, when phone-state permission arrives under request code 2, just
     * before payForPro.
     */
    boolean toPay = false;
    /**
     * Read from preferences when the activity object is built, and again in initView. showGoPro
     * and result 102 set it to true for this session.
     */
    boolean isPro = PreferenceUtil.getBoolean("pro", false);
    boolean isReq = false;
    /**
     * Display prices passed to App.getPro. The amount payForPro charges comes from the "money"
     * value of BFYConfig instead.
     */
    private String price = "18";
    private String originalPrice = "36.00";

    /**
     * Double-tab counterparts of fns, subList, dajiList and reflushList, with the same roles.
     */
    List<Zi> fns2 = new ArrayList<>();
    List<MingZi> subList2 = new ArrayList<>();
    List<MingZi> dajiList2 = new ArrayList<>();
    List<MingZi> reflushList2 = new ArrayList<>();


    /**
     * Blocks a second detail launch from a double tap. An item click sets it, and onResume clears
     * it when the user comes back.
     */
    private boolean isButtonClick = false;

    @Override
    protected void onResume() {
        super.onResume();
        isButtonClick = false;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_namelist;
    }

    /**
     * Sets the pro button for the pro and ad state, rereads the pro flag, and clears stale pages
     * when the "newpro" flag is set. It then starts loading through resetAll. The wait dialog is
     * created after resetAll, but only showDialog reads it, from later user actions.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        mAdShow = 0;
        if (isPro) {
            syt_getpro_daji.setVisibility(View.GONE);
        } else {
            if (CommonUtil.isShowAd()) {
                syt_getpro_daji.setVisibility(View.VISIBLE);
            } else {
                syt_getpro_daji.setVisibility(View.GONE);
            }
        }
        // The pro-only layout follows this fresh read, not the value the field initializer saw.
        isPro = PreferenceUtil.getBoolean("pro", false);
        if (isPro) {
            setViewAfter();
        }
        // On a fresh activity singleNameSource is still null here, so the clearing is skipped and
        // only the flag is reset.
        if (PreferenceUtil.getBoolean("newpro", false)) {
            if (subList != null && singleNameSource != null) {
                subList.clear();
                singleNameSource.clear();
            }
            PreferenceUtil.put("newpro", false);
        }

        resetAll();
        mWaitDialog = DialogHelper.getWaitDialog(this, "loading...");
        getSwipeBackLayout().addSwipeListener(new SwipeBackLayout.SwipeListener() {
            @Override public void onScrollStateChange(int state, float scrollPercent) {
                // STATE_SETTLING is reported when a swipe-back goes past its threshold. The result
                // 101 tells the caller that the user became pro here.
                if (SwipeBackLayout.STATE_SETTLING == state) {
                    if (isGoPro) {
                        setResult(101);
                        finish();
                    } else {
                        finish();
                    }
                }
            }

            @Override public void onEdgeTouch(int oritentationEdgeFlag) {

            }

            @Override public void onScrollOverThreshold() {

            }
        });
    }

    private void initRotate() {

    }

    public void TXMD(String text) {

    }

    @Override
    protected void onStart() {
        super.onStart();
        msize = CommonUtil.dpToPx(getResources(), 80);
        mpaddingSize = CommonUtil.dpToPx(getResources(), 10);
    }

    /**
     * Result 101 makes both adapters re-read collect state through updateCollect and redraw.
     * Result 102 runs the same reload as showGoPro, without its dialog: pro is turned on, all
     * lists are emptied so resetAll starts both loaders, the pro button is hidden, and isGoPro is
     * set so leaving reports 101.
     */
    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (101 == resultCode) {
            if (adapter != null) {
                adapter.updateCollect();
                adapter.notifyDataSetChanged();
            }
            if (adapter2 != null) {
                adapter2.updateCollect();
                adapter2.notifyDataSetChanged();
            }
        } else if (102 == resultCode) {
            isPro = true;
            subList.clear();
            subList2.clear();
            singleNameSource.clear();
            doubleNameSource.clear();
            resetAll();
            setViewAfter();
            isGoPro = true;
        }
    }

    /**
     * Starts a loader thread for each tab whose source is missing, or is empty with no page shown;
     * a tab still holding names is left as it is. The birth preference must hold at least four
     * dot-separated integers, passed in order to solar2lunar, or parseInt or the array index
     * throws before any thread starts. Only the single branch shows the loading layer.
     */
    private void resetAll() {
        Log.e("111", "121651321");
        if (singleNameSource == null || (singleNameSource.size() == 0 && subList.size() == 0)) {
            showmDialog();
            Log.i("zzz", "getbaizi:" + System.currentTimeMillis());
            String times = PreferenceUtil.getString("birth", "1992.08.27.07");
            String[] time = times.split("\\.");
            int[] timei = new int[4];
            for (int i = 0; i < 4; i++) {
                timei[i] = Integer.parseInt(time[i]);
            }
            lunar = new LunarManager().solar2lunar(timei[0], timei[1], timei[2], timei[3]);
            Log.i("PRO高级版1", "获取八字:" + System.currentTimeMillis());
            // getBaZi reads the database and scores names, so it runs off the UI thread. It ends
            // in setNameList, which posts the view work back to the UI thread.
            new Thread() {
                @Override public void run() {
                    getBaZi();
                }
            }.start();
        }
        // The double tab is checked on its own, so one tab can reload while the other keeps its
        // names; both branches compute the same lunar value.
        if (doubleNameSource == null || (doubleNameSource.size() == 0 && subList2.size() == 0)) {
            Log.i("zzz", "getbaizi:" + System.currentTimeMillis());
            String times = PreferenceUtil.getString("birth", "1992.08.27.07");
            String[] time = times.split("\\.");
            int[] timei = new int[4];
            for (int i = 0; i < 4; i++) {
                timei[i] = Integer.parseInt(time[i]);
            }
            lunar = new LunarManager().solar2lunar(timei[0], timei[1], timei[2], timei[3]);
            Log.i("PRO高级版1", "获取八字:" + System.currentTimeMillis());
            new Thread() {
                @Override public void run() {
                    getBaZi2();
                }
            }.start();
        }
    }

    /**
     * Builds the single tab's views from the first page and closes db, which getBaZi left open.
     * setNameList calls it on the UI thread while adapter is still null.
     */
    public void getData() {
        initDSV();
        db.close();
    }

    public void getData2() {
        initDSV2();
        db2.close();
    }

    /**
     * Posts the dismissal to the UI thread, so loader threads may call it. It dismisses whatever
     * al holds, which may be the purchase layer rather than the loading layer.
     */
    private void hidemDialog() {
        runOnUiThread(new Runnable() {
            @Override public void run() {
                if (al != null && al.isShow()) {
                    al.dismiss();
                }
            }
        });
    }

    /**
     * Builds a new loading layer only when al holds nothing that is showing. The back key and
     * outside taps cannot close it, so it stays up until hidemDialog.
     */
    private void showmDialog() {
        if (al == null || !al.isShow()) {
            View rootView = LayoutInflater.from(this).inflate(R.layout.popwindow_loading, null);
            al = AnyLayer.with(this).cancelableOnClickKeyBack(false).cancelableOnTouchOutside(false)
                    .contentView(rootView)
                    .alignment(Alignment.Direction.VERTICAL, Alignment.Horizontal.CENTER, Alignment.Vertical.CENTER, true)
                    .backgroundColorInt(0x66000000).contentAnim(new LayerManager.IAnim() {
                        @Override public Animator inAnim(View target) {
                            return AnimHelper.createAlphaInAnim(target);
                        }

                        @Override public Animator outAnim(View target) {
                            return AnimHelper.createAlphaOutAnim(target);
                        }
                    });
            al.show();
        }
    }

    /**
     * Two-step guide. A tap on the first step swaps in the second step with its animation, and a
     * tap on the second dismisses the guide through hidemDialog, which works because the guide is
     * stored in al.
     */
    private void showmGuide() {
        View rootView = LayoutInflater.from(this).inflate(R.layout.pop_guide, null);
        ImageView iv_hand1 = rootView.findViewById(R.id.iv_hand1);
        iv_hand1.startAnimation(AnimUtil.shakeAnimation(10));
        al = AnyLayer.with(this).cancelableOnTouchOutside(false).contentView(rootView)
                .alignment(Alignment.Direction.VERTICAL, Alignment.Horizontal.CENTER, Alignment.Vertical.CENTER, true)
                .backgroundColorInt(0x66000000).onClick(new LayerManager.OnLayerClickListener() {
                    @Override public void onClick(AnyLayer anyLayer, View v) {
                        switch (v.getId()) {
                            case R.id.rl_swipe_1:
                                rootView.findViewById(R.id.rl_swipe_1).setVisibility(View.GONE);
                                rootView.findViewById(R.id.rl_swipe_2).setVisibility(View.VISIBLE);
                                rootView.findViewById(R.id.iv_hand2).startAnimation(AnimUtil.scalePictureFormCode(NameListActivity.this));
                                break;
                            case R.id.rl_swipe_2:
                                hidemDialog();
                                break;
                        }
                    }
                }, R.id.rl_swipe_1, R.id.rl_swipe_2).contentAnim(new LayerManager.IAnim() {

                    @Override public Animator inAnim(View target) {
                        return AnimHelper.createAlphaInAnim(target);
                    }

                    @Override public Animator outAnim(View target) {
                        return AnimHelper.createAlphaOutAnim(target);
                    }
                });
        al.show();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    /**
     * Builds the double tab's card adapter in one of three modes. Pro shows subList2 in full;
     * non-pro with ads shows newSubList2, a prefix of subList2 ending in an unlock card; non-pro
     * without ads shows subList2 with card callbacks that do nothing. It then wires scrolling and
     * card scaling, hides the loading cover, and shows the empty view when subList2 has no names.
     */
    private void initDSV2() {
        if (dsv_namelist_dou != null) {
            if (isPro) {
                adapter2 = new NewCardAdapter(this, subList2, fns2, isPro, listener2,
                        lunar.getYear() + "年" + lunar.getMonth() + "月" + lunar.getDay() + "日" + lunar.getTime() + "点",
                        new OnRecyclerAdAndProClick() {
                            @Override public void onRecyclerAdClick() {

                            }

                            @Override public void onRecyclerProClick() {

                            }
                        });
            } else {
                if (CommonUtil.isShowAd()) {
                    // newSubList2 is seeded only when it is empty, so a rebuilt adapter keeps what
                    // the user already unlocked. Example: a subList2 of 99 gives indices 0 to 19
                    // plus the placeholder, 21 items; a subList2 of 15 gives all 15 and no
                    // placeholder, so nothing is locked.
                    if (newSubList2.size() == 0) {
                        if (subList2.size() > 20) {
                            for (int i = 0; i < 20; i++) {
                                newSubList2.add(subList2.get(i));
                            }
                            // This placeholder entry is the unlock card; the code adds it only as
                            // the last item of the prefix list.
                            MingZi mz = new MingZi(0, "ad", -1, 0,
                                    new int[2]);
                            newSubList2.add(mz);
                        } else {
                            for (int i = 0; i < subList2.size(); i++) {
                                newSubList2.add(subList2.get(i));
                            }
                        }
                    }
                    adapter2 = new NewCardAdapter(this, newSubList2, fns2, isPro, listener2,
                            lunar.getYear() + "年" + lunar.getMonth() + "月" + lunar.getDay() + "日" + lunar.getTime() + "点",
                            new OnRecyclerAdAndProClick() {
                                // mAdShow 1 makes the reward extend the list instead of opening
                                // DajiNameActivity. The wait dialog and a 6-second timer start
                                // before the video is requested. onShowRewardVideo cancels the
                                // timer, so onFinish runs only when no video has shown within 6
                                // seconds.
                                @Override public void onRecyclerAdClick() {
                                    mAdShow = 1;
                                    showDialog();
                                    countDownTimer = new CountDownTimer(6000, 1000) {
                                        @Override public void onTick(long l) {
                                            Log.e("1910", "l: " + l/1000);

                                        }

                                        @Override public void onFinish() {
                                            hideDialog();
                                            // mAdError is reset on both paths. When it is 1, the
                                            // list is extended as if the video had been watched;
                                            // otherwise a load-failure toast is shown.
                                            if (mAdError == 1) {
                                                mAdError = 0;
                                                // single holds the tab visible now, so this callback
                                                // of the double adapter extends the single list when
                                                // the single tab is selected.
                                                if (single == 0) {
                                                    // Extension rule: remove the trailing unlock card,
                                                    // then copy names from subList starting at the
                                                    // list's own size, so newSubList stays a prefix of
                                                    // subList. From 21 to 40 items it grows to 40 names,
                                                    // beyond that by 10, each time followed by a new
                                                    // unlock card. When too few names remain, all of the
                                                    // rest are added with no card. With 99 names: 21
                                                    // items become 40 names plus a card (41), then 50
                                                    // plus a card, and so on up to 91, which becomes all
                                                    // 99 names.
                                                    if (newSubList.size() > 20 && newSubList.size() < 41) {
                                                        newSubList.remove(newSubList.size() - 1);
                                                        if (subList.size() - newSubList.size() > 20) {
                                                            for (int i = newSubList.size(); i < 40; i++) {
                                                                newSubList.add(subList.get(i));
                                                            }
                                                            MingZi mz = new MingZi(0, "ad", -1, 0,
                                                                    new int[2]);
                                                            newSubList.add(mz);
                                                        } else {
                                                            for (int i = newSubList.size(); i < subList.size(); i++) {
                                                                newSubList.add(subList.get(i));
                                                            }
                                                        }
                                                    } else {
                                                        newSubList.remove(newSubList.size() - 1);
                                                        int size = newSubList.size();
                                                        if (subList.size() - newSubList.size() > 10) {
                                                            for (int i = newSubList.size(); i <
                                                                    size + 10; i++) {
                                                                newSubList.add(subList.get(i));
                                                            }
                                                            MingZi mz = new MingZi(0, "ad", -1, 0,
                                                                    new int[2]);
                                                            newSubList.add(mz);
                                                        } else {
                                                            for (int i = newSubList.size(); i < subList.size(); i++) {
                                                                newSubList.add(subList.get(i));
                                                            }
                                                        }
                                                    }
                                                    adapter.updateMzs(newSubList);
                                                } else {
                                                    if (newSubList2.size() > 20 && newSubList2.size() < 41) {
                                                        newSubList2.remove(newSubList2.size() - 1);
                                                        if (subList2.size() - newSubList2.size() > 20) {
                                                            for (int i = newSubList2.size(); i < 40; i++) {
                                                                newSubList2.add(subList2.get(i));
                                                            }
                                                            MingZi mz = new MingZi(0, "ad", -1, 0,
                                                                    new int[2]);
                                                            newSubList2.add(mz);
                                                        } else {
                                                            for (int i = newSubList2.size(); i < subList2.size(); i++) {
                                                                newSubList2.add(subList2.get(i));
                                                            }
                                                        }
                                                    } else {
                                                        newSubList2.remove(newSubList2.size() - 1);
                                                        int size = newSubList2.size();
                                                        if (subList2.size() - newSubList2.size()
                                                                > 10) {
                                                            for (int i = newSubList2.size(); i <
                                                                    size + 10; i++) {
                                                                newSubList2.add(subList2.get(i));
                                                            }
                                                            MingZi mz = new MingZi(0, "ad", -1, 0,
                                                                    new int[2]);
                                                            newSubList2.add(mz);
                                                        } else {
                                                            for (int i = newSubList2.size(); i < subList2.size(); i++) {
                                                                newSubList2.add(subList2.get(i));
                                                            }
                                                        }
                                                    }
                                                    adapter2.updateMzs(newSubList2);
                                                }
                                            } else {
                                                Toast.makeText(NameListActivity.this, "加载失败，请重试！", Toast.LENGTH_SHORT).show();
                                                mAdError = 0;
                                            }
                                        }
                                    };
                                    countDownTimer.start();
                                    BFYAdMethod.showRewardVideoAd(NameListActivity.this, true, BFYConfig.getAdServer(), BFYConfig.getOtherParamsForKey("adJson", ""), new RewardVideoAdCallBack() {
                                        @Override
                                        public void onErrorRewardVideo(boolean b, String s, int i, boolean b1) {

                                        }

                                        // A true flag adds one to the "home_pro" preference. Then,
                                        // 300 ms later, it either opens DajiNameActivity (mAdShow
                                        // 0) or extends the visible tab's list by the extension
                                        // rule.
                                        @Override public void onCloseRewardVideo(boolean b) {
                                            if (b) {
                                                PreferenceUtil.put("home_pro",PreferenceUtil.getInt("home_pro",0)+1);
                                                new Handler().postDelayed(new Runnable() {
                                                    @Override public void run() {
                                                        if (mAdShow == 0) {
                                                            Intent intent = new Intent(NameListActivity.this, DajiNameActivity.class);
                                                            startActivityForResult(intent, 0);
                                                        } else {
                                                            if (single == 0) {
                                                                if (newSubList.size() > 20 && newSubList.size() < 41) {
                                                                    newSubList.remove(newSubList.size() - 1);
                                                                    if (subList.size() - newSubList.size() > 20) {
                                                                        for (int i = newSubList.size(); i < 40; i++) {
                                                                            newSubList.add(subList.get(i));
                                                                        }
                                                                        MingZi mz = new MingZi(0, "ad", -1, 0,
                                                                                new int[2]);
                                                                        newSubList.add(mz);
                                                                    } else {
                                                                        for (int i = newSubList.size(); i < subList.size(); i++) {
                                                                            newSubList.add(subList.get(i));
                                                                        }
                                                                    }
                                                                } else {
                                                                    newSubList.remove(newSubList.size() - 1);
                                                                    int size = newSubList.size();
                                                                    if (subList.size() - newSubList.size() > 10) {
                                                                        for (int i = newSubList.size(); i <
                                                                                size + 10; i++) {
                                                                            newSubList.add(subList.get(i));
                                                                        }
                                                                        MingZi mz = new MingZi(0, "ad", -1, 0,
                                                                                new int[2]);
                                                                        newSubList.add(mz);
                                                                    } else {
                                                                        for (int i = newSubList.size(); i < subList.size(); i++) {
                                                                            newSubList.add(subList.get(i));
                                                                        }
                                                                    }
                                                                }
                                                                adapter.updateMzs(newSubList);
                                                            } else {
                                                                if (newSubList2.size() > 20 && newSubList2.size() < 41) {
                                                                    newSubList2.remove(newSubList2.size() - 1);
                                                                    if (subList2.size() - newSubList2.size() > 20) {
                                                                        for (int i = newSubList2.size(); i < 40; i++) {
                                                                            newSubList2.add(subList2.get(i));
                                                                        }
                                                                        MingZi mz = new MingZi(0, "ad", -1, 0,
                                                                                new int[2]);
                                                                        newSubList2.add(mz);
                                                                    } else {
                                                                        for (int i = newSubList2.size(); i < subList2.size(); i++) {
                                                                            newSubList2.add(subList2.get(i));
                                                                        }
                                                                    }
                                                                } else {
                                                                    newSubList2.remove(newSubList2.size() - 1);
                                                                    int size = newSubList2.size();
                                                                    if (subList2.size()
                                                                            - newSubList2.size() > 10) {
                                                                        for (int i = newSubList2.size(); i <
                                                                                size + 10; i++) {
                                                                            newSubList2.add(subList2.get(i));
                                                                        }
                                                                        MingZi mz = new MingZi(0, "ad", -1, 0,
                                                                                new int[2]);
                                                                        newSubList2.add(mz);
                                                                    } else {
                                                                        for (int i = newSubList2.size(); i < subList2.size(); i++) {
                                                                            newSubList2.add(subList2.get(i));
                                                                        }
                                                                    }
                                                                }
                                                                adapter2.updateMzs(newSubList2);
                                                            }
                                                        }
                                                    }
                                                }, 300);
                                            } else {
                                                ToastUtils.showShort("未看完，不能获得奖励！");
                                            }
                                        }

                                        @Override public void onGetReward(boolean b, int i, String s, int i1, String s1) {

                                        }

                                        // Once a video is on screen, the wait dialog is hidden and
                                        // the fallback timer is cancelled on the UI thread, so the
                                        // timer's failure toast does not fire.
                                        @Override
                                        public void onShowRewardVideo(boolean isShow) {
                                            runOnUiThread(new Runnable() {
                                                @Override public void run() {
                                                    hideDialog();
                                                    countDownTimer.cancel();
                                                }
                                            });

                                        }
                                    });
                                }

                                // Opens the purchase layer from an unlock card, unless a layer is
                                // already up; clickWay 1 records this origin. The buy button pays
                                // through payForPro. Restore sets the pro preference and reloads
                                // through showGoPro on success, and the two text links open the
                                // privacy and agreement pages.
                                @Override public void onRecyclerProClick() {
                                    if (!isPro) {
                                        clickWay = 1;
                                        if (al != null && al.isShow()) return;
                                        al = App.getPro(price, originalPrice, 0,NameListActivity.this, new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                switch (view.getId()) {
                                                    case R.id.btn_pro_buy:
                                                        checkToPay();
                                                        break;
                                                    case R.id.tv_privacy://隐私政策
                                                        BFYMethod.openUrl(NameListActivity.this, UrlType.UrlTypePrivacy);
                                                        break;
                                                    case R.id.tv_pro_restore:
                                                        PayUtil.restorePay(NameListActivity.this, new PayListener.GetPayResult() {
                                                            @Override
                                                            public void onSuccess() {
                                                                PreferenceUtil.put("pro", true);
                                                                hidemDialog();
                                                                showGoPro();
                                                            }
                                                        });
                                                        break;
                                                    case R.id.tv_terms_of_use://用户协议
                                                        BFYMethod.openUrl(NameListActivity.this, UrlType.UrlTypeUserAgreement);
                                                        break;
                                                }
                                            }
                                        });
                                        al.show();
                                    }
                                }
                            });
                } else {
                    adapter2 = new NewCardAdapter(this, subList2, fns2, isPro, listener2,
                            lunar.getYear() + "年" + lunar.getMonth() + "月" + lunar.getDay() + "日" + lunar.getTime() + "点",
                            new OnRecyclerAdAndProClick() {
                                @Override public void onRecyclerAdClick() {

                                }

                                @Override public void onRecyclerProClick() {

                                }
                            });
                }
            }
            // The scale transformer shrinks side cards to 0.8 of their size around their centre,
            // while the current card stays at full size.
            dsv_namelist_dou.setAdapter(adapter2);
            dsv_namelist_dou.addOnScrollListener(scrollListener2);
            dsv_namelist_dou.setItemTransformer(new ScaleTransformer.Builder().setMaxScale(1f).setMinScale(0.8f)
                    .setPivotX(Pivot.X.CENTER).setPivotY(Pivot.Y.CENTER).build());
        }
        // rl_loading is hidden only here, in the double tab's build, and not in initDSV.
        if (rl_loading != null) {
            rl_loading.setVisibility(View.GONE);
        }
        if (rl_list_none2 != null) {
            if (subList2.size() == 0) {
                rl_list_none2.setVisibility(View.VISIBLE);
            } else {
                rl_list_none2.setVisibility(View.GONE);
            }
        }
        Log.e("1911", "====finish====");
    }

    /**
     * Single-tab counterpart of initDSV2. It also builds the list adapter over subList and
     * attaches the same scrollListener to both the list and the cards. The empty view is set
     * before the adapters here, and rl_loading is not touched.
     */
    private void initDSV() {
        if (rl_list_none != null) {
            if (subList.size() == 0) {
                rl_list_none.setVisibility(View.VISIBLE);
            } else {
                rl_list_none.setVisibility(View.GONE);
            }
        }
        if (dsv_namelist != null) {
            if (isPro) {
                adapter = new CardAdapter2(this, subList, fns, isPro, listener,
                        lunar.getYear() + "年" + lunar.getMonth() + "月" + lunar.getDay() + "日" + lunar.getTime() + "点",
                        new OnRecyclerAdAndProClick() {
                            @Override public void onRecyclerAdClick() {

                            }

                            @Override public void onRecyclerProClick() {

                            }
                        });
            } else {
                if (CommonUtil.isShowAd()) {
                    // Same seeding as the double tab: the first 20 names plus an unlock card when
                    // the page holds more than 20, done only while newSubList is empty.
                    if (newSubList.size() == 0) {
                        if (subList.size() > 20) {
                            for (int i = 0; i < 20; i++) {
                                newSubList.add(subList.get(i));
                            }
                            MingZi mz = new MingZi(0, "ad", -1, 0,
                                    new int[2]);
                            newSubList.add(mz);
                        } else {
                            for (int i = 0; i < subList.size(); i++) {
                                newSubList.add(subList.get(i));
                            }
                        }
                    }
                    adapter = new CardAdapter2(this, newSubList, fns, isPro, listener,
                            lunar.getYear() + "年" + lunar.getMonth() + "月" + lunar.getDay() + "日" + lunar.getTime() + "点",
                            new OnRecyclerAdAndProClick() {
                                // Same reward flow as the double tab's unlock card. After a
                                // reward, the tab picked by single is extended, whichever adapter
                                // the card belongs to.
                                @Override public void onRecyclerAdClick() {
                                    mAdShow = 1;
                                    showDialog();
                                    countDownTimer = new CountDownTimer(6000, 1000) {
                                        @Override public void onTick(long l) {

                                            Log.e("1910", "l: " + l/1000);
                                        }

                                        @Override public void onFinish() {
                                            hideDialog();
                                            if (mAdError == 1) {
                                                mAdError = 0;
                                                if (single == 0) {
                                                    if (newSubList.size() > 20 && newSubList.size() < 41) {
                                                        newSubList.remove(newSubList.size() - 1);
                                                        if (subList.size() - newSubList.size() > 20) {
                                                            for (int i = newSubList.size(); i < 40; i++) {
                                                                newSubList.add(subList.get(i));
                                                            }
                                                            MingZi mz = new MingZi(0, "ad", -1, 0,
                                                                    new int[2]);
                                                            newSubList.add(mz);
                                                        } else {
                                                            for (int i = newSubList.size(); i < subList.size(); i++) {
                                                                newSubList.add(subList.get(i));
                                                            }
                                                        }
                                                    } else {
                                                        newSubList.remove(newSubList.size() - 1);
                                                        int size = newSubList.size();
                                                        if (subList.size() - newSubList.size() > 10) {
                                                            for (int i = newSubList.size(); i <
                                                                    size + 10; i++) {
                                                                newSubList.add(subList.get(i));
                                                            }
                                                            MingZi mz = new MingZi(0, "ad", -1, 0,
                                                                    new int[2]);
                                                            newSubList.add(mz);
                                                        } else {
                                                            for (int i = newSubList.size(); i < subList.size(); i++) {
                                                                newSubList.add(subList.get(i));
                                                            }
                                                        }
                                                    }
                                                    adapter.updateMzs(newSubList);
                                                } else {
                                                    if (newSubList2.size() > 20 && newSubList2.size() < 41) {
                                                        newSubList2.remove(newSubList2.size() - 1);
                                                        if (subList2.size() - newSubList2.size() > 20) {
                                                            for (int i = newSubList2.size(); i < 40; i++) {
                                                                newSubList2.add(subList2.get(i));
                                                            }
                                                            MingZi mz = new MingZi(0, "ad", -1, 0,
                                                                    new int[2]);
                                                            newSubList2.add(mz);
                                                        } else {
                                                            for (int i = newSubList2.size(); i < subList2.size(); i++) {
                                                                newSubList2.add(subList2.get(i));
                                                            }
                                                        }
                                                    } else {
                                                        newSubList2.remove(newSubList2.size() - 1);
                                                        int size = newSubList2.size();
                                                        if (subList2.size() - newSubList2.size()
                                                                > 10) {
                                                            for (int i = newSubList2.size(); i <
                                                                    size + 10; i++) {
                                                                newSubList2.add(subList2.get(i));
                                                            }
                                                            MingZi mz = new MingZi(0, "ad", -1, 0,
                                                                    new int[2]);
                                                            newSubList2.add(mz);
                                                        } else {
                                                            for (int i = newSubList2.size(); i < subList2.size(); i++) {
                                                                newSubList2.add(subList2.get(i));
                                                            }
                                                        }
                                                    }
                                                    adapter2.updateMzs(newSubList2);
                                                }
                                            } else {
                                                Toast.makeText(NameListActivity.this, "加载失败，请重试！", Toast.LENGTH_SHORT).show();
                                                mAdError = 0;
                                            }
                                        }
                                    };
                                    countDownTimer.start();
                                    BFYAdMethod.showRewardVideoAd(NameListActivity.this, true, BFYConfig.getAdServer(), BFYConfig.getOtherParamsForKey("adJson", ""), new RewardVideoAdCallBack() {
                                        @Override
                                        public void onErrorRewardVideo(boolean b, String s, int i, boolean b1) {

                                        }

                                        @Override public void onCloseRewardVideo(boolean b) {
                                            if (b) {
                                                PreferenceUtil.put("home_pro",PreferenceUtil.getInt("home_pro",0)+1);
                                                new Handler().postDelayed(new Runnable() {
                                                    @Override public void run() {
                                                        if (mAdShow == 0) {
                                                            Intent intent = new Intent(NameListActivity.this, DajiNameActivity.class);
                                                            startActivityForResult(intent, 0);
                                                        } else {
                                                            if (single == 0) {
                                                                if (newSubList.size() > 20 && newSubList.size() < 41) {
                                                                    newSubList.remove(newSubList.size() - 1);
                                                                    if (subList.size() - newSubList.size() > 20) {
                                                                        for (int i = newSubList.size(); i < 40; i++) {
                                                                            newSubList.add(subList.get(i));
                                                                        }
                                                                        MingZi mz = new MingZi(0, "ad", -1, 0,
                                                                                new int[2]);
                                                                        newSubList.add(mz);
                                                                    } else {
                                                                        for (int i = newSubList.size(); i < subList.size(); i++) {
                                                                            newSubList.add(subList.get(i));
                                                                        }
                                                                    }
                                                                } else {
                                                                    newSubList.remove(newSubList.size() - 1);
                                                                    int size = newSubList.size();
                                                                    if (subList.size() - newSubList.size() > 10) {
                                                                        for (int i = newSubList.size(); i <
                                                                                size + 10; i++) {
                                                                            newSubList.add(subList.get(i));
                                                                        }
                                                                        MingZi mz = new MingZi(0, "ad", -1, 0,
                                                                                new int[2]);
                                                                        newSubList.add(mz);
                                                                    } else {
                                                                        for (int i = newSubList.size(); i < subList.size(); i++) {
                                                                            newSubList.add(subList.get(i));
                                                                        }
                                                                    }
                                                                }
                                                                adapter.updateMzs(newSubList);
                                                            } else {
                                                                if (newSubList2.size() > 20 && newSubList2.size() < 41) {
                                                                    newSubList2.remove(newSubList2.size() - 1);
                                                                    if (subList2.size() - newSubList2.size() > 20) {
                                                                        for (int i = newSubList2.size(); i < 40; i++) {
                                                                            newSubList2.add(subList2.get(i));
                                                                        }
                                                                        MingZi mz = new MingZi(0, "ad", -1, 0,
                                                                                new int[2]);
                                                                        newSubList2.add(mz);
                                                                    } else {
                                                                        for (int i = newSubList2.size(); i < subList2.size(); i++) {
                                                                            newSubList2.add(subList2.get(i));
                                                                        }
                                                                    }
                                                                } else {
                                                                    newSubList2.remove(newSubList2.size() - 1);
                                                                    int size = newSubList2.size();
                                                                    if (subList2.size()
                                                                            - newSubList2.size() > 10) {
                                                                        for (int i = newSubList2.size(); i <
                                                                                size + 10; i++) {
                                                                            newSubList2.add(subList2.get(i));
                                                                        }
                                                                        MingZi mz = new MingZi(0, "ad", -1, 0,
                                                                                new int[2]);
                                                                        newSubList2.add(mz);
                                                                    } else {
                                                                        for (int i = newSubList2.size(); i < subList2.size(); i++) {
                                                                            newSubList2.add(subList2.get(i));
                                                                        }
                                                                    }
                                                                }
                                                                adapter2.updateMzs(newSubList2);
                                                            }
                                                        }
                                                    }
                                                }, 300);
                                            } else {
                                                ToastUtils.showShort("未看完，不能获得奖励！");

                                            }
                                        }

                                        @Override public void onGetReward(boolean b, int i, String s, int i1, String s1) {

                                        }

                                        @Override
                                        public void onShowRewardVideo(boolean isShow) {
                                            runOnUiThread(new Runnable() {
                                                @Override public void run() {
                                                    hideDialog();
                                                    countDownTimer.cancel();
                                                }
                                            });

                                        }
                                    });

                                }

                                @Override public void onRecyclerProClick() {
                                    if (!isPro) {
                                        clickWay = 1;
                                        if (al != null && al.isShow()) return;
                                        al = App.getPro(price, originalPrice, 0, NameListActivity.this, new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                switch (view.getId()) {
                                                    case R.id.btn_pro_buy:
                                                        checkToPay();
                                                        break;
                                                    case R.id.tv_privacy://隐私政策
                                                        BFYMethod.openUrl(NameListActivity.this, UrlType.UrlTypePrivacy);
                                                        break;
                                                    case R.id.tv_pro_restore:
                                                        PayUtil.restorePay(NameListActivity.this, new PayListener.GetPayResult() {
                                                            @Override
                                                            public void onSuccess() {
                                                                PreferenceUtil.put("pro", true);
                                                                hidemDialog();
                                                                showGoPro();
                                                            }
                                                        });
                                                        break;
                                                    case R.id.tv_terms_of_use://用户协议
                                                        BFYMethod.openUrl(NameListActivity.this, UrlType.UrlTypeUserAgreement);
                                                        break;
                                                }
                                            }
                                        });
                                        al.show();
                                    }
                                }
                            });
                } else {
                    adapter = new CardAdapter2(this, subList, fns, isPro, listener,
                            lunar.getYear() + "年" + lunar.getMonth() + "月" + lunar.getDay() + "日" + lunar.getTime() + "点",
                            new OnRecyclerAdAndProClick() {
                                @Override public void onRecyclerAdClick() {

                                }

                                @Override public void onRecyclerProClick() {

                                }
                            });
                }
            }
            // CardAdapter3 gets subList itself, never the ad prefix, so the list view shows the
            // whole page in every mode.
            listadapter = new CardAdapter3(this, subList, fns, isPro, listener);
            rv_namelist.setLayoutManager(new LinearLayoutManager(this));
            rv_namelist.setAdapter(listadapter);
            dsv_namelist.setAdapter(adapter);
            // One listener serves both views and tells them apart by view id.
            rv_namelist.addOnScrollListener(scrollListener);
            dsv_namelist.addOnScrollListener(scrollListener);
            dsv_namelist.setItemTransformer(new ScaleTransformer.Builder().setMaxScale(1f).setMinScale(0.8f)
                    .setPivotX(Pivot.X.CENTER).setPivotY(Pivot.Y.CENTER).build());
        }
    }

    /**
     * Packs the calendar data into extras for NameDetailActivity. "rq" holds the date with a unit
     * character after each field, and "lrq" the lunar date with two spaces between groups. The
     * other extras are passed as the LunarCalendar getters return them. It is static and reads
     * nothing from the activity.
     */
    static void putLunar(Intent intent, LunarManager.LunarCalendar lunar) {
        Log.i("PRO高级版1", lunar.toString());
        intent.putExtra("rq",
                lunar.getYear() + "年" + lunar.getMonth() + "月" + lunar.getDay() + "日" + lunar.getTime() + "点");
        intent.putExtra("lrq", lunar.getlYear() + "  " + lunar.getlMonth() + lunar.getlDay() + "  " + lunar.getlTime());
        intent.putExtra("bazi", lunar.getEights());
        intent.putExtra("shishen", lunar.getShishens());
        intent.putExtra("canggan", lunar.getCangans());
        intent.putExtra("nayin", lunar.getNayin());
        intent.putExtra("wuxingC", lunar.getWuxingC());
        intent.putExtra("shuaiWang", lunar.getShuaiWangs());
        intent.putExtra("taiYuan", lunar.getTaiYuan());
        intent.putExtra("mingGong", lunar.getMingGong());
        intent.putExtra("taiSui", lunar.getTaiSui());
        intent.putExtra("wenChang", lunar.getWenChang());
        intent.putExtra("sx", lunar.getZodiac());
    }

    /**
     * Dismisses only the wait dialog used around reward videos. The loading layer in al is
     * separate and goes through hidemDialog.
     */
    private void hideDialog() {
        if (mWaitDialog != null && mWaitDialog.isShowing()) {
            mWaitDialog.dismiss();
        }
    }

    /**
     * Runs on every scroll state change of either single-tab view. Paging triggers at index 98,
     * the 99th card, in card mode or at the bottom of the list view. It triggers only while names
     * remain to load and no layer in al is showing.
     */
    RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            // More names can be loaded only while the source or the buffer that setNameList pages
            // from, for free and pro users alike, still has names.
            if ((singleNameSource.size() > 0
                    || reflushList.size() > 0)
                    && ((recyclerView.getId() == R.id.rv_namelist && !recyclerView.canScrollVertically(1))
                    || (recyclerView.getId() == R.id.dsv_namelist && dsv_namelist.getCurrentItem() == 98))) {
                if (al == null || !al.isShow()) {
                    // Removes indices 0 to 97 and keeps the current last card as the first item of
                    // the next page. This needs subList to hold at least 98 items. The views
                    // are told at once, as a drag going on would bind the removed rows.
                    subList.subList(0, 98).clear();
                    adapter.notifyDataSetChanged();
                    listadapter.notifyDataSetChanged();

                    // setNameList dismisses this loading layer when it applies the new page.
                    showmDialog();
                    // 滚动到底部的逻辑
                    setNameList();

                }
            }
        }
    };

    /**
     * Double-tab version. It is attached only to dsv_namelist_dou and notifies only adapter2, as
     * the double tab has no list view.
     */
    RecyclerView.OnScrollListener scrollListener2 = new RecyclerView.OnScrollListener() {
        @Override public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            if ((doubleNameSource.size() > 0
                    || reflushList2.size() > 0)
                    && ((recyclerView.getId() == R.id.rv_namelist && !recyclerView.canScrollVertically(1))
                    || (recyclerView.getId() == R.id.dsv_namelist_dou && dsv_namelist_dou.getCurrentItem() == 98))) {
                if (al == null || !al.isShow()) {
                    // As in the single tab, the card at index 98 onward is kept as the start of
                    // the next page. This needs at least 98 items in subList2.
                    subList2.subList(0, 98).clear();
                    adapter2.notifyDataSetChanged();

                    showmDialog();
                    // 滚动到底部的逻辑
                    setNameList2();

                }
            }
            Log.i("zzz", recyclerView.canScrollHorizontally(1) + "," + recyclerView.canScrollVertically(1));
        }
    };

    /**
     * Tops subList up to 99 names from the scored buffer reflushList, refilling the buffer from
     * singleNameSource in batches of 300 when it runs short, and then shows the page. First load:
     * the page and buffer are empty, so a thread scores 300 source names. If 40 score above 80,
     * 260 stay in the buffer. The second call takes 99 of them and adds the dajiM name after the
     * fourth, giving 100 cards.
     */
    private void setNameList() {
        // Scratch list, also cleared and reused by the scoring thread below.
        List<MingZi> linshiList = new ArrayList<>();
        // Room left on a 99-name page. An empty page gives 99; a page holding only the card kept
        // by the scroll reset gives 98.
        int shengxia = 99 - subList.size();
        boolean toList = false;
        if (reflushList.size() >= shengxia) {
            linshiList.clear();
            linshiList.addAll(reflushList.subList(0, shengxia));
            // With more than four names, the pending high scorer goes in right after the fourth,
            // as the fifth card; with four or fewer it goes last. Either way the page can exceed
            // 99 by one.
            if (linshiList.size() > 4) {
                for (int i = 0; i < linshiList.size(); i++) {
                    subList.add(linshiList.get(i));
                    if (i == 3) {
                        if (dajiM.size() > 0) {
                            subList.add(dajiM.get(0));
                            dajiM.clear();
                        }
                    }
                }
            } else {
                subList.addAll(linshiList);
                if (dajiM.size() > 0) {
                    subList.add(dajiM.get(0));
                    dajiM.clear();
                }
            }
            // The taken names leave the buffer, so the next page starts after them.
            reflushList.removeAll(linshiList);
            linshiList.clear();
        } else {
            // The buffer is too short for a full page. If the source is also used up, this is the
            // last page: the rest of the buffer is added, with the pending dajiM name.
            if (singleNameSource.size() == 0) {
                linshiList.addAll(reflushList);
                if (linshiList.size() > 4) {
                    for (int i = 0; i < linshiList.size(); i++) {
                        subList.add(linshiList.get(i));
                        if (i == 3) {
                            if (dajiM.size() > 0) {
                                subList.add(dajiM.get(0));
                                dajiM.clear();
                            }
                        }
                    }
                } else {
                    subList.addAll(linshiList);
                    if (dajiM.size() > 0) {
                        subList.add(dajiM.get(0));
                        dajiM.clear();
                    }
                }
                reflushList.clear();
            } else {
                // The short buffer is emptied into the page and a new batch is scored. The
                // recursive call then fills what is left of the 99.
                subList.addAll(reflushList);
                reflushList.clear();
                toList = true;
            }
        }
        if (toList) {
            // Scoring a batch is done off the UI thread. The recursive setNameList call then tops
            // the page up to 99 from the refilled buffer, on the UI thread, where the adapters
            // read subList.
            new Thread() {
                @Override public void run() {
                    Log.i("zzz", "start:" + System.currentTimeMillis());
                    // Takes the next 300 names, or all that remain, from the source into the
                    // now-empty buffer.
                    if (singleNameSource.size() > 300) {
                        linshiList.clear();
                        linshiList.addAll(singleNameSource.subList(0, 300));
                        reflushList.addAll(linshiList);
                        singleNameSource.removeAll(linshiList);
                        linshiList.clear();
                    } else {
                        reflushList.addAll(singleNameSource);
                        singleNameSource.clear();
                    }
                    // countScore scores the batch against fns. Only a score strictly above 80
                    // moves a name to dajiList, so a score of exactly 80 stays in the buffer for
                    // ordinary pages.
                    DictionaryUtil.countScore(fns, reflushList);
                    for (MingZi m : reflushList) {
                        if (m.getScore() > 80) linshiList.add(m);
                    }
                    reflushList.removeAll(linshiList);
                    dajiList.addAll(linshiList);
                    runOnUiThread(new Runnable() {
                        @Override public void run() {
                            setNameList();
                        }
                    });
                }
            }.start();
        } else {
            // Reached when the page is full, or when the source and buffer are both used up.
            Log.i("zzz", "end:" + System.currentTimeMillis());
            runOnUiThread(new Runnable() {
                @Override public void run() {
                    // A null adapter means this is the first page: getData builds the views and
                    // closes db.
                    if (adapter == null) {
                        hidemDialog();
                        getData();
                    } else {
                        // A reload after an upgrade opened db again, and only getData closes it.
                        if (db.isOpen()) {
                            db.close();
                        }
                        // Later pages are applied after a 500 ms delay before the loading layer is
                        // hidden. In ad mode the adapter shows newSubList, not subList: the new
                        // page's first 20 names and the unlock card, as on the first page.
                        new Handler().postDelayed(new Runnable() {
                            @Override public void run() {
                                hidemDialog();
                                if (isPro) {
                                    adapter.updateMzs(subList);
                                } else {
                                    if (CommonUtil.isShowAd()) {
                                        newSubList.clear();
                                        // Example: a new page of 99 names gives the first 20 plus
                                        // an unlock card; a page of 15 gives all 15 and no card.
                                        // Names unlocked on the old page are not carried over.
                                        newSubList.addAll(subList.subList(0, Math.min(20, subList.size())));
                                        if (subList.size() > 20) {
                                            newSubList.add(new MingZi(0, "ad", -1, 0, new int[2]));
                                        }
                                        adapter.updateMzs(newSubList);
                                    } else {
                                        adapter.updateMzs(subList);
                                    }
                                }
                                adapter.notifyDataSetChanged();
                                listadapter.notifyDataSetChanged();
                                // Both views go back to the first card, which is the one kept from
                                // the old page.
                                rv_namelist.scrollToPosition(0);
                                dsv_namelist.scrollToPosition(0);
                            }
                        }, 500);
                    }
                }
            });
        }
    }

    /**
     * Double-tab version of setNameList over subList2, reflushList2, doubleNameSource, fns2 and
     * dajiM2. It uses the same 99-name pages, fifth-card insertion and 300-name batches. On later
     * pages only the card view is refreshed and scrolled.
     */
    private void setNameList2() {
        List<MingZi> linshiList = new ArrayList<>();
        // Room left on a 99-name page, as in setNameList.
        int shengxia = 99 - subList2.size();
        boolean toList = false;
        if (reflushList2.size() >= shengxia) {
            linshiList.clear();
            linshiList.addAll(reflushList2.subList(0, shengxia));
            // When more than four names are added, the pending high scorer from dajiM2 becomes the
            // fifth card; otherwise it goes last.
            if (linshiList.size() > 4) {
                for (int i = 0; i < linshiList.size(); i++) {
                    subList2.add(linshiList.get(i));
                    if (i == 3) {
                        if (dajiM2.size() > 0) {
                            subList2.add(dajiM2.get(0));
                            dajiM2.clear();
                        }
                    }
                }
            } else {
                subList2.addAll(linshiList);
                if (dajiM2.size() > 0) {
                    subList2.add(dajiM2.get(0));
                    dajiM2.clear();
                }
            }
            reflushList2.removeAll(linshiList);
            linshiList.clear();
        } else {
            // Source used up: this is the last page: the rest of the buffer is added, with the
            // pending dajiM2 name.
            if (doubleNameSource.size() == 0) {
                linshiList.addAll(reflushList2);
                if (linshiList.size() > 4) {
                    for (int i = 0; i < linshiList.size(); i++) {
                        subList2.add(linshiList.get(i));
                        if (i == 3) {
                            if (dajiM2.size() > 0) {
                                subList2.add(dajiM2.get(0));
                                dajiM2.clear();
                            }
                        }
                    }
                } else {
                    subList2.addAll(linshiList);
                    if (dajiM2.size() > 0) {
                        subList2.add(dajiM2.get(0));
                        dajiM2.clear();
                    }
                }
                reflushList2.clear();
            } else {
                subList2.addAll(reflushList2);
                reflushList2.clear();
                toList = true;
            }
        }
        // The batch of up to 300 is scored off the UI thread, then the method calls itself on the
        // UI thread to finish the page.
        if (toList) {
            new Thread() {
                @Override public void run() {
                    Log.i("zzz", "start:" + System.currentTimeMillis());
                    // Next batch of up to 300 from doubleNameSource. Names scoring strictly above
                    // 80 go to dajiList2 instead of to pages.
                    if (doubleNameSource.size() > 300) {
                        linshiList.clear();
                        linshiList.addAll(doubleNameSource.subList(0, 300));
                        reflushList2.addAll(linshiList);
                        doubleNameSource.removeAll(linshiList);
                        linshiList.clear();
                    } else {
                        reflushList2.addAll(doubleNameSource);
                        doubleNameSource.clear();
                    }
                    DictionaryUtil.countScore(fns2, reflushList2);
                    for (MingZi m : reflushList2) {
                        if (m.getScore() > 80) linshiList.add(m);
                    }
                    reflushList2.removeAll(linshiList);
                    dajiList2.addAll(linshiList);
                    runOnUiThread(new Runnable() {
                        @Override public void run() {
                            setNameList2();
                        }
                    });
                }
            }.start();
        } else {
            Log.i("zzz", "end:" + System.currentTimeMillis());
            runOnUiThread(new Runnable() {
                @Override public void run() {
                    // A null adapter2 marks the first page, which getData2 builds before closing
                    // db2.
                    if (adapter2 == null) {
                        hidemDialog();
                        getData2();
                    } else {
                        if (db2.isOpen()) {
                            db2.close();
                        }
                        // After the delay, the double list shows newSubList2 in ad mode, gated
                        // anew like the first page, otherwise subList2.
                        new Handler().postDelayed(new Runnable() {
                            @Override public void run() {
                                hidemDialog();
                                if (isPro) {
                                    adapter2.updateMzs(subList2);
                                } else {
                                    if (CommonUtil.isShowAd()) {
                                        newSubList2.clear();
                                        // Ad mode shows the first 20 names of the new page, plus
                                        // an unlock card when there are more than 20.
                                        newSubList2.addAll(subList2.subList(0, Math.min(20, subList2.size())));
                                        if (subList2.size() > 20) {
                                            newSubList2.add(new MingZi(0, "ad", -1, 0, new int[2]));
                                        }
                                        adapter2.updateMzs(newSubList2);
                                    } else {
                                        adapter2.updateMzs(subList2);
                                    }
                                }
                                adapter2.notifyDataSetChanged();
                                dsv_namelist_dou.scrollToPosition(0);
                            }
                        }, 500);
                    }
                }
            });
        }
    }

    /**
     * Handles the header buttons. Back reports 101 when the user became pro here, and the pro
     * button opens the reward-or-purchase dialog. iv_tolist swaps between the card and list views
     * of the single tab, and the two tab headers switch tabs.
     */
    @OnClick({R.id.iv_nl_back, R.id.iv_tolist, R.id.ll_list_single, R.id.ll_list_dou, R.id.syt_getpro_daji})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_nl_back:
                if (isGoPro) {
                    setResult(101);
                    finish();
                } else {
                    finish();
                }
                break;
            case R.id.syt_getpro_daji:
                if (!isPro) {
                    showAdOrPro();
                }
                break;
            case R.id.iv_tolist:
                // The list scrolls to the current card's index, and the cards scroll back to the
                // adapter position of the first visible list row. Names at the same index match,
                // because the card list in ad mode is a prefix of subList.
                if (rv_namelist.getVisibility() == View.GONE) {
                    iv_tolist.setImageResource(R.mipmap.tocard);
                    rv_namelist.setVisibility(View.VISIBLE);
                    dsv_namelist.setVisibility(View.GONE);
                    rv_namelist.scrollToPosition(dsv_namelist.getCurrentItem());
                    Log.i("zzz", dsv_namelist.getCurrentItem() + "");
                } else {
                    iv_tolist.setImageResource(R.mipmap.tolist);
                    rv_namelist.setVisibility(View.GONE);
                    dsv_namelist.setVisibility(View.VISIBLE);
                    dsv_namelist.scrollToPosition(rv_namelist.getChildAdapterPosition(rv_namelist.getChildAt(0)));
                    Log.i("zzz", rv_namelist.getChildAdapterPosition(rv_namelist.getChildAt(0)) + "");
                }
                break;
            case R.id.ll_list_single:
                // single records the visible tab, and the reward callbacks read it to pick which
                // list to extend.
                single = 0;
                tv_list_single.setTextColor(getResources().getColor(R.color.main_text));
                iv_list_single.setVisibility(View.VISIBLE);
                tv_list_dou.setTextColor(getResources().getColor(R.color.main_text80));
                iv_list_dou.setVisibility(View.GONE);
                rl_single.setVisibility(View.VISIBLE);
                rl_double.setVisibility(View.GONE);
                break;
            case R.id.ll_list_dou:
                single = 1;
                tv_list_single.setTextColor(getResources().getColor(R.color.main_text80));
                iv_list_single.setVisibility(View.GONE);
                tv_list_dou.setTextColor(getResources().getColor(R.color.main_text));
                iv_list_dou.setVisibility(View.VISIBLE);
                rl_single.setVisibility(View.GONE);
                rl_double.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Handle of the choice dialog, kept apart from al so the purchase layer opened from it is
     * checked separately.
     */
    private AnyLayer adAnyLayer = null;


    /**
     * Shows a choice dialog unless it is already up. syt_score closes it and opens the purchase
     * layer (clickWay 0). syt_feedback closes it and starts a reward video with mAdShow 0, so the
     * reward opens DajiNameActivity instead of extending a list. The close icon only dismisses it.
     */
    private void showAdOrPro() {

        if (adAnyLayer != null && adAnyLayer.isShow()) return;
        //弹窗
        adAnyLayer = AnyLayer.with(this);
        adAnyLayer.contentView(R.layout.dialog_get_dj)
                .alignment(Alignment.Direction.VERTICAL, Alignment.Horizontal.CENTER, Alignment.Vertical.CENTER, true)
                .backgroundColorInt(getResources().getColor(R.color.bg_dialog2)).backgroundBlurRadius(16)
                .contentAnim(new LayerManager.IAnim() {
                    @Override public Animator inAnim(View target) {
                        return AnimHelper.createTopInAnim(target);
                    }

                    @Override public Animator outAnim(View target) {
                        return AnimHelper.createTopOutAnim(target);
                    }
                }).onClickToDismiss(R.id.iv_score_close)
                .onClick(R.id.syt_score, new LayerManager.OnLayerClickListener() {
                    @Override public void onClick(AnyLayer anyLayer, View v) {
                        anyLayer.dismiss();
                        clickWay = 0;
                        if (al != null && al.isShow()) return;
                        al = App.getPro(price, originalPrice, 0, NameListActivity.this, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                switch (view.getId()) {
                                    case R.id.btn_pro_buy:
                                        checkToPay();
                                        break;
                                    case R.id.tv_privacy://隐私政策
                                        BFYMethod.openUrl(NameListActivity.this, UrlType.UrlTypePrivacy);
                                        break;
                                    case R.id.tv_pro_restore:
                                        PayUtil.restorePay(NameListActivity.this, new PayListener.GetPayResult() {
                                            @Override
                                            public void onSuccess() {
                                                PreferenceUtil.put("pro", true);
                                                hidemDialog();
                                                showGoPro();
                                            }
                                        });
                                        break;
                                    case R.id.tv_terms_of_use://用户协议
                                        BFYMethod.openUrl(NameListActivity.this, UrlType.UrlTypeUserAgreement);
                                        break;
                                }
                            }
                        });
                        al.show();
                    }
                }).onClick(R.id.syt_feedback, new LayerManager.OnLayerClickListener() {
                    @Override
                    public void onClick(AnyLayer anyLayer, View v) {
                        anyLayer.dismiss();
                        mAdShow = 0;
                        showDialog();
                        countDownTimer=new CountDownTimer(6000, 1000) {
                            @Override public void onTick(long l) {
                                Log.e("1910", "l: " + l/1000);

                            }

                            @Override public void onFinish() {
                                hideDialog();
                                // When no video has shown within 6 seconds, DajiNameActivity opens
                                // only if mAdError is 1; otherwise the failure toast is shown.
                                if (mAdError == 1) {
                                    mAdError = 0;
                                    Intent intent = new Intent(NameListActivity.this, DajiNameActivity.class);
                                    startActivityForResult(intent, 0);
                                } else {
                                    Toast.makeText(NameListActivity.this, "加载失败，请重试！", Toast.LENGTH_SHORT).show();
                                    mAdError = 0;
                                }
                            }
                        };
                        countDownTimer.start();


                        BFYAdMethod.showRewardVideoAd(NameListActivity.this, true, BFYConfig.getAdServer(), BFYConfig.getOtherParamsForKey("adJson", ""), new RewardVideoAdCallBack() {
                            @Override
                            public void onErrorRewardVideo(boolean b, String s, int i, boolean b1) {

                            }

                            @Override public void onCloseRewardVideo(boolean b) {
                                if (b) {
                                    PreferenceUtil.put("home_pro", PreferenceUtil.getInt("home_pro", 0) + 1);

                                    new Handler().postDelayed(new Runnable() {
                                        @Override public void run() {
                                            // mAdShow is read when the delayed task runs, not when
                                            // the video started, so the branch follows whichever
                                            // flow set it last.
                                            if (mAdShow == 0) {
                                                Intent intent = new Intent(NameListActivity.this, DajiNameActivity.class);
                                                startActivityForResult(intent, 0);
                                            } else {
                                                if (single == 0) {
                                                    if (newSubList.size() > 20 && newSubList.size() < 41) {
                                                        newSubList.remove(newSubList.size() - 1);
                                                        if (subList.size() - newSubList.size() > 20) {
                                                            for (int i = newSubList.size(); i < 40; i++) {
                                                                newSubList.add(subList.get(i));
                                                            }
                                                            MingZi mz = new MingZi(0, "ad", -1, 0,
                                                                    new int[2]);
                                                            newSubList.add(mz);
                                                        } else {
                                                            for (int i = newSubList.size(); i < subList.size(); i++) {
                                                                newSubList.add(subList.get(i));
                                                            }
                                                        }
                                                    } else {
                                                        newSubList.remove(newSubList.size() - 1);
                                                        int size = newSubList.size();
                                                        if (subList.size() - newSubList.size() > 10) {
                                                            for (int i = newSubList.size(); i <
                                                                    size + 10; i++) {
                                                                newSubList.add(subList.get(i));
                                                            }
                                                            MingZi mz = new MingZi(0, "ad", -1, 0,
                                                                    new int[2]);
                                                            newSubList.add(mz);
                                                        } else {
                                                            for (int i = newSubList.size(); i < subList.size(); i++) {
                                                                newSubList.add(subList.get(i));
                                                            }
                                                        }
                                                    }
                                                    adapter.updateMzs(newSubList);
                                                } else {
                                                    if (newSubList2.size() > 20 && newSubList2.size() < 41) {
                                                        newSubList2.remove(newSubList2.size() - 1);
                                                        if (subList2.size() - newSubList2.size() > 20) {
                                                            for (int i = newSubList2.size(); i < 40; i++) {
                                                                newSubList2.add(subList2.get(i));
                                                            }
                                                            MingZi mz = new MingZi(0, "ad", -1, 0,
                                                                    new int[2]);
                                                            newSubList2.add(mz);
                                                        } else {
                                                            for (int i = newSubList2.size(); i < subList2.size(); i++) {
                                                                newSubList2.add(subList2.get(i));
                                                            }
                                                        }
                                                    } else {
                                                        newSubList2.remove(newSubList2.size() - 1);
                                                        int size = newSubList2.size();
                                                        if (subList2.size() - newSubList2.size()
                                                                > 10) {
                                                            for (int i = newSubList2.size(); i <
                                                                    size + 10; i++) {
                                                                newSubList2.add(subList2.get(i));
                                                            }
                                                            MingZi mz = new MingZi(0, "ad", -1, 0,
                                                                    new int[2]);
                                                            newSubList2.add(mz);
                                                        } else {
                                                            for (int i = newSubList2.size(); i < subList2.size(); i++) {
                                                                newSubList2.add(subList2.get(i));
                                                            }
                                                        }
                                                    }
                                                    adapter2.updateMzs(newSubList2);
                                                }
                                            }
                                        }
                                    }, 300);

                                } else {
                                    ToastUtils.showShort("未看完，不能获得奖励！");

                                }
                            }

                            @Override public void onGetReward(boolean b, int i, String s, int i1, String s1) {

                            }

                            @Override
                            public void onShowRewardVideo(boolean isShow) {
                                runOnUiThread(new Runnable() {
                                    @Override public void run() {
                                        hideDialog();
                                        countDownTimer.cancel();
                                    }
                                });
                            }
                        });
                    }
                })
                .show();
    }




    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    /**
     * Double-tab loader, run on a background thread from resetAll. It picks the five-element
     * column from lunar, reads rows with count 2, attaches dictionary characters and drops names
     * that cannot be resolved. It then builds fns2, sets aside high scorers among the first 300
     * rows, shuffles the source, and starts paging through setNameList2.
     */
    private void getBaZi2() {
        String fname = PreferenceUtil.getString("fname", "斌");
        // The two arrays are parallel: the index of the character equal to lunar.getXiYong() picks
        // the column name at the same index. When nothing matches, index 0 is kept.
        String[] wuxings = new String[]{"金", "木", "水", "火", "土"};
        String[] wuxingsE = new String[]{"jin", "mu", "shui", "huo", "tu"};
        int wix = 0;
        for (int i = 0; i < wuxings.length; i++) {
            if (wuxings[i].equals(lunar.getXiYong())) {
                wix = i;
                break;
            }
        }
        // db2 stays open until its first page is shown: getData2() closes it, or setNameList2
        // on a reload.
        db2 = DBManager.openDatabase(this);

        doubleNameSource = getDataFromDBDou(db2, wuxingsE[wix]);

        Log.i("zzz", "getAllName:" + System.currentTimeMillis());
        // The character dictionary is static, loaded once and then reused by both loaders.
        if (DictionaryUtil.zis == null || DictionaryUtil.zis.size() == 0) {
            DictionaryUtil.zis = DictionaryUtil.getMZiFromDB(db2);
        }
        List<MingZi> removeList = new ArrayList<>();
        // Two-character names need both characters in the dictionary; names of any other length
        // are checked by their first character only. Names that fail are removed after the loop,
        // since removing inside a for-each over the same list would throw
        // ConcurrentModificationException.
        for (MingZi mz : doubleNameSource) {
            List<Zi> zis = new ArrayList<>();
            if (mz.getName().length() == 2) {
                Zi z1 = DictionaryUtil.zis.get(mz.getName().substring(0, 1));
                Zi z2 = DictionaryUtil.zis.get(mz.getName().substring(1, 2));
                if (z1 == null) {
                    removeList.add(mz);
                    continue;
                } else {
                    zis.add(z1);
                    if (z2 == null) {
                        removeList.add(mz);
                        continue;
                    } else {
                        zis.add(z2);
                    }
                }
            } else {
                Zi z1 = DictionaryUtil.zis.get(mz.getName().substring(0, 1));
                if (z1 == null) {
                    removeList.add(mz);
                    continue;
                } else {
                    zis.add(z1);
                }
            }
            mz.setZis(zis);
        }

        doubleNameSource.removeAll(removeList);

        // Surname entries come from allZis, a separate map from zis. A two-character surname gives
        // two entries; any other length uses only its first character.
        if (!TextUtils.isEmpty(fname)) {
            fns2.clear();
            Zi zi = DictionaryUtil.allZis.get(fname.substring(0, 1));
            fns2.add(zi);
            if (fname.length() == 2) {
                Zi zi2 = DictionaryUtil.allZis.get(fname.substring(1, 2));
                fns2.add(zi2);
            }
        }
        // High scorers are picked from the first 300 rows in query order, before the shuffle, and
        // they also stay in doubleNameSource.
        List<MingZi> lm = new ArrayList<>();
        if (doubleNameSource.size() > 300) {
            lm.addAll(doubleNameSource.subList(0, 300));
        } else {
            lm.addAll(doubleNameSource);
        }
        DictionaryUtil.countScore(fns2, lm);
        for (MingZi m2 : lm) {
            if (m2.getScore() > 80) dajiM2.add(m2);
        }
        // fns2 is cleared and rebuilt the same way. With an empty fname it stays empty and
        // setNameList2 is not called, so this load builds no double-tab page.
        fns2.clear();
        Log.i("PRO高级版1", "数量:" + removeList.size());
        // Shuffling makes each load page through the names in a new random order.
        Collections.shuffle(doubleNameSource);
        Log.i("zzz", "removeZi:" + System.currentTimeMillis());
        if (!TextUtils.isEmpty(fname)) {

            fns2.clear();

            Zi zi = DictionaryUtil.allZis.get(fname.substring(0, 1));
            fns2.add(zi);
            if (fname.length() == 2) {
                Zi zi2 = DictionaryUtil.allZis.get(fname.substring(1, 2));
                fns2.add(zi2);
            }
            setNameList2();
        }
    }


    /**
     * Single-tab loader with the same steps as getBaZi2. It reads through getDataFromDB, which
     * uses the saved "count" preference instead of 2, and fills singleNameSource, fns and dajiM
     * before calling setNameList.
     */
    private void getBaZi() {
        String fname = PreferenceUtil.getString("fname", "斌");

        String[] wuxings = new String[]{"金", "木", "水", "火", "土"};
        String[] wuxingsE = new String[]{"jin", "mu", "shui", "huo", "tu"};
        // Index 0 is kept when XiYong matches none of the five characters.
        int wix = 0;
        for (int i = 0; i < wuxings.length; i++) {
            if (wuxings[i].equals(lunar.getXiYong())) {
                wix = i;
                break;
            }
        }
        // db stays open until its first page is shown: getData() closes it, or setNameList on a
        // reload.
        db = DBManager.openDatabase(this);

        singleNameSource = getDataFromDB(db, wuxingsE[wix]);
        Log.i("zzz", "getAllName:" + System.currentTimeMillis());
        if (DictionaryUtil.zis == null || DictionaryUtil.zis.size() == 0) {
            DictionaryUtil.zis = DictionaryUtil.getMZiFromDB(db);
        }
        List<MingZi> removeList = new ArrayList<>();

        // Same dictionary check as getBaZi2; failing names are removed only after the loop.
        for (MingZi mz : singleNameSource) {
            List<Zi> zis = new ArrayList<>();
            if (mz.getName().length() == 2) {
                Zi z1 = DictionaryUtil.zis.get(mz.getName().substring(0, 1));
                Zi z2 = DictionaryUtil.zis.get(mz.getName().substring(1, 2));
                if (z1 == null) {
                    removeList.add(mz);
                    continue;
                } else {
                    zis.add(z1);
                    if (z2 == null) {
                        removeList.add(mz);
                        continue;
                    } else {
                        zis.add(z2);
                    }
                }
            } else {
                Zi z1 = DictionaryUtil.zis.get(mz.getName().substring(0, 1));
                if (z1 == null) {
                    removeList.add(mz);
                    continue;
                } else {
                    zis.add(z1);
                }
            }
            mz.setZis(zis);
        }

        singleNameSource.removeAll(removeList);

        if (!TextUtils.isEmpty(fname)) {
            fns.clear();
            Zi zi = DictionaryUtil.allZis.get(fname.substring(0, 1));
            fns.add(zi);
            if (fname.length() == 2) {
                Zi zi2 = DictionaryUtil.allZis.get(fname.substring(1, 2));
                fns.add(zi2);
            }
        }
        // Up to 300 names are scored before the shuffle. Those above 80 go to dajiM, and
        // setNameList later uses only the first of them.
        List<MingZi> lm = new ArrayList<>();
        if (singleNameSource.size() > 300) {
            lm.addAll(singleNameSource.subList(0, 300));
        } else {
            lm.addAll(singleNameSource);
        }
        DictionaryUtil.countScore(fns, lm);
        for (MingZi m : lm) {
            if (m.getScore() > 80) dajiM.add(m);
        }
        fns.clear();
        Log.i("PRO高级版1", "数量:" + removeList.size());
        Collections.shuffle(singleNameSource);
        Log.i("zzz", "removeZi:" + System.currentTimeMillis());
        // The page build starts only for a non-empty fname. Otherwise the loading layer shown by
        // resetAll stays up.
        if (!TextUtils.isEmpty(fname)) {
            fns.clear();
            Zi zi = DictionaryUtil.allZis.get(fname.substring(0, 1));
            fns.add(zi);
            if (fname.length() == 2) {
                Zi zi2 = DictionaryUtil.allZis.get(fname.substring(1, 2));
                fns.add(zi2);
            }
            setNameList();
        }
    }

    /**
     * Reads up to 20000 rows whose count column equals the saved "count" preference (1 when
     * unset), whose five-element column equals 1, and whose sex column equals the saved "sex"
     * preference (0 when unset). The values are joined into the SQL text; wuxing comes from the
     * fixed column-name arrays in the loaders.
     */
    public List<MingZi> getDataFromDB(SQLiteDatabase db, String wuxing) {
        String sql = "select * from mingzi where count=" + PreferenceUtil.getInt("count", 1) + " and " + wuxing + "=1 and sex=" + PreferenceUtil.getInt("sex", 0) + " limit 20000";
        Cursor cursor = db.rawQuery(sql, null);
        List<MingZi> names = new ArrayList<>();
        while (cursor.moveToNext()) {
            // select * ties the mapping to the table's column order: columns 0 to 3 fill the first
            // four constructor arguments, and columns 4 to 8 the five-int array.
            names.add(new MingZi(cursor.getInt(0), cursor.getString(1), cursor.getInt(2),
                    cursor.getInt(3), new int[]{cursor.getInt(4), cursor.getInt(5), cursor.getInt(6),
                    cursor.getInt(7), cursor.getInt(8)}));
        }
        cursor.close();
        return names;
    }

    /**
     * Same as getDataFromDB, with count fixed at 2 instead of taken from preferences.
     */
    public List<MingZi> getDataFromDBDou(SQLiteDatabase db, String wuxing) {
        String sql = "select * from mingzi where count=2 and " + wuxing + "=1 and sex=" + PreferenceUtil.getInt("sex", 0) + " limit 20000";
        Cursor cursor = db.rawQuery(sql, null);
        List<MingZi> names = new ArrayList<>();
        while (cursor.moveToNext()) {
            names.add(new MingZi(cursor.getInt(0), cursor.getString(1), cursor.getInt(2),
                    cursor.getInt(3), new int[]{cursor.getInt(4), cursor.getInt(5), cursor.getInt(6),
                    cursor.getInt(7), cursor.getInt(8)}));
        }
        cursor.close();
        return names;
    }


    /**
     * Error layer that back and outside taps cannot close. Its close icon stores the "isListBack"
     * flag, dismisses the layer and finishes the activity.
     */
    private void showErrDialog() {
        View root = LayoutInflater.from(this).inflate(R.layout.popwindow_error, null);
        AnyLayer.with(this).cancelableOnClickKeyBack(false).cancelableOnTouchOutside(false)
                .contentView(root)
                .alignment(Alignment.Direction.VERTICAL, Alignment.Horizontal.CENTER, Alignment.Vertical.CENTER, true)
                .backgroundColorInt(0x66000000)
                .onClick(R.id.iv_error_close, new LayerManager.OnLayerClickListener() {
                    @Override public void onClick(AnyLayer anyLayer, View v) {
                        PreferenceUtil.put("isListBack", true);
                        anyLayer.dismiss();
                        finish();
                    }
                }).contentAnim(new LayerManager.IAnim() {

                    @Override public Animator inAnim(View target) {
                        return AnimHelper.createAlphaInAnim(target);
                    }

                    @Override public Animator outAnim(View target) {
                        return AnimHelper.createAlphaOutAnim(target);
                    }
                }).show();
    }


    /**
     * Request code 2 goes on to payment only if phone-state permission is now granted. Request
     * code 3, used by checkToPay(boolean), runs a purchase restore whatever the user chose.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 2:
                if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                    toPay = true;
                    isReq = true;
                    payForPro();
                }
                break;
            case 3:
                PayUtil.restorePay(NameListActivity.this, new PayListener.GetPayResult() {
                    @Override
                    public void onSuccess() {
                        PreferenceUtil.put("pro", true);
                        hidemDialog();
                        showGoPro();
                    }
                });
                break;
        }
    }

    /**
     * Starts payment at once, with no permission check, and always returns true. The purchase
     * buttons call this overload.
     */
    public boolean checkToPay() {
        payForPro();
        return true;
    }

    /**
     * Origin of the purchase layer: 1 from an unlock card, 0 from the choice dialog.
     */
    private int clickWay = 0;

    /**
     * Makes this session pro after a purchase or restore. It empties all page and source lists so
     * resetAll reloads both tabs without the ad prefix, hides the pro button, and marks isGoPro
     * for the exit result. It then shows a layer whose start button opens DajiNameActivity.
     * Because the adapters already exist, the reloads take setNameList's later-page path, which
     * shows subList in full now that isPro is true.
     */
    private void showGoPro() {
        isPro = true;
        subList.clear();
        subList2.clear();
        singleNameSource.clear();
        doubleNameSource.clear();
        resetAll();
        setViewAfter();
        isGoPro = true;
        AnyLayer mRightLayer = AnyLayer.with(this)
                .cancelableOnTouchOutside(false)
                .contentView(R.layout.popwindow_topro)
                .backgroundColorInt(ContextCompat.getColor(this, R.color.update_bg))
                .onClick(R.id.syt_start, new LayerManager.OnLayerClickListener() {
                    @Override
                    public void onClick(AnyLayer anyLayer, View v) {
                        anyLayer.dismiss();
                        Intent intent = new Intent(NameListActivity.this, DajiNameActivity.class);
                        startActivityForResult(intent, 0);
                    }
                })
                .onClickToDismiss(R.id.iv_pro_close);
        mRightLayer.show();
    }

    /**
     * Same exit as the back button and swipe-back: result 101 when the user became pro during this
     * visit.
     */
    @Override
    public void onBackPressed() {
        if (isGoPro) {
            setResult(101);
            finish();
        } else {
            finish();
        }
    }

    /**
     * Set by showGoPro and by result 102, and read by all three exit paths.
     */
    private boolean isGoPro = false;


    /**
     * Charges the "money" value from BFYConfig, with a built-in default, through PayUtil. On
     * success it stores the pro flag, dismisses whatever al holds, and reloads through showGoPro.
     */
    public void payForPro() {
        String money = BFYConfig.getOtherParamsForKey("money", "19.9");
        PayUtil.pay(this, money, new PayListener.GetPayResult() {
            @Override
            public void onSuccess() {
                PreferenceUtil.put("pro", true);
                hidemDialog();
                showGoPro();
            }
        });
    }

    /**
     * Checks phone-state permission only. When the permission is missing it asks with request code
     * 3 and returns false; otherwise it returns true.
     */
    public boolean checkToPay(boolean needReq) {
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.READ_PHONE_STATE}, 3);
            return false;
        }
        return true;
    }

    /**
     * Wait dialog shown while a reward video loads; initView creates it.
     */
    private WaitDialog mWaitDialog;

    /**
     * Does nothing until initView has created the dialog, and never shows it twice.
     */
    private void showDialog() {
        if (mWaitDialog != null && !mWaitDialog.isShowing()) {
            mWaitDialog.show();
        }
    }

    /**
     * 0 when a reward should open DajiNameActivity, 1 when it should extend the visible tab's
     * list. It is set just before each video request.
     */
    private int mAdShow = 0;
    /**
     * Visible tab: 0 for single, 1 for double.
     */
    private int single = 0;
    /**
     * Six-second fallback for the current reward request. Each request replaces it, and
     * onShowRewardVideo cancels it.
     */
    private CountDownTimer countDownTimer;
    /**
     * Checked and reset to 0 when the fallback timer ends; the value 1 lets the reward proceed
     * without a shown video.
     */
    private int mAdError = 0;

    /**
     * Pro layout: hides the pro button and removes the list's bottom margin. The cast needs
     * rv_namelist to sit in a RelativeLayout.
     */
    public void setViewAfter() {
        syt_getpro_daji.setVisibility(View.GONE);
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) rv_namelist.getLayoutParams();
        lp.bottomMargin = 0;
        rv_namelist.setLayoutParams(lp);
    }

    String tag = "daji";
    /**
     * Opens NameDetailActivity for the tapped single-tab name, with the surname entries, a
     * position label and the calendar extras. subList.get(position) also fits the card view in ad
     * mode, because newSubList is a prefix of subList and name positions match.
     */
    CollectAdapter.OnRecyclerItemClickListener listener = new CollectAdapter.OnRecyclerItemClickListener() {
        @Override
        public void onItemClick(int position) {
            if (isButtonClick) return;
            isButtonClick = true;
            Intent intent = new Intent(NameListActivity.this, NameDetailActivity.class);
            intent.putExtra("fns", (Serializable) fns);
            intent.putExtra("mz", subList.get(position));
            intent.putExtra("title_type", 0);
            // The label is built from position + 1, so the first card passes "1" to numberToZis.
            intent.putExtra("fanhao", "第" + CommonUtil.numberToZis(((position + 1) + "")) + "番");
            putLunar(intent, lunar);
            startActivityForResult(intent, 0);
        }

        @Override
        public void onAllNameSelect(boolean isSelect) {

        }
    };
    /**
     * Double-tab version: it sends fns2 and the name at the same position in subList2.
     */
    CollectAdapter.OnRecyclerItemClickListener listener2 = new CollectAdapter.OnRecyclerItemClickListener() {
        @Override
        public void onItemClick(int position) {
            if (isButtonClick) return;
            isButtonClick = true;
            Intent intent = new Intent(NameListActivity.this, NameDetailActivity.class);
            intent.putExtra("fns", (Serializable) fns2);
            intent.putExtra("mz", subList2.get(position));
            intent.putExtra("title_type",0);
            intent.putExtra("fanhao", "第" + CommonUtil.numberToZis(((position + 1) + "")) + "番");
            putLunar(intent, lunar);
            startActivityForResult(intent, 0);
        }

        @Override
        public void onAllNameSelect(boolean isSelect) {

        }
    };

    /**
     * Double-tab high scorers from getBaZi2; setNameList2 uses the first of them and empties the
     * list.
     */
    private List<MingZi> dajiM2 = new ArrayList<>();
    /**
     * What the single card adapter shows in ad mode: a prefix of subList, followed by an unlock
     * card while names remain locked. setNameList reseeds it from each new page.
     */
    private List<MingZi> newSubList = new ArrayList<>();
    /**
     * Ad-mode prefix of subList2 for the double card adapter. It follows the same extension rule,
     * and setNameList2 reseeds it from each new page.
     */
    private List<MingZi> newSubList2 = new ArrayList<>();

}
