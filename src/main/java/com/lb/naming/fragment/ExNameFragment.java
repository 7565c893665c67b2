/*
 * Collects a surname, a given name, a sex and a birth date with hour. It checks each typed
 * character against a character dictionary read from a SQLite database, converts the solar birth
 * time to a lunar record and opens NameDetailActivity with the results as extras. The bottom date
 * picker is four wheels that keep their selection in the shared arrays dateSet (numbers) and mDate
 * (labels). Its complete button turns that selection into dateString, which both submit paths
 * parse back. A tap on iv_ex runs clickIvEx, which may ask for storage permission or show an
 * ad-or-purchase layer before launching, while startToDetail validates and launches without those
 * steps. The last accepted inputs are saved in preferences and put back by setDefault when the
 * view is built.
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

import com.lb.naming.MainActivity;
import com.lb.naming.R;
import com.lb.naming.activity.NameDetailActivity;
import com.lb.naming.bean.MingZi;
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

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import per.goweii.anylayer.Alignment;
import per.goweii.anylayer.AnimHelper;
import per.goweii.anylayer.AnyLayer;
import per.goweii.anylayer.LayerManager;

/**
 * The views below are injected by ButterKnife.bind in onCreateView, so they stay null until that
 * call, and every listener wired in setEx depends on it having run first.
 */
public class ExNameFragment extends Fragment {
    @BindView(R.id.iv_ex)
    RelativeLayout iv_ex;
    @BindView(R.id.radio_mm)
    RadioButton radio_mm;
    @BindView(R.id.radio_gg)
    RadioButton radio_gg;
    @BindView(R.id.tv_nhint)
    TextView tv_nhint;
    @BindView(R.id.et_name)
    EditText et_name;
    @BindView(R.id.tv_hint)
    TextView tv_hint;
    @BindView(R.id.et_fname)
    EditText et_fname;
    @BindView(R.id.tv_getname_day)
    TextView tv_getname_day;
    @BindView(R.id.tv_getname_month)
    TextView tv_getname_month;


    /**
     * There is one adapter per wheel (year, month, day, hour); all four are recreated each time
     * the picker opens, and wv3Adapter is also replaced whenever the day list changes length.
     */
    CalendarTextAdapter wv1Adapter;
    CalendarTextAdapter wv2Adapter;
    CalendarTextAdapter wv3Adapter;
    CalendarTextAdapter wv4Adapter;

    /**
     * Every wheel adapter gets these two sizes, and setTextViewStyle reuses them: the selected
     * label gets MAX_TEXT_SIZE and the rest MIN_TEXT_SIZE, read as sp by
     * TextView.setTextSize(float).
     */
    private final int MAX_TEXT_SIZE = 18;
    private final int MIN_TEXT_SIZE = 10;
    /**
     * This is the single picker dialog; showBottomDialog checks it so that a second copy is never
     * opened while one is showing.
     */
    Dialog dialog;
    LunarManager.LunarCalendar lunar;
    @BindView(R.id.tv_date)
    TextView tv_date;
    int mDsz = 1;
    int oDsz = 0;

    /**
     * Holds the birth time as "year.MM.dd H时", written when the picker's complete button is tapped
     * and restored from preferences by setDefault; while it is empty, both submit paths report a
     * missing birthday.
     */
    private String dateString = "";


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // setEx reads and wires all the bound views, so it must run after ButterKnife.bind has
        // filled the fields.
        View view = inflater.inflate(R.layout.fragment_ex_name, container, false);
        //绑定framgent
        ButterKnife.bind(this, view);
        //日历

        Calendar today = Calendar.getInstance();
        // Today's year, 1-based month, day of month and 24-hour hour become the starting positions
        // of the four wheels; because dates is assigned only here, each reopening of the picker
        // starts from today rather than from the previous pick.
        dates[0] = today.get(Calendar.YEAR);
        dates[1] = today.get(Calendar.MONTH) + 1;
        dates[2] = today.get(Calendar.DAY_OF_MONTH);
        dates[3] = today.get(Calendar.HOUR_OF_DAY);


        setEx();

        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.invalidate();
        // Fills the static DictionaryUtil.allZis cache once; startToDetail and clickIvEx use it to
        // look up each typed character. If the database cannot be opened, the cache is left as it
        // was, and the database is closed straight after the read.
        SQLiteDatabase db = DBManager.openDatabase(getActivity());
        if (db != null) {
            if (DictionaryUtil.allZis == null || DictionaryUtil.allZis.size() == 0) {
                DictionaryUtil.allZis = DictionaryUtil.getAllZiFromDB(db);
            }
            db.close();
        }
    }

    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    private void setEx() {
        // One focus listener serves both name fields: it is installed on et_fname, then fetched
        // and reused for et_name, and the switch on the view id picks which field's cursor to
        // toggle, so only the focused field shows a cursor.
        et_fname.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                switch (view.getId()) {
                    case R.id.et_fname:
                        et_fname.setCursorVisible(hasFocus);
                        break;
                    case R.id.et_name:
                        et_name.setCursorVisible(hasFocus);
                        break;
                    default:
                        break;
                }
            }
        });
        et_name.setOnFocusChangeListener(et_fname.getOnFocusChangeListener());

        // Each watcher shows its hint label while its field is empty and hides it as soon as any
        // character is present.
        et_name.addTextChangedListener(new TextWatcher() {
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                if (TextUtils.isEmpty(s)) {
                    tv_nhint.setVisibility(View.VISIBLE);
                } else {
                    tv_nhint.setVisibility(View.GONE);
                }
            }

            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            public void afterTextChanged(Editable s) {

            }
        });
        et_fname.addTextChangedListener(new TextWatcher() {
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                if (TextUtils.isEmpty(s)) {
                    tv_hint.setVisibility(View.VISIBLE);
                } else {
                    tv_hint.setVisibility(View.GONE);
                }
            }

            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            public void afterTextChanged(Editable s) {

            }
        });
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        //设置默认日期
        tv_getname_month.setText(AppConstant.monthOfToday[calendar.get(Calendar.MONTH)]);
        // Calendar.MONTH is 0-based, so it indexes monthOfToday directly, while DAY_OF_MONTH
        // starts at 1 and needs the minus one; for example, the 5th reads index 4.
        tv_getname_day.setText(AppConstant.dayOfToday[calendar.get(Calendar.DAY_OF_MONTH) - 1]);
        // Both name fields share one filter array: the project filter from CommonUtil plus a
        // two-character cap, which is why the lookups later only handle names of one or two
        // characters.
        InputFilter[] filters = {CommonUtil.getInputFilter(), new InputFilter.LengthFilter(2)};
        et_fname.setFilters(filters);
        et_name.setFilters(filters);
        // Restores the last accepted inputs from preferences; it runs after the text watchers are
        // attached, so restored text also hides the hint labels.
        setDefault(radio_gg, radio_mm, et_fname, tv_date, et_name);

        View.OnClickListener onClickListener = new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // A single click listener dispatches on the view id for all six views wired at the
                // end of setEx.
                switch (v.getId()) {
                    case R.id.iv_ex:
                        clickIvEx();
                        break;
                    case R.id.radio_mm:
                        // Only the colours change here: the tapped option gets the main text
                        // colour and the other option the dimmed one, while the checked state
                        // comes from the RadioButton's own click handling.
                        radio_gg.setTextColor(getResources().getColor(R.color.main_text99));
                        radio_mm.setTextColor(getResources().getColor(R.color.main_text));
                        break;
                    case R.id.radio_gg:
                        radio_gg.setTextColor(getResources().getColor(R.color.main_text));
                        radio_mm.setTextColor(getResources().getColor(R.color.main_text99));
                        break;
                    case R.id.et_fname:
                        // Tapping a name field moves the cursor to the end of its text; the length
                        // check skips the call when the field is empty.
                        int length = et_fname.getText().length();
                        if (length > 0)
                            et_fname.setSelection(length);
                        break;
                    case R.id.et_name:
                        length = et_name.getText().length();
                        if (length > 0)
                            et_name.setSelection(length);
                        break;
                    case R.id.tv_date:
                        // Clearing focus from both fields hides their cursors through the shared
                        // focus listener before the bottom picker opens; type 1 selects the wheel
                        // layout.
                        et_fname.clearFocus();
                        et_name.clearFocus();
                        showBottomDialog(1);
                        break;
                    default:
                        et_fname.clearFocus();
                        et_name.clearFocus();
                        break;
                }
            }
        };

        radio_mm.setOnClickListener(onClickListener);
        radio_gg.setOnClickListener(onClickListener);
        et_fname.setOnClickListener(onClickListener);
        et_name.setOnClickListener(onClickListener);
        iv_ex.setOnClickListener(onClickListener);
        tv_date.setOnClickListener(onClickListener);

    }

    /**
     * Holds the ad-or-purchase layer so that showAdOrPro can refuse to stack a second one while
     * the first is still showing.
     */
    private AnyLayer adAnyLayer=null;


    public void showAdOrPro() {
        if(adAnyLayer!=null&&adAnyLayer.isShow()) {
            return;
        }
        // The layer is stored in both adAnyLayer and al, so onBackPressed can close it the same
        // way as the error layer. It sits centred with a blurred background and slides in and out
        // from the top. The close id dismisses it, and the two option ids dismiss it and then call
        // MainActivity, so the host activity must be a MainActivity or the cast throws.
        al=adAnyLayer=AnyLayer.with(requireActivity())
                .contentView(R.layout.dialog_ad)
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
                        ((MainActivity) requireActivity()).showBuyDialog(1);
                    }
                })
                .onClick(R.id.syt_feedback, new LayerManager.OnLayerClickListener() {
                    @Override
                    public void onClick(AnyLayer anyLayer, View v) {
                        anyLayer.dismiss();
                        ((MainActivity) requireActivity()).showRewardAd(1);
                    }
                })
                .show();
    }

    /**
     * 开始排名
     */
    public void startToDetail() {
        // The bound views are null before onCreateView binds them, so a call made that early
        // returns without doing anything.
        if (et_name == null || et_fname == null) {
            return;
        }
        String name = et_name.getText().toString();
        String fname = et_fname.getText().toString();
        // Turns dateString into four dot-separated numbers: "Y.03.05 8时" loses the hour mark and
        // its space becomes a dot, giving "Y.03.05.8", which is split and parsed further down.
        String birth = dateString.replace("时", "").replace(" ", ".");
        // Sex is 0 for radio_gg, 1 for radio_mm and -1 when neither button is checked.
        int sex = -1;
        if (radio_gg.isChecked()) {
            sex = 0;
        } else if (radio_mm.isChecked()) {
            sex = 1;
        }
        // If anything is missing, a single toast names one problem, checked in the order sex,
        // surname, given name, birthday; nothing is saved or launched.
        if (TextUtils.isEmpty(fname) || TextUtils.isEmpty(birth) || sex == -1 || TextUtils.isEmpty(name)) {
            String message = "";
            if (sex == -1) {
                message = "请选择性别";
            } else if (TextUtils.isEmpty(fname)) {
                message = "请输入姓氏";
            } else if (TextUtils.isEmpty(name)) {
                message = "请输入名字";
            } else if (TextUtils.isEmpty(birth)) {
                message = "请选择生日";
            }
            Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
            return;
        }
        List fns = new ArrayList<>();
        List mns = new ArrayList<>();
        boolean hasName = true;
        // Names are looked up character by character: a two-character surname needs both
        // characters in allZis, while a one-character entry is looked up whole. A miss clears
        // hasName, but the given name is still checked.
        if (fname.length() == 2) {
            if (DictionaryUtil.allZis.get(fname.substring(0, 1)) == null ||
                    DictionaryUtil.allZis.get(fname.substring(1, 2)) == null) {
                hasName = false;
            } else {
                fns.add(DictionaryUtil.allZis.get(fname.substring(0, 1)));
                fns.add(DictionaryUtil.allZis.get(fname.substring(1, 2)));
            }
        } else {
            if (DictionaryUtil.allZis.get(fname) == null) {
                hasName = false;
            } else {
                fns.add(DictionaryUtil.allZis.get(fname));
            }
        }
        // The given name follows the same one-or-two-character rule and fills mns instead of fns.
        if (name.length() == 2) {
            if (DictionaryUtil.allZis.get(name.substring(0, 1)) == null ||
                    DictionaryUtil.allZis.get(name.substring(1, 2)) == null) {
                hasName = false;
            } else {
                mns.add(DictionaryUtil.allZis.get(name.substring(0, 1)));
                mns.add(DictionaryUtil.allZis.get(name.substring(1, 2)));
            }
        } else {
            if (DictionaryUtil.allZis.get(name) == null) {
                hasName = false;
            } else {
                mns.add(DictionaryUtil.allZis.get(name));
            }
        }
        // Any unknown character shows the error layer from showmDialog instead of launching.
        if (!hasName) {
            showmDialog();
            return;
        }
        // Inputs are stored only after validation passes, so setDefault always restores the last
        // accepted entry; exbirth keeps the displayed text, while the parseable form stays under
        // "dateString".
        PreferenceUtil.put("exsex", sex);
        PreferenceUtil.put("exfname", fname);
        PreferenceUtil.put("exname", name);
        PreferenceUtil.put("exbirth", tv_date.getText().toString());

        // Converts the parsed solar year, month, day and hour into a lunar record, whose fields
        // putLunar then copies into the intent.
        LunarManager lm = new LunarManager();
        String[] dts = birth.split("\\.");
        LunarManager.LunarCalendar lunarCalendar = lm.solar2lunar(Integer.parseInt(dts[0]),
                Integer.parseInt(dts[1]), Integer.parseInt(dts[2]), Integer.parseInt(dts[3]));
        // Besides the lunar extras, the intent carries title_type 1 and the surname character list
        // fns.
        Intent intent = new Intent(getActivity(), NameDetailActivity.class);
        putLunar(intent, lunarCalendar);
        intent.putExtra("title_type", 1);
        intent.putExtra("fns", (Serializable) fns);
        // The given name is wrapped from 0, the name text, sex, its character count and a fresh
        // five-element int array. DictionaryUtil.countOne then works from the surname characters
        // and this object before it is sent as the "mz" extra.
        MingZi now = new MingZi(0, name, sex, name.length(), new int[5]);
        now.setZis(mns);
        DictionaryUtil.countOne(fns, now);
        intent.putExtra("mz", now);
        // The sex is also stored under "sex", separately from "exsex".
        PreferenceUtil.put("sex", sex);
        startActivity(intent);
    }

    /**
     * Each field is filled only when its preference holds a value. exsex defaults to -1, which
     * leaves both buttons unchecked. dateString is read only when exbirth exists, so the displayed
     * date and the parseable form come back together.
     */
    private void setDefault(RadioButton radio_gg, RadioButton radio_mm, EditText et_fname, TextView tv_date, EditText et_name) {
        String fname = PreferenceUtil.getString("exfname", "");
        String birth = PreferenceUtil.getString("exbirth", "");
        String name = PreferenceUtil.getString("exname", "");
        int sex = PreferenceUtil.getInt("exsex", -1);
        if (!TextUtils.isEmpty(fname)) {
            et_fname.setText(fname);
        }
        if (!TextUtils.isEmpty(name)) {
            et_name.setText(name);
        }

        // Applies the same styling as a fresh pick from the picker: 16sp, the main text colour and
        // fake bold.
        if (!TextUtils.isEmpty(birth)) {
            tv_date.setText(birth);
            tv_date.setTextSize(16f);
            tv_date.setTextColor(getResources().getColor(R.color.main_text));
            tv_date.getPaint().setFakeBoldText(true);
            dateString = PreferenceUtil.getString("dateString", "");
        }
        if (sex == 0) {
            radio_gg.setChecked(true);
        } else if (sex == 1) {
            radio_mm.setChecked(true);
        }
    }

    /**
     * "rq" is the solar date built as year年month月day日time时 from the converted record, and "lrq"
     * joins the lunar year, month-plus-day and time with double spaces; every other extra copies
     * one getter of the record unchanged.
     */
    private void putLunar(Intent intent, LunarManager.LunarCalendar lunarCalendar) {
        intent.putExtra("rq", lunarCalendar.getYear() + "年" +
                lunarCalendar.getMonth() + "月" + lunarCalendar.getDay() + "日" + lunarCalendar.getTime() + "时");
        intent.putExtra("lrq", lunarCalendar.getlYear() + "  " +
                lunarCalendar.getlMonth() + lunarCalendar.getlDay() + "  " + lunarCalendar.getlTime());
        intent.putExtra("bazi", lunarCalendar.getEights());
        intent.putExtra("shishen", lunarCalendar.getShishens());
        intent.putExtra("canggan", lunarCalendar.getCangans());
        intent.putExtra("nayin", lunarCalendar.getNayin());
        intent.putExtra("wuxingC", lunarCalendar.getWuxingC());
        intent.putExtra("shuaiWang", lunarCalendar.getShuaiWangs());
        intent.putExtra("taiYuan", lunarCalendar.getTaiYuan());
        intent.putExtra("mingGong", lunarCalendar.getMingGong());
        intent.putExtra("taiSui", lunarCalendar.getTaiSui());
        intent.putExtra("wenChang", lunarCalendar.getWenChang());
        intent.putExtra("sx", lunarCalendar.getZodiac());
    }




    /**
     * A wheel adapter over a list of labels that uses the item_birth_year layout and its
     * temp_value text view. Both the item count and the item texts come from whatever list it
     * currently holds, so setList changes both.
     */
    private class CalendarTextAdapter extends AbstractWheelTextAdapter {
        ArrayList<String> list;

        protected CalendarTextAdapter(Context context, ArrayList<String> list, int currentItem,
                                      int maxsize, int minsize) {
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
            // Appending "" turns the stored label into a String without changing its text.
            return list.get(index) + "";
        }
    }

    /**
     * These are the backing lists for the four wheels; they are cleared and refilled in place, and
     * the day list is rebuilt whenever the month changes, or the year changes while February is
     * selected.
     */
    private ArrayList<String> arry_time = new ArrayList<String>();

    // Calendar
    private ArrayList<String> arry_month = new ArrayList<String>();
    private ArrayList<String> arry_day = new ArrayList<String>();
    private ArrayList<String> arry_year = new ArrayList<String>();

    /**
     * Opens the picker as a bottom dialog and returns early if one is already showing. For type 1
     * it shows the wheel row, hides ll_dsz and sets the wheels to today; any other type leaves the
     * inflated layout as it is, and its complete button only dismisses the dialog.
     */
    private void showBottomDialog(final int type) {
        if (dialog != null && dialog.isShowing()) {
            return;
        }
        dialog = new Dialog(getActivity(), R.style.DialogTheme);

        View view = View.inflate(getActivity(), R.layout.popwindow_timepicker, null);
        final TextView tv_gl = view.findViewById(R.id.tv_gl);
        final TextView tv_pop_title = view.findViewById(R.id.tv_pop_title);
        final TextView tv_complete = view.findViewById(R.id.tv_complete);
        if (type == 1) {
            view.findViewById(R.id.ll_wv).setVisibility(View.VISIBLE);
            view.findViewById(R.id.ll_dsz).setVisibility(View.GONE);
            initWheelView(view.findViewById(R.id.wv_1), view.findViewById(R.id.wv_2),
                    view.findViewById(R.id.wv_3), view.findViewById(R.id.wv_4));
        }

        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    // tv_gl and tv_pop_title only swap highlight colours; neither one changes the
                    // wheel selection.
                    case R.id.tv_gl:
                        tv_gl.setTextColor(getResources().getColor(R.color.main_text));
                        tv_pop_title.setTextColor(getResources().getColor(R.color.main_text80));
                        break;
                    case R.id.tv_pop_title:
                        tv_gl.setTextColor(getResources().getColor(R.color.main_text80));
                        tv_pop_title.setTextColor(getResources().getColor(R.color.main_text));
                        break;
                    case R.id.tv_complete:
                        if (type == 1) {
                            if (tv_date != null) {
                                tv_date.getPaint().setFakeBoldText(true);
                                // Month and day are zero-padded to two digits (3 becomes "03"),
                                // while the hour label mDate[3], such as "8时", is appended
                                // unpadded after a space; the result is saved to preferences so a
                                // later setDefault can restore it.
                                String mn = dateSet[1] < 10 ? ("0" + dateSet[1]) : dateSet[1] + "";
                                String sj = dateSet[2] < 10 ? ("0" + dateSet[2]) : dateSet[2] + "";
                                dateString = dateSet[0] + "." + mn + "." + sj
                                        + " " + mDate[3];
                                PreferenceUtil.put("dateString",dateString);
                                // The visible date leaves out the hour, which lives only in
                                // dateString.
                                tv_date.setText(dateSet[0] + "年" + mn + "月" + sj + "日");
                                tv_date.setTextSize(16f);
                                tv_date.setTextColor(getResources().getColor(R.color.main_text));
                            }
                            dialog.dismiss();
                        } else {
                            dialog.dismiss();

                        }

                        break;
                }

            }
        };
        tv_gl.setOnClickListener(onClickListener);
        tv_pop_title.setOnClickListener(onClickListener);
        tv_complete.setOnClickListener(onClickListener);
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(getActivity());
        mLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        dialog.setContentView(view);
        // The content view is made as wide as the screen and 300dp tall, and the window sits at
        // the bottom; the layout params are read after setContentView, because that call attaches
        // the view and gives it params.
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        layoutParams.height = CommonUtil.dpToPx(getResources(), 300);
        view.setLayoutParams(layoutParams);
        //把这个设置给dialog
        dialog.getWindow().setGravity(Gravity.BOTTOM);//设置底部弹出
        dialog.show();

    }

    /**
     * 生日
     */
    int[] dates = new int[4];
    /**
     * Holds the numeric selection as [year, month, day, hour]. It is seeded from dates when the
     * picker opens, kept in step by the wheel listeners and read when complete is tapped.
     */
    int[] dateSet = new int[]{0, 0, 0, 0};

    private void initWheelView(WheelView wv_1, WheelView wv_2, WheelView wv_3, WheelView wv_4) {
        // 年份
        arry_year.clear();
        // The year wheel runs from 1901 to 2099, so year Y sits at index Y - 1901: 1901 is index 0
        // and 2099 is index 198.
        for (int i = 1901; i <= 2099; i++) {
            arry_year.add(i + "年");
        }
        mDate[0] = dates[0] + "年";
        dateSet[0] = dates[0];
        wv1Adapter = new CalendarTextAdapter(getActivity(),
                arry_year, dates[0] - 1901, MAX_TEXT_SIZE, MIN_TEXT_SIZE);
        wv_1.setVisibleItems(5);
        wv_1.setViewAdapter(wv1Adapter);
        wv_1.setCurrentItem(dates[0] - 1901);
        setTextViewStyle(mDate[0], wv1Adapter);

        // 月份
        arry_month.clear();
        // Months 1 to 12 sit at index month - 1, so March is index 2.
        for (int i = 1; i <= 12; i++) {
            arry_month.add(i + "月");
        }
        mDate[1] = dates[1] + "月";
        dateSet[1] = dates[1];
        wv2Adapter = new CalendarTextAdapter(getActivity(), arry_month,
                dates[1] - 1, MAX_TEXT_SIZE, MIN_TEXT_SIZE);
        wv_2.setVisibleItems(5);
        wv_2.setViewAdapter(wv2Adapter);
        wv_2.setCurrentItem(dates[1] - 1);
        setTextViewStyle(mDate[1], wv2Adapter);

        // 日期
        int days = 31;

        // The day count is 30 for April, June, September and November, 28 or 29 for February
        // depending on CommonUtil.isRunNian, and 31 for every other month.
        if (dates[1] == 4 || dates[1] == 6 || dates[1] == 9 || dates[1] == 11) {
            days = 30;
        } else if (dates[1] == 2) {
            // For example, February of a year that isRunNian accepts gets 29 days, and the list
            // below is filled from 1 to 29.
            days = (CommonUtil.isRunNian(dates[0])) ? 29 : 28;
        }

        arry_day.clear();
        for (int i = 1; i <= days; i++) {
            arry_day.add(i + "日");
        }
        mDate[2] = dates[2] + "日";
        dateSet[2] = dates[2];
        wv3Adapter = new CalendarTextAdapter(getActivity(), arry_day,
                dates[2] - 1, MAX_TEXT_SIZE, MIN_TEXT_SIZE);
        wv_3.setVisibleItems(5);
        wv_3.setViewAdapter(wv3Adapter);
        wv_3.setCurrentItem(dates[2] - 1);
        setTextViewStyle(mDate[2], wv3Adapter);

        //时辰
        arry_time.clear();
        // Hours 0 to 23 map straight to their indexes, so hour 8 is index 8.
        for (int i = 0; i <= 23; i++) {
            arry_time.add(i + "时");
        }
        mDate[3] = dates[3] + "时";
        dateSet[3] = dates[3];
        wv4Adapter = new CalendarTextAdapter(getActivity(), arry_time,
                dates[3], MAX_TEXT_SIZE, MIN_TEXT_SIZE);
        wv_4.setVisibleItems(5);
        wv_4.setViewAdapter(wv4Adapter);
        wv_4.setCurrentItem(dates[3]);
        setTextViewStyle(mDate[3], wv4Adapter);
        // The listeners are attached last, so the setCurrentItem calls above cannot fire them
        // while the wheels are being set up.
        initListener(wv_1, wv_2, wv_3, wv_4);
    }

    /**
     * Holds the label form of each selection, such as "3月"; setTextViewStyle matches item views
     * against these strings, and the complete button appends mDate[3].
     */
    String[] mDate = new String[4];


    /**
     * Each wheel gets two listeners, one fired while its value changes and one fired when
     * scrolling stops, and both read the wheel's current item.
     */
    private void initListener(final WheelView wv_1, final WheelView wv_2, final WheelView wv_3, final WheelView wv_4) {
        // 添加年份change
        wv_1.addChangingListener(new OnWheelChangedListener() {
            // A year change matters only in February, the one month whose length depends on the
            // year, which is why the month label is compared with "2月". The day is clamped to the
            // new length, so the 29th becomes the 28th when moving to a year isRunNian rejects. A
            // new adapter then replaces wv3Adapter because the list size changed.
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                String currentText = (String) wv1Adapter
                        .getItemText(wheel.getCurrentItem());
                setTextViewStyle(currentText, wv1Adapter);
                mDate[0] = currentText;
                dateSet[0] = Integer.parseInt(mDate[0].replace("年", ""));
                if ("2月".equals(mDate[1])) {
                    int days = (CommonUtil.isRunNian(dateSet[0])) ? 29 : 28;
                    arry_day.clear();

                    for (int i = 1; i <= days; i++) {
                        arry_day.add(i + "日");
                    }

                    int d = dateSet[2];
                    if (d > days) {
                        d = days;
                    }
                    mDate[2] = d + "日";
                    dateSet[2] = d;
                    wv3Adapter = new CalendarTextAdapter(getActivity(), arry_day,
                            d - 1, MAX_TEXT_SIZE, MIN_TEXT_SIZE);
                    wv_3.setVisibleItems(5);
                    wv_3.setViewAdapter(wv3Adapter);
                    wv_3.setCurrentItem(d - 1);
                }
            }
        });
        // The scroll-finished handlers read the wheel's current item again, so the labels, sizes
        // and both arrays match the position where the wheel came to rest.
        wv_1.addScrollingListener(new OnWheelScrollListener() {
            public void onScrollingStarted(WheelView wheel) {
            }

            public void onScrollingFinished(WheelView wheel) {
                String currentText = (String) wv1Adapter
                        .getItemText(wheel.getCurrentItem());
                setTextViewStyle(currentText, wv1Adapter);
                mDate[0] = currentText;
                dateSet[0] = Integer.parseInt(mDate[0].replace("年", ""));
            }
        });

        // 列表change
        wv_2.addChangingListener(new OnWheelChangedListener() {
            // Every month change rebuilds the day list with the same day counts used in
            // initWheelView and clamps the chosen day; for example, the 31st becomes the 30th when
            // switching to April. The day wheel is then moved to index d - 1.
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                String currentText = (String) wv2Adapter
                        .getItemText(wheel.getCurrentItem());
                setTextViewStyle(currentText, wv2Adapter);
                mDate[1] = currentText;
                dateSet[1] = Integer.parseInt(mDate[1].replace("月", ""));
                int days;
                arry_day.clear();

                if (dateSet[1] == 4 || dateSet[1] == 6 || dateSet[1] == 9 || dateSet[1] == 11) {
                    days = 30;
                } else if (dateSet[1] == 2) {
                    days = (CommonUtil.isRunNian(dateSet[0])) ? 29 : 28;
                } else {
                    days = 31;
                }

                arry_day.clear();
                for (int i = 1; i <= days; i++) {
                    arry_day.add(i + "日");
                }

                int d = dateSet[2];
                if (d > days) {
                    d = days;
                }
                mDate[2] = d + "日";
                dateSet[2] = d;
                wv3Adapter = new CalendarTextAdapter(getActivity(), arry_day,
                        d - 1, MAX_TEXT_SIZE, MIN_TEXT_SIZE);
                wv_3.setVisibleItems(5);
                wv_3.setViewAdapter(wv3Adapter);
                wv_3.setCurrentItem(d - 1);
            }
        });
        wv_2.addScrollingListener(new OnWheelScrollListener() {
            public void onScrollingStarted(WheelView wheel) {
            }

            public void onScrollingFinished(WheelView wheel) {
                String currentText = (String) wv2Adapter
                        .getItemText(wheel.getCurrentItem());
                setTextViewStyle(currentText, wv2Adapter);
                mDate[1] = currentText;
                dateSet[1] = Integer.parseInt(mDate[1].replace("月", ""));
            }
        });

        // 添加日listener
        wv_3.addChangingListener(new OnWheelChangedListener() {
            // The day and hour wheels affect no other wheel, so they only update their own label
            // and number.
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                String currentText = (String) wv3Adapter
                        .getItemText(wheel.getCurrentItem());
                setTextViewStyle(currentText, wv3Adapter);
                mDate[2] = currentText;
                dateSet[2] = Integer.parseInt(mDate[2].replace("日", ""));
            }
        });
        wv_3.addScrollingListener(new OnWheelScrollListener() {
            public void onScrollingStarted(WheelView wheel) {
            }

            public void onScrollingFinished(WheelView wheel) {
                String currentText = (String) wv3Adapter
                        .getItemText(wheel.getCurrentItem());
                setTextViewStyle(currentText, wv3Adapter);
                mDate[2] = currentText;
                dateSet[2] = Integer.parseInt(mDate[2].replace("日", ""));
            }
        });

        //时辰
        wv_4.addChangingListener(new OnWheelChangedListener() {
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                String currentText = (String) wv4Adapter
                        .getItemText(wheel.getCurrentItem());
                setTextViewStyle(currentText, wv4Adapter);
                mDate[3] = currentText;
                dateSet[3] = Integer.parseInt(mDate[3].replace("时", ""));
            }
        });
        wv_4.addScrollingListener(new OnWheelScrollListener() {
            public void onScrollingStarted(WheelView wheel) {
            }

            public void onScrollingFinished(WheelView wheel) {
                String currentText = (String) wv4Adapter
                        .getItemText(wheel.getCurrentItem());
                setTextViewStyle(currentText, wv4Adapter);
                mDate[3] = currentText;
                dateSet[3] = Integer.parseInt(mDate[3].replace("时", ""));
            }
        });
    }

    /**
     * 设置文字的大小
     *
     * @param currentItemText
     * @param adapter
     */
    public void setTextViewStyle(String currentItemText, CalendarTextAdapter adapter) {
        // Styles the item views the adapter returns from getItemTextViews: the view whose text
        // equals the selected label, such as "5日", becomes MAX_TEXT_SIZE and fake bold, and all
        // the others become MIN_TEXT_SIZE.
        ArrayList<View> itemViews = adapter.getItemTextViews();
        int size = itemViews.size();
        Log.i("zzz", size + "," + currentItemText);
        for (int i = 0; i < size; i++) {
            TextView textView = (TextView) itemViews.get(i);
            String currentText = textView.getText().toString();
            if (currentItemText.equals(currentText)) {
                // The same sizes are passed to each wheel adapter.
                textView.setTextSize(MAX_TEXT_SIZE);
                textView.getPaint().setFakeBoldText(true);
                Log.i("zzz", size + "," + currentItemText + "," + i);
            } else {
                textView.setTextSize(MIN_TEXT_SIZE);
                Log.i("zzz", size + ",zzz," + i);
            }
        }
    }

    // Animates the view's left margin from s to g
    public void setSlide(final View v, int s, int g) {
        // Each animation frame writes the current value into leftMargin and reapplies the params
        // over 1600 ms; v's layout params must be RelativeLayout.LayoutParams, or the cast throws.
        ValueAnimator valueAnimator = ValueAnimator.ofInt(s, g);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animator) {
                int i = (int) animator.getAnimatedValue();
                RelativeLayout.LayoutParams linearParams = (RelativeLayout.LayoutParams) v.getLayoutParams();
                linearParams.leftMargin = i;
                v.setLayoutParams(linearParams);
            }
        });
        valueAnimator.setDuration(1600);
        valueAnimator.start();
    }


    /**
     * Closes the layer held in al and returns false when it is showing, and returns true when it
     * is not, so the caller can tell whether the back press was used here.
     */
    public boolean onBackPressed() {

        if (al != null && al.isShow()) {
            al.dismiss();
            return false;
        }
        return true;
    }

    /**
     * Holds the layer shown most recently by either showmDialog or showAdOrPro; only that one can
     * be closed from onBackPressed.
     */
    AnyLayer al;

    private void showmDialog() {
        // Builds the error layer for a character missing from the dictionary, with a dimmed
        // background, a fade in and out and a close button; it is assigned to al so that back can
        // close it.
        View conversionView = LayoutInflater.from(getActivity()).inflate(
                R.layout.popwindow_error, null);
        // The layer cannot be closed by touching outside, only by its close button or back.
        al = AnyLayer.with(getActivity()).cancelableOnTouchOutside(false)
                .contentView(conversionView)
                .alignment(Alignment.Direction.VERTICAL, Alignment.Horizontal.CENTER, Alignment.Vertical.CENTER, true)
                .backgroundColorInt(0x66000000)
                .onClick(R.id.iv_error_close, new LayerManager.OnLayerClickListener() {
                    @Override
                    public void onClick(AnyLayer anyLayer, View v) {
                        anyLayer.dismiss();
                    }
                }).contentAnim(new LayerManager.IAnim() {
                    @Override
                    public Animator inAnim(View target) {
                        return AnimHelper.createAlphaInAnim(target);
                    }

                    @Override
                    public Animator outAnim(View target) {
                        return AnimHelper.createAlphaOutAnim(target);
                    }
                })
                .show();
    }

    /**
     * Runs the same input validation as startToDetail, but it also opens the database itself, so
     * it can fill both dictionary caches, and it handles a database that cannot be opened before
     * any character is looked up.
     */
    private void clickIvEx() {
        et_fname.clearFocus();
        et_name.clearFocus();
        Intent intent;
        String name = et_name.getText().toString();
        String fname = et_fname.getText().toString();
        String birth = dateString.replace("时", "").replace(" ", ".");
        int sex = -1;
        if (radio_gg.isChecked()) {
            sex = 0;
        } else if (radio_mm.isChecked()) {
            sex = 1;
        }
        if (TextUtils.isEmpty(fname) || TextUtils.isEmpty(birth) || sex == -1 || TextUtils.isEmpty(name)) {
            String message = "";
            if (sex == -1) {
                message = "请选择性别";
            } else if (TextUtils.isEmpty(fname)) {
                message = "请输入姓氏";
            } else if (TextUtils.isEmpty(name)) {
                message = "请输入名字";
            } else if (TextUtils.isEmpty(birth)) {
                message = "请选择生日";
            }
            Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
            return;
        }
        SQLiteDatabase db = DBManager.openDatabase(getActivity());
        // When the database cannot be opened, the tap ends here. If both storage permissions are
        // already granted, nothing else happens. Otherwise, the first time, an explanation is
        // shown and hasQuest is set, so later taps only show a toast; onKnow requests the
        // permissions with code 111, which onRequestPermissionsResult handles.
        if (db == null) {
            //先要获取权限，否则用不了
            if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
                    ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {

            } else {
                if(!PreferenceUtil.getBoolean("hasQuest",false)) {
                    PreferenceUtil.put("hasQuest",true);
                    NotifyUtil.setHomePermission(requireContext(), 2, new DialogClickInterface() {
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
                }else{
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
        // Both static caches are filled only when they are empty, so later taps reuse them; the
        // database is closed before the lookups, which work from the caches alone.
        if (DictionaryUtil.zis == null || DictionaryUtil.zis.size() == 0) {
            DictionaryUtil.zis = DictionaryUtil.getMZiFromDB(db);
        }
        if (DictionaryUtil.allZis == null || DictionaryUtil.allZis.size() == 0) {
            DictionaryUtil.allZis = DictionaryUtil.getAllZiFromDB(db);
        }
        db.close();
        List fns = new ArrayList<>();
        List mns = new ArrayList<>();
        boolean hasName = true;
        if (fname.length() == 2) {
            if (DictionaryUtil.allZis.get(fname.substring(0, 1)) == null ||
                    DictionaryUtil.allZis.get(fname.substring(1, 2)) == null) {
                hasName = false;
            } else {
                fns.add(DictionaryUtil.allZis.get(fname.substring(0, 1)));
                fns.add(DictionaryUtil.allZis.get(fname.substring(1, 2)));
            }
        } else {
            if (DictionaryUtil.allZis.get(fname) == null) {
                hasName = false;
            } else {
                fns.add(DictionaryUtil.allZis.get(fname));
            }
        }
        if (name.length() == 2) {
            if (DictionaryUtil.allZis.get(name.substring(0, 1)) == null ||
                    DictionaryUtil.allZis.get(name.substring(1, 2)) == null) {
                hasName = false;
            } else {
                mns.add(DictionaryUtil.allZis.get(name.substring(0, 1)));
                mns.add(DictionaryUtil.allZis.get(name.substring(1, 2)));
            }
        } else {
            if (DictionaryUtil.allZis.get(name) == null) {
                hasName = false;
            } else {
                mns.add(DictionaryUtil.allZis.get(name));
            }
        }
        if (!hasName) {
            showmDialog();
            return;
        }
        // There are three outcomes. With the "pro" flag set, the detail screen opens at once.
        // Otherwise, if CommonUtil.isShowAd() holds, the ad-or-purchase layer is shown and nothing
        // is saved or launched. Otherwise the screen opens exactly as in the pro branch.
        if (PreferenceUtil.getBoolean("pro", false) ) {
            PreferenceUtil.put("exsex", sex);
            PreferenceUtil.put("exfname", fname);
            PreferenceUtil.put("exname", name);
            PreferenceUtil.put("exbirth", tv_date.getText().toString());
            LunarManager lm = new LunarManager();
            String[] dts = birth.split("\\.");
            LunarManager.LunarCalendar lunarCalendar = lm.solar2lunar(Integer.parseInt(dts[0]),
                    Integer.parseInt(dts[1]), Integer.parseInt(dts[2]), Integer.parseInt(dts[3]));
            intent = new Intent(getActivity(), NameDetailActivity.class);
            putLunar(intent, lunarCalendar);
            intent.putExtra("title_type", 1);
            intent.putExtra("fns", (Serializable) fns);
            MingZi now = new MingZi(0, name, sex, name.length(), new int[5]);
            now.setZis(mns);
            DictionaryUtil.countOne(fns, now);
            intent.putExtra("mz", now);
            PreferenceUtil.put("sex", sex);
            startActivity(intent);
            return;
        }
        if (CommonUtil.isShowAd()) {
            showAdOrPro();
        } else {
            PreferenceUtil.put("exsex", sex);
            PreferenceUtil.put("exfname", fname);
            PreferenceUtil.put("exname", name);
            PreferenceUtil.put("exbirth", tv_date.getText().toString());
            LunarManager lm = new LunarManager();
            String[] dts = birth.split("\\.");
            LunarManager.LunarCalendar lunarCalendar = lm.solar2lunar(Integer.parseInt(dts[0]),
                    Integer.parseInt(dts[1]), Integer.parseInt(dts[2]), Integer.parseInt(dts[3]));
            intent = new Intent(getActivity(), NameDetailActivity.class);
            putLunar(intent, lunarCalendar);
            intent.putExtra("title_type", 1);
            intent.putExtra("fns", (Serializable) fns);
            MingZi now = new MingZi(0, name, sex, name.length(), new int[5]);
            now.setZis(mns);
            DictionaryUtil.countOne(fns, now);
            intent.putExtra("mz", now);
            PreferenceUtil.put("sex", sex);
            startActivity(intent);
        }
    }

    /**
     * Both storage permissions are requested together under code 111 and checked again as a pair
     * when the result arrives.
     */
    private final String[] storagePermission = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE};

    //权限申请回调
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The result can arrive after the fragment has been detached, when requireContext would
        // throw, so the method returns early; an empty permissions array means the request was
        // interrupted, and it is ignored.
        if (!isAdded()) {
            return;
        }
        Log.e("afasf", "22");
        if (permissions.length == 0) {
            return;
        }
        switch (requestCode) {
            case 111: {
                // Runs the whole submit again through clickIvEx once NotifyUtil reports the
                // permissions as granted; otherwise nothing happens.
                if (!NotifyUtil.checkPermission(requireContext(), storagePermission)) {
                    break;
                }
                clickIvEx();
            }
            break;

        }
    }
}
