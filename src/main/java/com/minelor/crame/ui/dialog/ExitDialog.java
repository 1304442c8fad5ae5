/*
 * Exit-confirmation dialog that fills the screen over a transparent background and embeds an
 * information-flow ad. The constructor creates the helper. initView, run from onCreate, asks it to
 * show an ad in the fl_ad frame. onStop destroys it, so the ad lives only while the dialog is up.
 * The yes button calls the listener and then dismisses; the no button only dismisses.
 */
package com.minelor.crame.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.minelor.crame.R;
import com.minelor.crame.ad.util.InformationFlowHelper;
import com.minelor.crame.util.Tool;

public class ExitDialog extends Dialog implements View.OnClickListener {

    private final Context context;
    private final onExitDialogClickListener listener;
    private final InformationFlowHelper informationFlowHelper;
    private FrameLayout mADLayout;

    public ExitDialog(@NonNull Context context, onExitDialogClickListener listener) {
        super(context);
        this.context = context;
        this.listener = listener;
        informationFlowHelper = InformationFlowHelper.create(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_exit);
        setCanceledOnTouchOutside(true);
        // setCancelable(false) runs after setCanceledOnTouchOutside(true), so neither back nor an
        // outside touch cancels the dialog; it closes only through its two buttons.
        setCancelable(false);
        getWindow().setBackgroundDrawable(new ColorDrawable(getContext().getResources().getColor(R.color.colorTransparent)));
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        initView();
    }

    private void initView() {
        mADLayout = findViewById(R.id.fl_ad);
        findViewById(R.id.btn_yes).setOnClickListener(this);
        findViewById(R.id.btn_no).setOnClickListener(this);

        int width = Tool.getScreenWidth(context);
        int realWidth = Tool.px2dip(context,width) - 40;
        // The context is cast to Activity here, so the dialog must be built with an Activity
        // context or this throws ClassCastException. The width passed is the value Tool.px2dip
        // returns for the screen width, less 40.
        informationFlowHelper.show(mADLayout, (Activity) context,realWidth,0);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_yes:
                if (listener != null) {
                    listener.onClick();
                }
                dismiss();
                break;
            case R.id.btn_no:
                dismiss();
                break;
        }
    }
    @Override
    protected void onStop() {
        super.onStop();
        informationFlowHelper.destroy();
    }

    public interface onExitDialogClickListener {
        void onClick();

    }
}
