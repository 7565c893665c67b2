/*
 * Base fragment that inflates the subclass layout and binds ButterKnife fields to it. When the
 * parent fragment runs its view setup, it calls finishCreateView and then createPresenter. Tearing
 * down the view unbinds those fields and detaches the presenter.
 */
package com.lb.naming.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bafenyi.zh.bafenyilib.base.BFYBaseFragment;

public abstract class BaseFragment<PRESENTER extends BasePresenter> extends BFYBaseFragment {
    protected PRESENTER mPresenter;// 初始化Presenter
    private Unbinder bind;

    @Override
    public View onCreateView(LayoutInflater inflater , ViewGroup container , Bundle savedInstanceState) {
        // attachToRoot is false because the fragment system adds the returned view to the
        // container itself.
        View createdView = inflater.inflate(getLayoutId() , container , false);
        bind = ButterKnife.bind(this, createdView);
        return createdView;
    }

    @Override
    protected int getBaseLayoutId() {
        return getLayoutId();
    }

    @Override
    protected void initBaseView(Bundle savedInstanceState) {
        finishCreateView(savedInstanceState);
        if (mPresenter == null)
            mPresenter = createPresenter();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (bind != null)
            bind.unbind();
        // mPresenter itself is kept, so if the view is created again the null check in
        // initBaseView reuses this same instance.
        if (mPresenter != null) {
            mPresenter.detachView();
        }
    }

    /**
     * 获取布局
     *
     * @return 布局
     */

    protected abstract int getLayoutId();

    /**
     * 创建presenter
     *
     * @return 必须继承自BasePresenter
     */
    protected PRESENTER createPresenter() {
        return null;
    }

    /**
     * 初始化view
     */

    public abstract void finishCreateView(Bundle state);
}
