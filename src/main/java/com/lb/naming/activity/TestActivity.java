/*
 * Shows a RadarView bound by ButterKnife from the activity_test layout and gives it five fixed
 * values with five matching labels when the view is set up.
 */
package com.lb.naming.activity;

import android.os.Bundle;

import butterknife.BindView;

import com.lb.naming.R;
import com.lb.naming.base.BaseActivity;
import com.lb.naming.view.RadarView;

import java.util.ArrayList;
import java.util.List;

public class TestActivity extends BaseActivity {
    @BindView(R.id.radarview)
    RadarView radarview;


    @Override
    protected void initView(Bundle mSavedInstanceState) {
        // Values and titles are built in the same order and count, five each, so each value pairs
        // with one label at the same index before both are passed to the radar view.
        List<Double> data = new ArrayList<>();
        data.add(100.00);
        data.add(80.00);
        data.add(90.00);
        data.add(70.00);
        data.add(60.00);

        List<String> titles = new ArrayList<>();
        titles.add("水：23%");
        titles.add("水：23%");
        titles.add("水：23%");
        titles.add("水：23%");
        titles.add("水：23%");

        radarview.setData(data);

        radarview.setTitles(titles);


    }

    int oldY = 0;
    int nowY = 0;

    @Override
    protected int getLayout() {
        return R.layout.activity_test;
    }

}
