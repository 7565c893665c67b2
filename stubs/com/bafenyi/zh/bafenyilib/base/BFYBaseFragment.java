// Stand-in for the maker's app-service SDK: the base of every fragment.
package com.bafenyi.zh.bafenyilib.base;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

public abstract class BFYBaseFragment extends Fragment {

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initBaseView(savedInstanceState);
    }

    protected abstract int getBaseLayoutId();

    protected abstract void initBaseView(Bundle savedInstanceState);
}
