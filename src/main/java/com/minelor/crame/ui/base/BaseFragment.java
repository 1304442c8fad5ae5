/*
 * Provides a base Fragment that inflates the layout id from getContentId and, once the view
 * exists, runs subclass hooks in a fixed order: initData, initWidget, initClick, processLogic. It
 * also manages at most one loading dialog and offers a typed view lookup against the inflated
 * root.
 */
package com.minelor.crame.ui.base;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IdRes;
import androidx.fragment.app.Fragment;

import com.minelor.crame.ui.dialog.LoadingDialog;

public abstract class BaseFragment extends Fragment {

    /**
     * At most one LoadingDialog exists at a time, and null means none is showing.
     */
    private Dialog dialog;

    private View root = null;

    protected abstract int getContentId();

    protected void initData(Bundle savedInstanceState){}

    protected void initWidget(View root, Bundle savedInstanceState){}

    protected void initClick(View view){}

    protected void processLogic(){}

    protected void showDialog(String str) {
        // A second call while a dialog is up is ignored and its text does not change, so
        // closeDialog must run first.
        if (dialog == null) {
            dialog = new LoadingDialog(getContext(), str);
            dialog.show();
        }
    }

    protected void closeDialog() {
        if (dialog != null) {
            dialog.dismiss();
            // Cleared so the next showDialog creates a fresh dialog.
            dialog = null;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        root = inflater.inflate(getContentId(),container,false);
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Data hooks run before widget setup, so initWidget can use state set in initData.
        initData(savedInstanceState);
        initWidget(view,savedInstanceState);
        initClick(view);
        processLogic();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    public String getName() {
        return getClass().getName();
    }

    /**
     * Returns null before onCreateView has inflated the root, and because the cast is unchecked, a
     * wrong target type fails with ClassCastException where the caller assigns the result.
     */
    @SuppressWarnings("unchecked")
    protected <VT> VT getViewById(@IdRes int id) {
        if (root == null) {
            return null;
        }
        return (VT) root.findViewById(id);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
