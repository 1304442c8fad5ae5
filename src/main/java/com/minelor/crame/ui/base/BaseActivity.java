package com.minelor.crame.ui.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.minelor.crame.ui.dialog.LoadingDialog;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

/**
 * Sets getContentId() as the content view, then runs the init hooks: widgets first, since the
 * screens read their views while loading their data, then data, click wiring and logic.
 */
public abstract class BaseActivity extends AppCompatActivity {

    protected Context context;
    protected Activity activity;

    private Dialog dialog;

    protected abstract int getContentId();

    protected void initData(Bundle savedInstanceState){}

    protected void initWidget(){}

    protected void initClick(){}

    protected void processLogic(){}

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        activity = this;
        setContentView(getContentId());
        initHooks(savedInstanceState);
    }

    protected void initHooks(Bundle savedInstanceState) {
        initWidget();
        initData(savedInstanceState);
        initClick();
        processLogic();
    }

    /**
     * Only one loading dialog exists at a time. While one is open, later calls are ignored.
     */
    protected void showDialog(String str) {
        if (dialog == null) {
            dialog = new LoadingDialog(this, str);
            dialog.show();
        }
    }

    protected void closeDialog() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }

    /**
     * Lets the content draw under a transparent status bar.
     */
    protected void setStatusBarTranslation() {
        QMUIStatusBarHelper.translucent(this);
    }

    /**
     * Puts a bar of the status bar's height in the given colour at the top, and the content below it.
     */
    protected void addStatusBar(int colorRes) {
        ViewGroup content = findViewById(android.R.id.content);
        int height = QMUIStatusBarHelper.getStatusbarHeight(this);
        View root = content.getChildAt(0);
        ((ViewGroup.MarginLayoutParams) root.getLayoutParams()).topMargin = height;
        View bar = new View(this);
        bar.setBackgroundColor(ContextCompat.getColor(this, colorRes));
        content.addView(bar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height, Gravity.TOP));
    }

    /**
     * Dark status-bar text, for light title bars.
     */
    protected void setStatusBarTextColor() {
        QMUIStatusBarHelper.setStatusBarLightMode(this);
    }
}
