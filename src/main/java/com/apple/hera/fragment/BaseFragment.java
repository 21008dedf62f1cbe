/*
 * Gives fragments a fixed start-up order. onAttach stores the context, then onCreateView inflates
 * the layout from getLayoutId, binds annotated fields with ButterKnife, and calls initView and
 * then initData before returning the root. bindView searches the stored root, so it only works
 * once onCreateView has set mView.
 */
package com.apple.hera.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

public abstract class BaseFragment extends Fragment {
    protected View mView;
    protected Context mContext;

    protected abstract int getLayoutId();

    protected abstract void initView(View view, Bundle savedInstanceState);

    protected abstract void initData(Bundle savedInstanceState);

    protected <VT extends View> VT bindView(int id) {
        return mView.findViewById(id);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mView = inflater.inflate(getLayoutId(), container, false);
        // Binding comes before the two hooks, so initView and initData can already use the
        // annotated view fields.
        ButterKnife.bind(this, mView);
        initView(mView, savedInstanceState);
        initData(savedInstanceState);
        return mView;
    }
}
