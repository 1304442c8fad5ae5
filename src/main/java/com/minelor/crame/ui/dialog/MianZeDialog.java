/*
 * Full-screen dialog over a transparent background that displays a title string and a single
 * confirm button. The confirm button calls the listener, if one was given, and then dismisses. No
 * other path closes it, because setCancelable(false) runs after setCanceledOnTouchOutside(true)
 * and so blocks both back and outside touches.
 */
package com.minelor.crame.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.minelor.crame.R;

public class MianZeDialog extends Dialog implements View.OnClickListener {

    private final Context context;
    private final onExitDialogClickListener listener;
    private final String title;
    private FrameLayout mADLayout;

    public MianZeDialog(@NonNull Context context,String title, onExitDialogClickListener listener) {
        super(context);
        this.title = title;
        this.context = context;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_mianze);
        setCanceledOnTouchOutside(true);
        setCancelable(false);
        getWindow().setBackgroundDrawable(new ColorDrawable(getContext().getResources().getColor(R.color.colorTransparent)));
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        initView();
    }

    private void initView() {
        mADLayout = findViewById(R.id.fl_ad);
        TextView tvTitle = findViewById(R.id.tv_title);
        tvTitle.setText(title);
        findViewById(R.id.btn_yes).setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_yes:
                // The listener runs before dismiss, so it is called while the dialog is still
                // showing; a null listener just falls through to the dismiss.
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
    }

    /**
     * Callers implement both methods, but this dialog only ever calls onClick, from the confirm
     * button.
     */
    public interface onExitDialogClickListener {
        void onClick();

        void onCancel();
    }
}
