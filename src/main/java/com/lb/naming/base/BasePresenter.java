/*
 * Holds a weak reference to its view so the presenter never keeps that view alive. Offers an
 * RxJava transformer that runs work on the io scheduler and delivers results on the Android main
 * thread.
 */
package com.lb.naming.base;

import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;

//创建一个基本的Presenter,连接数据请求和VIEW呈现
public class BasePresenter<VIEW> {

    private WeakReference<VIEW> mViews;

    /**
     * 关联Activity
     */
    protected void attachView(VIEW view) {
        mViews = new WeakReference<>(view);

    }

    /**
     * 设置io线程切换到主线程
     */
    public <T> ObservableTransformer<T , T> setThread() {
        return observable -> observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }



    /**
     * view获取操作层
     */
    public VIEW getView() {
        // Returns null before attachView, after detachView, or once the view has been garbage
        // collected, so callers must check the result.
        return isViewAttached() ? mViews.get() : null;
    }

    /**
     * 判断view 是否存在
     */

    private boolean isViewAttached() {
        return mViews != null && mViews.get() != null;
    }

    /**
     * view解绑presenter
     */
    protected void detachView() {
        if (mViews != null) {
            mViews.clear();
            mViews = null;
        }
    }
}
