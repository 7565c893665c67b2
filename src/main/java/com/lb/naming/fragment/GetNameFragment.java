/*
 * Collects a surname, sex, birth date and hour, and a one- or two-character choice, then stores
 * them in preferences and opens one of two name screens. onCreateView records today's date into
 * dates, then setListener restores the last saved input and wires the click handlers. Tapping the
 * date opens a bottom dialog whose year, month, day and hour wheels write their labels into mDate
 * and their numbers into dateSet; confirming turns these into dateString and the shown date text.
 * Both submit paths check the input, open the dictionary database, fill the shared character maps
 * in DictionaryUtil and reject surnames with unknown characters before launching the next screen.
 * Storage permission results re-run whichever path asked for them.
 */
package com.lb.naming.fragment;

import android.Manifest;
import android.animation.Animator;
import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lb.naming.MainActivity;
import com.lb.naming.R;
import com.lb.naming.activity.DajiNameActivity;
import com.lb.naming.activity.NameListActivity;
import com.lb.naming.util.AppConstant;
import com.lb.naming.util.CommonUtil;
import com.lb.naming.util.DBManager;
import com.lb.naming.util.DialogClickInterface;
import com.lb.naming.util.DictionaryUtil;
import com.lb.naming.util.LunarManager;
import com.lb.naming.util.NotifyUtil;
import com.lb.naming.util.PreferenceUtil;
import com.lb.naming.wheelview.AbstractWheelTextAdapter;
import com.lb.naming.wheelview.OnWheelChangedListener;
import com.lb.naming.wheelview.OnWheelScrollListener;
import com.lb.naming.wheelview.WheelView;

import java.util.ArrayList;
import java.util.Calendar;

import per.goweii.anylayer.Alignment;
import per.goweii.anylayer.AnimHelper;
import per.goweii.anylayer.AnyLayer;
import per.goweii.anylayer.LayerManager;

/**
 * The host activity must be MainActivity, because the paywall layer's buttons cast
 * requireActivity() to it. ButterKnife binds every view in onCreateView before any listener uses
 * them.
 */
public class GetNameFragment extends Fragment {

    @BindView(R.id.et_fname)
    EditText et_fname;

    @BindView(R.id.tv_getname_month)
    TextView tv_getname_month;

    @BindView(R.id.tv_getname_day)
    TextView tv_getname_day;

    @BindView(R.id.radio_gg)
    RadioButton radio_gg;

    @BindView(R.id.radio_mm)
    RadioButton radio_mm;

    /**
     * iv_get runs clickIvEx, which opens NameListActivity; iv_get_dj runs clickDaji, which leads
     * to DajiNameActivity.
     */
    @BindView(R.id.iv_get)
    RelativeLayout iv_get;

    @BindView(R.id.iv_get_dj)
    RelativeLayout iv_get_dj;


    /**
     * Radio pair for the one- or two-character choice; both submit paths map the checked button to
     * oDsz 1 or 2.
     */
    @BindView(R.id.radio_dsz_1)
    RadioButton radio_dsz_1;

    @BindView(R.id.radio_dsz_2)
    RadioButton radio_dsz_2;

    @BindView(R.id.tv_date)
    TextView tv_date;

    /**
     * Shown only while the surname box is empty, driven by the TextWatcher in setListener.
     */
    @BindView(R.id.tv_hint)
    TextView tv_hint;

    @BindView(R.id.rly_mea_get)
    RelativeLayout rly_mea_get;

    /**
     * Hold the values validated by the last clickDaji, which startGetDaji reuses; sex1 is 0 for
     * radio_gg and 1 for radio_mm.
     */
    private String fname1;
    private String birth1;
    private int sex1;
    /**
     * Time in ms of the last accepted iv_get tap. It starts at 0, so the first tap always passes.
     */
    private long currentTime = 0;

    /**
     * Adapters for the year, month, day and hour wheels. The wheel listeners read item text
     * through these fields, so wv3Adapter must be swapped whenever the day list is rebuilt.
     */
    CalendarTextAdapter wv1Adapter;
    CalendarTextAdapter wv2Adapter;
    CalendarTextAdapter wv3Adapter;
    CalendarTextAdapter wv4Adapter;
    /**
     * Text sizes for the selected wheel item and for the others, passed to each adapter and
     * applied by setTextViewStyle.
     */
    private final int MAX_TEXT_SIZE = 18;
    private final int MIN_TEXT_SIZE = 10;

    CalendarTextAdapter kg1Adapter;
    CalendarTextAdapter kg2Adapter;

    /**
     * oDsz is 0 when neither radio_dsz button is checked, else 1 or 2, and is stored under
     * "count"; mDsz only mirrors the value restored in setDefault.
     */
    int mDsz = 1;
    int oDsz = 0;

    /**
     * Birth string in the form "yyyy.MM.dd H时" once the picker confirms, or the restored "birth"
     * preference. An empty value means no date was chosen and blocks both submit paths.
     */
    private String dateString = "";

    /**
     * Bottom date picker, kept so that a second tap while it is showing is ignored.
     */
    Dialog dialog;

    private boolean isButtonClick = false;

    /**
     * Layer that onBackPressed dismisses. Only showAdOrPro sets it, together with adAnyLayer,
     * which stops that layer from being shown twice.
     */
    AnyLayer anyLayer;


    LunarManager.LunarCalendar lunar;


    private AnyLayer adAnyLayer = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Order matters: views must be bound before setListener touches them, and dates must be
        // filled before initWheelView reads it when the picker opens.
        View view = inflater.inflate(R.layout.fragment_getname, container, false);
        ButterKnife.bind(this, view);
        int width = getResources().getDisplayMetrics().widthPixels;

        Calendar calendar = Calendar.getInstance();
        dates[0] = calendar.get(Calendar.YEAR);//现在的年份
        // Calendar.MONTH is zero-based, so adding 1 stores 1–12; for August, get returns 7 and
        // dates[1] becomes 8.
        dates[1] = calendar.get(Calendar.MONTH) + 1;//现在的月份
        dates[2] = calendar.get(Calendar.DAY_OF_MONTH);//现在的日期
        dates[3] = calendar.get(Calendar.HOUR_OF_DAY);
        setListener();
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);


    }

    @Override
    public void onResume() {
        super.onResume();
        isButtonClick = false;
    }


    @Override
    public void onStart() {
        super.onStart();

    }

    /**
     * The case is empty. setListener later calls setOnClickListener on tv_date, which replaces
     * this binding, and that later listener opens the picker.
     */
    @OnClick(R.id.tv_date)
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.tv_date:
                break;
        }
    }


    private void setListener() {

        // The cursor shows only while the surname box has focus; the click handlers call
        // clearFocus to hide it.
        et_fname.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                et_fname.setCursorVisible(hasFocus);
            }
        });

        et_fname.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The hint is visible exactly when the box is empty, for example after the last
                // character is deleted.
                if (TextUtils.isEmpty(charSequence)) {
                    tv_hint.setVisibility(View.VISIBLE);
                } else {
                    tv_hint.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
//键盘表情符不能输入  输入框最多输入两个字
        et_fname.setFilters(new InputFilter[]{CommonUtil.getInputFilter(), new InputFilter.LengthFilter(2)});

        // Runs after the TextWatcher is attached, so restoring a saved surname through setText
        // also hides tv_hint.
        setDefault();
        Calendar c = Calendar.getInstance();
        int mYear = c.get(Calendar.YEAR);//现在的年份
        int mMonth = c.get(Calendar.MONTH);//现在的月份
        int mDay = c.get(Calendar.DAY_OF_MONTH);//现在的日期
        int mHour = c.get(Calendar.HOUR_OF_DAY);
        // monthOfToday is indexed by the zero-based month and dayOfToday by the day minus one; 27
        // August reads index 7 and index 26.
        tv_getname_month.setText(AppConstant.monthOfToday[mMonth]);
        tv_getname_day.setText(AppConstant.dayOfToday[mDay - 1]);
        // One handler shared by the six views registered below, dispatched by view id.
        OnClickListener onClickListener = new OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.iv_get:
                        // Debounce: an iv_get tap within 1000 ms of the last accepted one returns
                        // without doing anything. iv_get_dj has no such check.
                        long time = System.currentTimeMillis() - currentTime;
                        if (time < 1000) {
                            return;
                        }
                        currentTime = System.currentTimeMillis();
                        clickIvEx();
                        break;
                    case R.id.iv_get_dj:
                        clickDaji();
                        break;
                    case R.id.radio_gg:
                        // Only the text colors change here; the RadioButtons handle their checked
                        // state themselves.
                        radio_gg.setTextColor(getResources().getColor(R.color.main_text));
                        radio_mm.setTextColor(getResources().getColor(R.color.main_text99));
                        break;
                    case R.id.radio_mm:
                        radio_gg.setTextColor(getResources().getColor(R.color.main_text99));
                        radio_mm.setTextColor(getResources().getColor(R.color.main_text));
                        break;
                    case R.id.et_fname:
                        // Moves the cursor to the end of the text on tap; skipped when the box is
                        // empty.
                        int length = et_fname.getText().length();
                        if (length > 0) {
                            et_fname.setSelection(length);
                        }
                        break;
                    case R.id.tv_date:
                        // Clears focus first so the cursor is hidden while the picker is open;
                        // type 1 selects the wheel panel.
                        et_fname.clearFocus();
                        showBottomDialog(1);
                        break;
                    default:
                        et_fname.clearFocus();
                        break;
                }
            }
        };

        radio_gg.setOnClickListener(onClickListener);
        radio_mm.setOnClickListener(onClickListener);
        iv_get.setOnClickListener(onClickListener);
        et_fname.setOnClickListener(onClickListener);
        tv_date.setOnClickListener(onClickListener);
        iv_get_dj.setOnClickListener(onClickListener);

    }


    /**
     * Shows a centered, blurred layer with two ways on: syt_score dismisses it and asks
     * MainActivity for the buy dialog, and syt_feedback asks for a rewarded ad, both with argument
     * 0. It returns early while the previous layer is still showing, so repeated taps do not stack
     * layers.
     */
    private void showAdOrPro() {
        if (adAnyLayer != null && adAnyLayer.isShow()) {
            return;
        }
        // Both fields point at the same new layer so that onBackPressed can dismiss it.
        anyLayer = adAnyLayer = AnyLayer.with(requireActivity());
        adAnyLayer.contentView(R.layout.dialog_get_dj)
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
                    public void onClick(AnyLayer anyLayer, View v) {
                        anyLayer.dismiss();
                        ((MainActivity) requireActivity()).showBuyDialog(0);
                    }
                })
                .onClick(R.id.syt_feedback, new LayerManager.OnLayerClickListener() {
                    @Override
                    public void onClick(AnyLayer anyLayer, View v) {
                        anyLayer.dismiss();
                        ((MainActivity) requireActivity()).showRewardAd(0);
                    }
                })
                .show();

    }


    /**
     * Writes the same preference keys as clickDaji's direct launch and opens DajiNameActivity,
     * using fname1, birth1, sex1 and oDsz from the last clickDaji. It does no validation of its
     * own. Because startActivityForResult goes through the activity, the result for request code 0
     * is delivered to the activity, not to this fragment.
     */
    public void startGetDaji() {
        Intent intent = new Intent(getActivity(), DajiNameActivity.class);
        PreferenceUtil.put("fname", fname1);
        PreferenceUtil.put("birth", birth1);
        PreferenceUtil.put("getbirth", tv_date.getText().toString());
        PreferenceUtil.put("getsex", sex1);
        PreferenceUtil.put("sex", sex1);
        PreferenceUtil.put("count", oDsz);
        requireActivity().startActivityForResult(intent, 0);
    }


    /**
     * Refills the form from the keys the submit paths write: "fname" goes to the surname box,
     * "getbirth" (the display text) to tv_date with selected styling, "birth" to dateString,
     * "getsex" to the sex radios and "count" to the one/two choice. The default of -1 leaves the
     * radios unchecked and oDsz at 0.
     */
    private void setDefault() {
        String getFname = PreferenceUtil.getString("fname", "");
        String getBirth = PreferenceUtil.getString("getbirth", "");
        int getsex = PreferenceUtil.getInt("getsex", -1);
        int odsz = PreferenceUtil.getInt("count", -1);

        if (!TextUtils.isEmpty(getFname)) {
            et_fname.setText(getFname);
        }
        if (!TextUtils.isEmpty(getBirth)) {
            // The stored "birth" value has already had 时 removed and the space turned into a dot,
            // e.g. "1992.08.27.7", so the replace calls in the submit paths leave it unchanged.
            dateString = PreferenceUtil.getString("birth", "1992.08.27.07");
            tv_date.setText(getBirth);
            tv_date.setTextColor(getResources().getColor(R.color.main_text));
            tv_date.setTextSize(16);
            tv_date.getPaint().setFakeBoldText(true);
        }
        if (getsex == 0) {
            radio_gg.setChecked(true);
            radio_gg.setSelected(true);
        } else if (getsex == 1) {
            radio_mm.setChecked(true);
            radio_mm.setSelected(true);
        }
        if (odsz == 1) {
            radio_dsz_1.setChecked(true);
            mDsz = 1;
            oDsz = 1;
        } else if (odsz == 2) {
            radio_dsz_2.setChecked(true);
            mDsz = 2;
            oDsz = 2;
        }
    }

    /**
     * dates holds today's year, month 1–12, day and hour from onCreateView and sets where each
     * wheel starts; dateSet holds the numbers the wheels currently show.
     */
    int[] dates = new int[4];
    int[] dateSet = {0, 0, 0, 0};

    /**
     * Label lists behind the wheel adapters. Each adapter keeps a reference to its list, so
     * clearing and refilling arry_day also changes what an older day adapter sees.
     */
    private ArrayList<String> arry_time = new ArrayList<>();
    private ArrayList<String> arry_month = new ArrayList<>();
    private ArrayList<String> arry_day = new ArrayList<>();
    private ArrayList<String> arry_year = new ArrayList<>();
    /**
     * Current wheel labels, e.g. {"1992年","8月","27日","7时"}. Only mDate[3] goes into dateString;
     * the other parts come from dateSet.
     */
    String mDate[] = new String[4];

    /**
     * Builds a fresh dialog each time, so the wheels always open on today's date from dates rather
     * than on the last confirmed date. Only type 1 is handled: it shows the wheel panel and hides
     * ll_dsz.
     */
    private void showBottomDialog(int type) {
        if (dialog != null && dialog.isShowing()) {
            return;
        }
        dialog = new Dialog(getActivity(), R.style.DialogTheme);
        View inflate = View.inflate(getActivity(), R.layout.popwindow_timepicker, null);
        TextView tv_gl = inflate.findViewById(R.id.tv_gl);
        TextView tv_pop_title = inflate.findViewById(R.id.tv_pop_title);
        TextView tv_complete = inflate.findViewById(R.id.tv_complete);
        if (type == 1) {
            inflate.findViewById(R.id.ll_wv).setVisibility(View.VISIBLE);
            inflate.findViewById(R.id.ll_dsz).setVisibility(View.GONE);
            initWheelView(inflate.findViewById(R.id.wv_1), inflate.findViewById(R.id.wv_2), inflate.findViewById(R.id.wv_3), inflate.findViewById(R.id.wv_4));
        }
        //弹窗内的点击事件
        OnClickListener onClickListener = new OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.tv_gl:
                        tv_gl.setTextColor(getResources().getColor(R.color.main_text));
                        tv_pop_title.setTextColor(getResources().getColor(R.color.main_text80));
                        break;
                    case R.id.tv_pop_title:
                        tv_gl.setTextColor(getResources().getColor(R.color.main_text80));
                        tv_pop_title.setTextColor(getResources().getColor(R.color.main_text));
                        break;
                    // Confirms the wheels: for type 1 it writes dateString and tv_date from the
                    // current selection, and in every case it closes the dialog.
                    case R.id.tv_complete:
                        if (type == 1) {
                            if (tv_date != null) {
                                // For example, dateSet {1992,8,27} and mDate[3] "7时" give
                                // dateString "1992.08.27 7时" and the display text "1992年08月27日".
                                // Month and day are zero-padded below 10; the hour is not.
                                dateString = dateSet[0] + "." +
                                        (dateSet[1] < 10 ? "0" + dateSet[1] : dateSet[1]) +
                                        "." + (dateSet[2] < 10 ? "0" + dateSet[2] : dateSet[2]) + " " + mDate[3];
                                String text = dateSet[0] + "年" + (dateSet[1] < 10 ? "0" + dateSet[1] : dateSet[1])
                                        + "月" + (dateSet[2] < 10 ? "0" + dateSet[2] : dateSet[2]) + "日";
                                tv_date.setText(text);
                                tv_date.setTextColor(getResources().getColor(R.color.main_text));
                                tv_date.setTextSize(16);
                                tv_date.getPaint().setFakeBoldText(true);
                            }
                            dialog.dismiss();
                        }
                        dialog.dismiss();
                        break;
                }
            }
        };
        tv_gl.setOnClickListener(onClickListener);
        tv_pop_title.setOnClickListener(onClickListener);
        tv_complete.setOnClickListener(onClickListener);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        dialog.setContentView(inflate);
        // Read after setContentView, which attaches the view and gives it layout params; inflating
        // with a null parent leaves them null before that. The dialog is full screen width, 300 dp
        // high and pinned to the bottom.
        ViewGroup.LayoutParams layoutParams = inflate.getLayoutParams();
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        layoutParams.height = CommonUtil.dpToPx(getResources(), 300);
        inflate.setLayoutParams(layoutParams);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.show();
    }

    //初始化WheelView
    private void initWheelView(WheelView mWvYear, WheelView mWvMonth, WheelView mWvDay, WheelView mWvHour) {

        // Years run from 1901 to 2099, so index = year − 1901; 2024 maps to index 123. A current
        // year outside that range makes the get below go out of bounds.
        arry_year.clear();
        for (int i = 1901; i <= 2099; i++) {
            arry_year.add(i + "年");
        }
        mDate[0] = arry_year.get(dates[0] - 1901);
        dateSet[0] = dates[0];
        wv1Adapter = new CalendarTextAdapter(getActivity(), arry_year, dates[0] - 1901, MAX_TEXT_SIZE, MIN_TEXT_SIZE);
        mWvYear.setVisibleItems(5);
        mWvYear.setViewAdapter(wv1Adapter);

        arry_month.clear();
        for (int i = 1; i <= 12; i++) {
            arry_month.add(i + "月");
        }
        mDate[1] = arry_month.get(dates[1] - 1);
        dateSet[1] = dates[1];
        wv2Adapter = new CalendarTextAdapter(getActivity(), arry_month, dates[1] - 1, MAX_TEXT_SIZE, MIN_TEXT_SIZE);
        mWvMonth.setVisibleItems(5);
        mWvMonth.setViewAdapter(wv2Adapter);


        // Day count for the starting month: 30 for April, June, September and November; 28 or 29
        // for February, decided by CommonUtil.isRunNian on the year; otherwise 31.
        int end = 31;
        if (dates[1] == 4 || dates[1] == 6 || dates[1] == 9 || dates[1] == 11) {
            end = 30;
        } else if (dates[1] == 2) {
            end = CommonUtil.isRunNian(dates[0]) ? 29 : 28;
        }

        arry_day.clear();
        for (int i = 1; i <= end; i++) {
            arry_day.add(i + "日");
        }
        // dates[2] is today's day, so it always fits the list built for today's month.
        mDate[2] = arry_day.get(dates[2] - 1);
        dateSet[2] = dates[2];
        wv3Adapter = new CalendarTextAdapter(getActivity(), arry_day, dates[2] - 1, MAX_TEXT_SIZE, MIN_TEXT_SIZE);
        mWvDay.setVisibleItems(5);
        mWvDay.setViewAdapter(wv3Adapter);


        arry_time.clear();
        for (int i = 0; i <= 23; i++) {
            arry_time.add(i + "时");
        }
        // Hours run 0–23 and the index equals the hour, so no offset is needed.
        mDate[3] = arry_time.get(dates[3]);
        dateSet[3] = dates[3];
        wv4Adapter = new CalendarTextAdapter(getActivity(), arry_time, dates[3], MAX_TEXT_SIZE, MIN_TEXT_SIZE);
        mWvHour.setVisibleItems(5);
        mWvHour.setViewAdapter(wv4Adapter);
        //初始化监听
        initListener(mWvYear, mWvMonth, mWvDay, mWvHour);

        // Positions are set after the listeners are attached, so any change notice these calls
        // raise updates mDate, dateSet and the item sizes through them.
        mWvYear.setCurrentItem(dates[0] - 1901);
        mWvMonth.setCurrentItem(dates[1] - 1);
        mWvDay.setCurrentItem(dates[2] - 1);
        mWvHour.setCurrentItem(dates[3]);
        setBold();

    }


    //添加"年/月/日/时"监听
    private void initListener(WheelView mWvYear, WheelView mWvMonth, WheelView mWvDay, WheelView mWvHour) {
        //年份变化时，2月需按闰年重建日列表
        mWvYear.addChangingListener(new OnWheelChangedListener() {
            // Reads the new year from wv1Adapter and stores both its label and its number. The day
            // list is rebuilt only when the month label is "2月", to apply the leap-year rule;
            // moving 29 February 2024 to 2023 gives end 28 and clamps the day to 28.
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                String currentY = (String) wv1Adapter.getItemText(wheel.getCurrentItem());
                mDate[0] = currentY;
                dateSet[0] = Integer.parseInt(mDate[0].replace("年", ""));
                if ("2月".equals(mDate[1])) {
                    int end = 28;
                    if (CommonUtil.isRunNian(dateSet[0])) {
                        end = 29;
                    }
                    arry_day.clear();
                    for (int i = 1; i <= end; i++) {
                        arry_day.add(i + "日");
                    }
                    int day = dateSet[2] > end ? end : dateSet[2];

                    mDate[2] = day + "日";
                    dateSet[2] = day;
                    // wv3Adapter is replaced before setCurrentItem, so the day listener, which
                    // reads wv3Adapter, looks up the new list.
                    wv3Adapter = new CalendarTextAdapter(getActivity(), arry_day, day - 1, MAX_TEXT_SIZE, MIN_TEXT_SIZE);
                    mWvDay.setVisibleItems(5);
                    mWvDay.setViewAdapter(wv3Adapter);
                    mWvDay.setCurrentItem(day - 1);
                }
                setTextViewStyle(currentY, wv1Adapter);
                setBold();
            }
        });
        mWvYear.addScrollingListener(new OnWheelScrollListener() {

            @Override
            public void onScrollingStarted(WheelView wheel) {

            }

            @Override
            public void onScrollingFinished(WheelView wheel) {
                // Once scrolling stops, re-reads the settled item, reapplies the sizes and stores
                // the label and number again.
                String currentY = (String) wv1Adapter.getItemText(wheel.getCurrentItem());
                setTextViewStyle(currentY, wv1Adapter);
                mDate[0] = currentY;
                dateSet[0] = Integer.parseInt(mDate[0].replace("年", ""));
            }
        });
        //月份变化时重建日列表
        mWvMonth.addChangingListener(new OnWheelChangedListener() {
            // Rebuilds the day list on every month change, using the year in dateSet[0], then
            // clamps the day. Moving from 31 March to April gives end 30 and day 30, which also
            // sets mDate[2] to "30日".
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                String currentM = (String) wv2Adapter.getItemText(wheel.getCurrentItem());
                mDate[1] = currentM;
                dateSet[1] = Integer.parseInt(mDate[1].replace("月", ""));
                int end = 31;
                if (dateSet[1] == 4 || dateSet[1] == 6 || dateSet[1] == 9 || dateSet[1] == 11) {
                    end = 30;
                } else if (dateSet[1] == 2) {
                    end = CommonUtil.isRunNian(dateSet[0]) ? 29 : 28;
                } else {
                    end = 31;
                }

                arry_day.clear();
                for (int i = 1; i <= end; i++) {
                    arry_day.add(i + "日");
                }
                int day = dateSet[2] > end ? end : dateSet[2];
                mDate[2] = day + "日";
                dateSet[2] = day;
                wv3Adapter = new CalendarTextAdapter(getActivity(), arry_day, day - 1, MAX_TEXT_SIZE, MIN_TEXT_SIZE);
                mWvDay.setVisibleItems(5);
                mWvDay.setViewAdapter(wv3Adapter);
                mWvDay.setCurrentItem(day - 1);
                setTextViewStyle(currentM, wv2Adapter);
                setBold();
            }
        });
        mWvMonth.addScrollingListener(new OnWheelScrollListener() {

            @Override
            public void onScrollingStarted(WheelView wheel) {
            }

            @Override
            public void onScrollingFinished(WheelView wheel) {
                String currentM = (String) wv2Adapter.getItemText(wheel.getCurrentItem());
                setTextViewStyle(currentM, wv2Adapter);
                mDate[1] = currentM;
                dateSet[1] = Integer.parseInt(mDate[1].replace("月", ""));
            }
        });
        //day
        mWvDay.addChangingListener(new OnWheelChangedListener() {
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                // Only records the new day; it is the year and month changes that resize this
                // wheel.
                String currentD = (String) wv3Adapter.getItemText(wheel.getCurrentItem());
                mDate[2] = currentD;
                dateSet[2] = Integer.parseInt(mDate[2].replace("日", ""));
                setTextViewStyle(currentD, wv3Adapter);
                setBold();
            }
        });
        mWvDay.addScrollingListener(new OnWheelScrollListener() {
            @Override
            public void onScrollingStarted(WheelView wheel) {
            }

            @Override
            public void onScrollingFinished(WheelView wheel) {
                String currentD = (String) wv3Adapter.getItemText(wheel.getCurrentItem());
                setTextViewStyle(currentD, wv3Adapter);
                mDate[2] = currentD;
                dateSet[2] = Integer.parseInt(mDate[2].replace("日", ""));
            }
        });
        //hour
        mWvHour.addChangingListener(new OnWheelChangedListener() {
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                // The hour label keeps its 时 suffix in mDate[3], and dateString takes it as it is.
                String currenth = (String) wv4Adapter.getItemText(wheel.getCurrentItem());
                mDate[3] = currenth;
                dateSet[3] = Integer.parseInt(mDate[3].replace("时", ""));
                setTextViewStyle(currenth, wv4Adapter);
                setBold();
            }
        });
        mWvHour.addScrollingListener(new OnWheelScrollListener() {

            @Override
            public void onScrollingStarted(WheelView wheel) {
            }

            @Override
            public void onScrollingFinished(WheelView wheel) {
                String currenth = (String) wv4Adapter.getItemText(wheel.getCurrentItem());
                setTextViewStyle(currenth, wv4Adapter);
                mDate[3] = currenth;
                dateSet[3] = Integer.parseInt(mDate[3].replace("时", ""));

            }
        });


    }


    /**
     * 设置字体大小
     *
     * @param currentItemText
     * @param adapter
     */
    public void setTextViewStyle(String currentItemText, CalendarTextAdapter adapter) {
        // Matches by text, so it only touches the item views the adapter has created so far. Each
        // view whose text equals currentItemText gets MAX_TEXT_SIZE and the rest get
        // MIN_TEXT_SIZE; the cast assumes every view in the list is a TextView.
        ArrayList<View> itemViews = adapter.getItemTextViews();
        int size = itemViews.size();
        Log.i("zzz", size + "," + currentItemText);

        for (int i = 0; i < size; i++) {
            TextView textView = (TextView) itemViews.get(i);
            String currentText = textView.getText().toString();

            if (currentItemText.equals(currentText)) {
                textView.setTextSize(MAX_TEXT_SIZE);
                Log.i("zzz", size + "," + currentItemText + "," + i);
            } else {
                textView.setTextSize(MIN_TEXT_SIZE);
                Log.i("zzz", size + ",zzz," + currentItemText + "," + i);
            }
        }
    }

    /**
     * 通过右边距动画滑动视图
     *
     * @param mview
     * @param start
     * @param end
     */
    public void setSlide(View mview, int start, int end) {
        // Animates the right margin from start to end over 1600 ms, writing the params back on
        // each frame so the layout is redone. The view's params must be
        // RelativeLayout.LayoutParams or the cast fails.
        ValueAnimator va = ValueAnimator.ofInt(start, end);
        va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int currentValue = (Integer) animation.getAnimatedValue();
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mview.getLayoutParams();
                params.rightMargin = currentValue;
                mview.setLayoutParams(params);

            }
        });
        va.setDuration(1600);
        va.start();

    }

    public void setAfter() {

    }

    /**
     * Returns false when it dismissed the showing layer and true when it did nothing.
     */
    public boolean onBackPressed() {
        if (anyLayer != null && anyLayer.isShow()) {
            anyLayer.dismiss();
            return false;
        }
        return true;
    }

    /**
     * Error layer shown when a surname character is not a key in DictionaryUtil.allZis. Touching
     * outside does not close it; only iv_error_close does, with a fade in and out.
     */
    private void showmDialog() {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.popwindow_error, null);
        AnyLayer.with(getActivity()).cancelableOnTouchOutside(false).contentView(view)
                .alignment(Alignment.Direction.VERTICAL, Alignment.Horizontal.CENTER, Alignment.Vertical.CENTER, true)
                .backgroundColorInt(0x66000000)
                .onClick(R.id.iv_error_close, (anyLayer, v) -> {
                    anyLayer.dismiss();
                }).contentAnim(new LayerManager.IAnim() {
                    @Override
                    public Animator inAnim(View target) {
                        return AnimHelper.createAlphaInAnim(target);
                    }

                    @Override
                    public Animator outAnim(View target) {
                        return AnimHelper.createAlphaOutAnim(target);
                    }
                }).show();

    }

    /**
     * Runs the same checks as clickIvEx but fills the fname1, birth1 and sex1 fields and uses
     * request code 112 and the "hasQuest3" flag. After validation it opens DajiNameActivity
     * directly when "pro" is set or CommonUtil.isShowAd() is false; otherwise it shows the layer
     * from showAdOrPro.
     */
    private void clickDaji() {
        et_fname.clearFocus();
        fname1 = et_fname.getText().toString();
        // Turns "1992.08.27 7时" into "1992.08.27.7". An empty dateString stays empty and fails the
        // check below.
        birth1 = dateString.replace("时", "").replace(" ", ".");
        sex1 = -1;
        String hnt = "";
        if (radio_gg.isChecked()) {
            sex1 = 0;
        } else if (radio_mm.isChecked()) {
            sex1 = 1;
        }
        if (radio_dsz_1.isChecked()) {
            oDsz = 1;
        } else if (radio_dsz_2.isChecked()) {
            oDsz = 2;
        } else {
            oDsz = 0;
        }
        // Only one hint is shown, in the order sex, surname, birth date, one/two choice, even when
        // several are missing.
        if (TextUtils.isEmpty(fname1) || TextUtils.isEmpty(birth1) || sex1 == -1 || oDsz == 0) {
            if (sex1 == -1) {
                hnt = "请选择性别";
            } else if (TextUtils.isEmpty(fname1)) {
                hnt = "请输入姓氏";
            } else if (TextUtils.isEmpty(birth1)) {
                hnt = "请选择出生日期";
            } else if (oDsz == 0) {
                hnt = "请选择单双字";
            }
            Toast.makeText(getActivity(), hnt, Toast.LENGTH_SHORT).show();
            return;
        }
        // A null database is treated as a storage-permission problem. If either storage permission
        // is missing, the first attempt shows an explanation dialog, sets "hasQuest3", and
        // requests both permissions with code 112 on confirm; later attempts only show a toast. If
        // both are already granted, it returns with no message.
        SQLiteDatabase database = DBManager.openDatabase(getActivity());
        if (database == null) {
            if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                if (!PreferenceUtil.getBoolean("hasQuest3", false)) {
                    PreferenceUtil.put("hasQuest3", true);
                    NotifyUtil.setHomePermission(requireContext(), 1, new DialogClickInterface() {
                        @Override
                        public void onKnow() {
                            requestPermissions(storagePermission, 112);
                        }

                        @Override
                        public void onRefused() {
                            requireActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Toast.makeText(requireContext(), "功能无法使用，需开启存储权限", Toast.LENGTH_SHORT).show();
                                }
                            });
                        }
                    });
                } else {
                    requireActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(requireContext(), "功能无法使用，需开启存储权限", Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            }
            return;
        }
        // The character maps are static in DictionaryUtil and loaded from this database only when
        // null or empty; the database is closed after both loads.
        if (DictionaryUtil.zis == null || DictionaryUtil.zis.size() == 0) {
            DictionaryUtil.zis = DictionaryUtil.getMZiFromDB(database);
        }
        if (DictionaryUtil.allZis == null || DictionaryUtil.allZis.size() == 0) {
            DictionaryUtil.allZis = DictionaryUtil.getAllZiFromDB(database);
        }

        database.close();

        // Each surname character must be a key in allZis. The second is checked only for
        // two-character input, which the length filter caps at two.
        if (fname1.length() == 2) {
            if (DictionaryUtil.allZis.get(fname1.substring(1)) == null) {
                showmDialog();
                return;
            }
        }
        if (DictionaryUtil.allZis.get(fname1.substring(0, 1)) == null) {
            showmDialog();
            return;
        }
        // All three launch branches write the same keys, which setDefault reads back the next time
        // the form is built.
        if (PreferenceUtil.getBoolean("pro", false)) {
            Intent intent = new Intent(getActivity(), DajiNameActivity.class);
            PreferenceUtil.put("fname", fname1);
            PreferenceUtil.put("birth", birth1);
            PreferenceUtil.put("getbirth", tv_date.getText().toString());
            PreferenceUtil.put("getsex", sex1);
            PreferenceUtil.put("sex", sex1);
            PreferenceUtil.put("count", oDsz);
            requireActivity().startActivityForResult(intent, 0);
        } else {
            if (CommonUtil.isShowAd()) {
                showAdOrPro();
            } else {
                Intent intent = new Intent(getActivity(), DajiNameActivity.class);
                PreferenceUtil.put("fname", fname1);
                PreferenceUtil.put("birth", birth1);
                PreferenceUtil.put("getbirth", tv_date.getText().toString());
                PreferenceUtil.put("getsex", sex1);
                PreferenceUtil.put("sex", sex1);
                PreferenceUtil.put("count", oDsz);
                requireActivity().startActivityForResult(intent, 0);
            }
        }

    }

    /**
     * Validates the input, loads the dictionary and checks the surname as clickDaji does, but with
     * request code 111 and the "hasQuest2" flag, then opens NameListActivity with no paywall step.
     */
    private void clickIvEx() {
        et_fname.clearFocus();
        String xingshi = et_fname.getText().toString();
        String birth = dateString.replace("时", "").replace(" ", ".");
        int sex = -1;
        String hnt = "";
        if (radio_gg.isChecked()) {
            sex = 0;
        } else if (radio_mm.isChecked()) {
            sex = 1;
        }
        if (radio_dsz_1.isChecked()) {
            oDsz = 1;
        } else if (radio_dsz_2.isChecked()) {
            oDsz = 2;
        } else {
            oDsz = 0;
        }

        if (TextUtils.isEmpty(xingshi) || TextUtils.isEmpty(birth) || sex == -1 || oDsz == 0) {
            if (sex == -1) {
                hnt = "请选择性别";
            } else if (TextUtils.isEmpty(xingshi)) {
                hnt = "请输入姓氏";
            } else if (TextUtils.isEmpty(birth)) {
                hnt = "请选择出生日期";
            } else if (oDsz == 0) {
                hnt = "请选择单双字";
            }
            Toast.makeText(getActivity(), hnt, Toast.LENGTH_SHORT).show();
            return;
        }
        // When a retry is granted, onRequestPermissionsResult calls this method again with
        // whatever the form then holds.
        SQLiteDatabase database = DBManager.openDatabase(getActivity());
        if (database == null) {
            if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                if (!PreferenceUtil.getBoolean("hasQuest2", false)) {
                    PreferenceUtil.put("hasQuest2", true);
                    NotifyUtil.setHomePermission(requireContext(), 1, new DialogClickInterface() {
                        @Override
                        public void onKnow() {
                            requestPermissions(storagePermission, 111);
                        }

                        @Override
                        public void onRefused() {
                            requireActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Toast.makeText(requireContext(), "功能无法使用，需开启存储权限", Toast.LENGTH_SHORT).show();
                                }
                            });
                        }
                    });
                } else {
                    requireActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(requireContext(), "功能无法使用，需开启存储权限", Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            }
            return;
        }
        if (DictionaryUtil.zis == null || DictionaryUtil.zis.size() == 0) {
            DictionaryUtil.zis = DictionaryUtil.getMZiFromDB(database);
        }
        if (DictionaryUtil.allZis == null || DictionaryUtil.allZis.size() == 0) {
            DictionaryUtil.allZis = DictionaryUtil.getAllZiFromDB(database);
        }

        database.close();

        if (xingshi.length() == 2) {
            if (DictionaryUtil.allZis.get(xingshi.substring(1)) == null) {
                showmDialog();
                return;
            }
        }

        if (DictionaryUtil.allZis.get(xingshi.substring(0, 1)) == null) {
            showmDialog();
            return;
        }
        // Saves the input under the shared keys and starts NameListActivity from the host activity
        // with request code 0.
        Intent intent = new Intent(getActivity(), NameListActivity.class);
        PreferenceUtil.put("fname", xingshi);
        PreferenceUtil.put("birth", birth);
        PreferenceUtil.put("getbirth", tv_date.getText().toString());
        PreferenceUtil.put("getsex", sex);
        PreferenceUtil.put("sex", sex);
        PreferenceUtil.put("count", oDsz);
        requireActivity().startActivityForResult(intent, 0);
    }

    public void setBold() {

    }

    /**
     * Wheel adapter over a label list. The item count and text come straight from list; the item
     * layout, the text view id and the size arguments go to AbstractWheelTextAdapter.
     */
    private class CalendarTextAdapter extends AbstractWheelTextAdapter {
        ArrayList<String> list;


        protected CalendarTextAdapter(Context context, ArrayList<String> list, int currentItem
                , int maxsize, int minsize) {
            super(context, R.layout.item_birth_year, R.id.temp_value, currentItem, maxsize, minsize);
            this.list = list;
        }

        public void setList(ArrayList<String> list) {
            this.list = list;
        }

        @Override
        public View getItem(int index, View cachedView, ViewGroup parent) {
            return super.getItem(index, cachedView, parent);
        }

        @Override
        public int getItemsCount() {
            return list.size();
        }

        @Override
        protected CharSequence getItemText(int index) {

            // Appending "" turns a null entry into the text "null" instead of throwing.
            return list.get(index) + "";
        }

    }

    /**
     * Both storage permissions, requested together by the two submit paths and checked together on
     * the result.
     */
    private final String[] storagePermission = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Returns when the fragment is detached, because the retry needs requireContext.
        if (!isAdded()) {
            return;
        }
        Log.e("afasf", "22");
        // An empty permissions array, as Android reports for an interrupted request, does nothing.
        if (permissions.length == 0) {

        } else {
            // Checks the real grant state through NotifyUtil.checkPermission instead of
            // grantResults. If granted, it reruns the path whose code asked: 111 runs clickIvEx
            // and 112 runs clickDaji.
            if (NotifyUtil.checkPermission(requireContext(), storagePermission)) {
                if (requestCode == 111) {
                    clickIvEx();
                } else if (requestCode == 112) {
                    clickDaji();
                }
            }
        }
    }
}
