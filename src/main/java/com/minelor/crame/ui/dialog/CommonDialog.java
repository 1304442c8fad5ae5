/*
 * Shows a message with yes/no buttons and an information-flow ad under it. Only the yes button
 * calls onDialogClickListener; the no button just closes the dialog. The ad helper is created in
 * the constructor, filled in initView and destroyed in onStop.
 */
package com.minelor.crame.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.minelor.crame.R;
import com.minelor.crame.ad.util.InformationFlowHelper;
import com.minelor.crame.util.Tool;

public class CommonDialog extends Dialog implements View.OnClickListener {
    private Context context;
    private onDialogClickListener listener;
    private FrameLayout mADLayout;
    private InformationFlowHelper informationFlowHelper;
    private String message;

    public CommonDialog(Context context, String message, onDialogClickListener listener) {
        super(context);
        this.context = context;
        this.message = message;
        this.listener = listener;
        informationFlowHelper = InformationFlowHelper.create(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_common);
        setCanceledOnTouchOutside(true);
        // setCanceledOnTouchOutside(true) also turns cancelable on, so this later call fixes the
        // final state and the back key does not cancel the dialog.
        setCancelable(false);
        getWindow().setBackgroundDrawable(new ColorDrawable(getContext().getResources().getColor(R.color.colorTransparent)));
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        initView();
    }

    private void initView() {
        mADLayout = findViewById(R.id.fl_ad);
        TextView mTVMessage = findViewById(R.id.tv_message);
        mTVMessage.setText(message);
        findViewById(R.id.btn_yes).setOnClickListener(this);
        findViewById(R.id.btn_no).setOnClickListener(this);
        int screenWidth = Tool.getScreenWidth(context);
        int msWidth = Tool.px2dip(context, screenWidth);
        //信息流
        informationFlowHelper.show(mADLayout, (Activity) context, msWidth-40, 0);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_no:
                // No listener call here, since the interface has only the yes callback.
                dismiss();
                break;
            case R.id.btn_yes:
                if (listener != null) {
                    listener.onClick();
                }
                dismiss();
                break;
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Runs each time the dialog stops and releases the ad loaded in initView.
        informationFlowHelper.destroy();
    }

    public interface onDialogClickListener {
        void onClick();

    }
}
