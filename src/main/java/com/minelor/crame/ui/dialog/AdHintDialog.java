/*
 * Shows a full-screen yes/no prompt over a transparent window and reports the choice through
 * onDialogClickListener. The constructor creates an InformationFlowHelper that onStop destroys.
 * Each button press calls the listener first and then dismisses the dialog.
 */
package com.minelor.crame.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.minelor.crame.R;
import com.minelor.crame.ad.util.InformationFlowHelper;

public class AdHintDialog extends Dialog implements View.OnClickListener {
    private Context context;
    private onDialogClickListener listener;
    private FrameLayout mADLayout;
    private InformationFlowHelper informationFlowHelper;

    public AdHintDialog(Context context, onDialogClickListener listener) {
        super(context);
        this.context = context;
        this.listener = listener;
        informationFlowHelper = InformationFlowHelper.create(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_ad_hint);
        setCanceledOnTouchOutside(true);
        // setCanceledOnTouchOutside(true) also turns cancelable on, so this later
        // setCancelable(false) decides the final state and the back key does not cancel the
        // dialog.
        setCancelable(false);
        getWindow().setBackgroundDrawable(new ColorDrawable(getContext().getResources().getColor(R.color.colorTransparent)));
        // FLAG_FULLSCREEN hides the status bar while the dialog has focus, and the MATCH_PARENT
        // layout below stretches the window over the whole screen.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        initView();
    }

    private void initView() {
        mADLayout = findViewById(R.id.fl_ad);
        findViewById(R.id.btn_yes).setOnClickListener(this);
        findViewById(R.id.btn_no).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The listener is called before dismiss, so it runs while the dialog is still showing;
        // with a null listener the button just closes the dialog.
        switch (v.getId()) {
            case R.id.btn_no:
                if (listener != null) {
                    listener.onCancel();
                }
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
        informationFlowHelper.destroy();
    }

    /**
     * onClick answers the yes button and onCancel answers the no button.
     */
    public interface onDialogClickListener {
        void onClick();

        void onCancel();
    }
}
