/*
 * Shows a bottom sheet menu with three rows (add bookmark, open the bookmark list, exit) and
 * passes each tap to a callback supplied by the caller. The constructor stores the listener.
 * onCreate inflates the layout, pins the window to the bottom with an enter animation, and then
 * wires the rows. Each row handler calls dismiss() before its callback, so a callback that opens
 * another screen or dialog runs while this one is already closing.
 */
package com.minelor.crame.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.minelor.crame.R;

public class WebMoreBottomDialog extends Dialog {
    private Context context;
    /**
     * May be null. Every row handler checks it before calling, so a tap still closes the dialog
     * when no listener was given.
     */
    private OnClickListener listener;

    public WebMoreBottomDialog(Context context, OnClickListener listener) {
        super(context, R.style.bottom_dialog_bg_style);
        this.context = context;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_web_more);
        setWindowTheme();
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        initView();
    }

    private void initView() {
        //添加书签
        findViewById(R.id.ll_add_bookmark).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (listener != null) {
                    listener.onAddBookMark();
                }
            }
        });
        //书签列表
        findViewById(R.id.ll_bookmarks).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (listener != null) {
                    listener.onBookMarkList();
                }
            }
        });
        //退出
        findViewById(R.id.ll_exit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (listener != null) {
                    listener.onExit();
                }
            }
        });
    }


    //设置主题 底部显示 动画进入
    private void setWindowTheme() {
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.show_dialog_animStyle);
        // Full screen width, with height fitted to the rows, so the menu sits as a strip along the
        // bottom edge.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Callback contract for the three menu rows. Each method is called once per tap, after
     * dismiss().
     */
    public interface OnClickListener {
        void onAddBookMark();

        void onBookMarkList();

        void onExit();
    }
}
