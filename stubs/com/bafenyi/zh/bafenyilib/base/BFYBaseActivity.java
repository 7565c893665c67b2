// Stand-in for the maker's app-service SDK: the base of every screen.
package com.bafenyi.zh.bafenyilib.base;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.gyf.immersionbar.ImmersionBar;

import me.imid.swipebacklayout.lib.SwipeBackLayout;

public abstract class BFYBaseActivity extends AppCompatActivity {

    protected ImmersionBar mImmersionBar;
    private SwipeBackLayout mSwipeBackLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onPrepareCreate();
        // The layout is inflated into the SwipeBackLayout, which becomes the content.
        mSwipeBackLayout = new SwipeBackLayout(this);
        getLayoutInflater().inflate(getBaseLayout(), mSwipeBackLayout);
        setContentView(mSwipeBackLayout);
        mImmersionBar = ImmersionBar.with(this);
        initAnylayerShow();
        initBaseView(savedInstanceState);
    }

    public SwipeBackLayout getSwipeBackLayout() {
        return mSwipeBackLayout;
    }

    protected abstract void onPrepareCreate();

    protected abstract int getBaseLayout();

    protected abstract void initAnylayerShow();

    protected abstract void initBaseView(Bundle savedInstanceState);
}
