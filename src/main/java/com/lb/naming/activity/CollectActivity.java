/*
 * Lists the saved favourites and lets the user edit, select all and delete them, or open one in
 * the detail screen. The "collect" preference holds the names joined by 、, and each name is also
 * its own preference key whose value packs the birth data and score. initData reads both into
 * names, which the adapter shares. Deleting rewrites "collect", removes the deleted names' keys
 * and reloads. An item click rebuilds the characters, score and lunar date from those strings
 * before starting the detail screen.
 */
package com.lb.naming.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lb.naming.R;
import com.lb.naming.adapter.CollectAdapter;
import com.lb.naming.base.BaseActivity;
import com.lb.naming.bean.CollectName;
import com.lb.naming.bean.MingZi;
import com.lb.naming.bean.Zi;
import com.lb.naming.util.DictionaryUtil;
import com.lb.naming.util.LunarManager;
import com.lb.naming.util.PreferenceUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Lists the favourites saved in "collect"; an edit mode selects and deletes them, and a tap opens
 * the name's detail titled 收藏.
 */
public class CollectActivity extends BaseActivity {

    @BindView(R.id.rv_collect)
    RecyclerView rv_collect;
    @BindView(R.id.tv_collect_empty)
    TextView tv_collect_empty;
    @BindView(R.id.tv_collect_edit)
    TextView tv_collect_edit;
    @BindView(R.id.tv_collect_all)
    TextView tv_collect_all;
    @BindView(R.id.ll_collect_edit)
    LinearLayout ll_collect_edit;

    /**
     * The adapter is built over this very list, so initData clears and refills it in place rather
     * than replacing it.
     */
    private List<CollectName> names = new ArrayList<>();
    private CollectAdapter adapter;
    private boolean isEdit = false;
    /**
     * Tracks whether the select-all button is in its "cancel all" state; setEdit resets it and
     * onAllNameSelect sets it.
     */
    private boolean isAllSelect = false;

    @Override
    protected int getLayout() {
        return R.layout.activity_collect;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        adapter = new CollectAdapter(this, names);
        // listener is a field initialiser, so it already exists when initView runs.
        adapter.setOnItemClickListener(listener);
        rv_collect.setLayoutManager(new LinearLayoutManager(this));
        rv_collect.setAdapter(adapter);
        initData();
    }

    /**
     * Reads the favourites in saving order and leaves edit mode.
     */
    private void initData() {
        names.clear();
        // An empty "collect" splits into one empty string, which the isEmpty check skips. The
        // trailing 、 left by a delete adds no empty piece, because String.split drops trailing
        // empty strings.
        for (String name : PreferenceUtil.getString("collect", "").split("、")) {
            if (!TextUtils.isEmpty(name)) {
                // The key holds date_score_sex_fanhao.
                names.add(new CollectName(name, PreferenceUtil.getString(name, "").split("_")[1]));
            }
        }
        // Reloading always leaves edit mode, so any selection made before a delete is cleared.
        setEdit(false);
        tv_collect_empty.setVisibility(names.size() == 0 ? View.VISIBLE : View.GONE);
        tv_collect_edit.setVisibility(names.size() == 0 ? View.GONE : View.VISIBLE);
    }

    /**
     * Switches between browsing and edit mode and resets the select-all label each time. Entering
     * edit mode makes every row selectable; leaving it cancels every row.
     */
    private void setEdit(boolean edit) {
        isEdit = edit;
        isAllSelect = false;
        tv_collect_all.setText("全选");
        tv_collect_edit.setText(edit ? "取消" : "编辑");
        ll_collect_edit.setVisibility(edit ? View.VISIBLE : View.GONE);
        if (edit) {
            adapter.setAllCanSelect();
        } else {
            adapter.setAllCancel();
        }
    }

    @OnClick({R.id.iv_collect_back, R.id.tv_collect_edit, R.id.tv_collect_all, R.id.tv_collect_delete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_collect_back:
                finish();
                break;
            case R.id.tv_collect_edit:
                setEdit(!isEdit);
                break;
            case R.id.tv_collect_all:
                // Toggles select-all: the adapter state flips first, then the listener records the
                // new state and relabels the button.
                if (isAllSelect) {
                    adapter.setAllCanSelect();
                } else {
                    adapter.setAllSelect();
                }
                listener.onAllNameSelect(!isAllSelect);
                break;
            case R.id.tv_collect_delete:
                // Deleted names lose their own key; "collect" is rebuilt from the rest.
                List<CollectName> selects = adapter.getSelectList();
                String c = "";
                // contains compares by identity because CollectName has no equals, so the
                // selection list must hold the same objects as names. Order is kept: with A, B and
                // C, and B selected, "collect" becomes "A、C、".
                for (CollectName n : names) {
                    if (selects.contains(n)) {
                        PreferenceUtil.remove(n.getName());
                    } else {
                        c += n.getName() + "、";
                    }
                }
                PreferenceUtil.put("collect", c);
                initData();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 101: the favourite was changed on the detail screen.
        if (resultCode == 101) {
            initData();
        }
    }

    CollectAdapter.OnRecyclerItemClickListener listener = new CollectAdapter.OnRecyclerItemClickListener() {
        @Override
        public void onItemClick(int position) {
            // The name is surname_given; its key holds date_score_sex_fanhao.
            String name = adapter.getItem(position).getName();
            String[] parts = name.split("_");
            String[] info = PreferenceUtil.getString(name, "").split("_");
            List<Zi> fns = getZis(parts[0]);
            // The given name gets id 0, the saved sex, its length as count and a zeroed wuxing
            // array.
            MingZi mz = new MingZi(0, parts[1], Integer.parseInt(info[2]), parts[1].length(), new int[5]);
            mz.setZis(getZis(parts[1]));
            // countOne runs on the surname characters and this MingZi before both go into the
            // intent, so the detail screen receives whatever it sets.
            DictionaryUtil.countOne(fns, mz);
            // The date was saved as "1992年8月27日7点".
            String[] date = info[0].split("[年月日点]");
            // Splitting on any of 年, 月, 日 or 点 yields year, month, day and hour in that order; the
            // empty piece after 点 is dropped.
            LunarManager.LunarCalendar lunar = new LunarManager().solar2lunar(Integer.parseInt(date[0]),
                    Integer.parseInt(date[1]), Integer.parseInt(date[2]), Integer.parseInt(date[3]));
            Intent intent = new Intent(CollectActivity.this, NameDetailActivity.class);
            intent.putExtra("fns", (Serializable) fns);
            intent.putExtra("mz", mz);
            intent.putExtra("title_type", 2);
            intent.putExtra("fanhao", info[3]);
            NameListActivity.putLunar(intent, lunar);
            startActivityForResult(intent, 0);
        }

        @Override
        public void onAllNameSelect(boolean isSelect) {
            isAllSelect = isSelect;
            tv_collect_all.setText(isSelect ? "取消全选" : "全选");
        }
    };

    /**
     * Looks up each character of s on its own in DictionaryUtil.allZis, keeping the name's order.
     */
    private List<Zi> getZis(String s) {
        List<Zi> zis = new ArrayList<>();
        for (int i = 0; i < s.length(); i++) {
            zis.add(DictionaryUtil.allZis.get(s.substring(i, i + 1)));
        }
        return zis;
    }
}
