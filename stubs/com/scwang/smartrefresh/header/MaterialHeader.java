package com.scwang.smartrefresh.header;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Stand-in for SmartRefreshLayout 1.x's MaterialHeader (the library is not served): a plain line
 * of text shown at the top while refreshing.
 */
public class MaterialHeader extends TextView {

    public MaterialHeader(Context context) {
        super(context);
        setText("正在刷新...");
        setGravity(Gravity.CENTER);
        setBackgroundColor(0xFFEEEEEE);
        setTextColor(0xFF333333);
    }
}
