package com.minelor.crame.ui.base;

import android.os.Bundle;

/**
 * A BaseActivity for screens of fragments, which build their page list in initData and hand it on
 * in initWidget: data first, then widgets, then click wiring.
 */
public abstract class BaseFragmentActivity extends BaseActivity {

    @Override
    protected void initHooks(Bundle savedInstanceState) {
        initData(savedInstanceState);
        initWidget();
        initClick();
    }
}
