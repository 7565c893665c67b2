/*
 * Base screen that, when the parent activity runs its view setup, binds ButterKnife views, lets
 * the subclass build its views, creates the presenter once and hides the status bar. A subclass
 * supplies the layout id through getLayout and its view work through initView, and may override
 * createPresenter. On destruction the presenter is detached and the ButterKnife binding is
 * released. Finishing the activity also hides any soft keyboard held by the focused view.
 */
package com.lb.naming.base;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bafenyi.zh.bafenyilib.base.BFYBaseActivity;
import com.gyf.immersionbar.BarHide;

public abstract class BaseActivity<PRESENTER extends BasePresenter> extends BFYBaseActivity {

    private Unbinder bind;//注解ButterKnife需要
    protected Activity activity;
    protected PRESENTER mPresenter;// 初始化Presenter
    private InputMethodManager imm;

    protected void updatepushInfos(String str) {

    }

    protected void switchAccount() {
    }

    @Override
    protected void onPrepareCreate() {

    }

    @Override
    protected int getBaseLayout() {
        return getLayout();
    }

    @Override
    protected void initAnylayerShow() {
    }

    @Override
    protected void initBaseView(Bundle savedInstanceState) {
        // Binding must come before initView so that annotated fields are already set when the
        // subclass uses them.
        bind = ButterKnife.bind(this);
        // initView runs before activity is assigned and before createPresenter, so inside it both
        // activity and mPresenter are still null unless a subclass set mPresenter earlier.
        initView(savedInstanceState);
        activity = this;
        if (mPresenter == null)
            mPresenter = createPresenter();
        mImmersionBar.hideBar(BarHide.FLAG_HIDE_STATUS_BAR);
        
        getSwipeBackLayout();//滑动退出
    }
    private void initFitsSystemWindows() {
        ViewGroup contentFrameLayout = this.findViewById(android.R.id.content);
        View parentView = contentFrameLayout.getChildAt(0);
        if (parentView != null) {
            parentView.setFitsSystemWindows(true);
        }
    }
    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mPresenter != null)
            mPresenter.detachView();
        if (bind != null)
            bind.unbind();
        // Dropping imm is harmless: hideSoftKeyBoard fetches the service again if it is called
        // later.
        imm = null;
    }

    @Override
    public void finish() {
        super.finish();
        hideSoftKeyBoard();
    }

    /**
     * 隐藏软键盘
     */
    public void hideSoftKeyBoard() {
        View localView = getCurrentFocus();
        if (imm == null)
            imm = (InputMethodManager) getSystemService (INPUT_METHOD_SERVICE);
        if (localView != null && imm != null)
            imm.hideSoftInputFromWindow(localView.getWindowToken() , InputMethodManager.HIDE_NOT_ALWAYS);
    }

    protected PRESENTER createPresenter() {
        return null;
    }

    //获取布局
    protected abstract int getLayout();

    //初始化控件
    protected abstract void initView(Bundle savedInstanceState);

}
