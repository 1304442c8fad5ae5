/*
 * Bottom sheet built with a play URL and an optional callback. onCreate pins the window to the
 * bottom at full width. initView then shows the URL, wires close and play, and registers a dismiss
 * listener that forwards dismissals to the callback. Play starts TeleplayActivity2 with the URL
 * under the extra key "vodPlayUrl" and then dismisses, so the callback also fires after a play.
 */
package com.minelor.crame.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.minelor.crame.R;
import com.minelor.crame.ui.activity.TeleplayActivity2;

/**
 * Bottom sheet that shows a play URL and can open it in TeleplayActivity2.
 */
public class InPlayerHintBottomDialog extends Dialog {
    private OnCallBackListener callBackListener;
    private Context context;
    private String playUrl;
    public InPlayerHintBottomDialog(@NonNull Context context,String playUrl,OnCallBackListener callBackListener) {
        super(context, R.style.bottom_dialog_bg_style);
        this.playUrl = playUrl;
        this.context = context;
        this.callBackListener = callBackListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_in_player_hint);
        setWindowTheme();
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        initView();
    }
    private void initView() {
        TextView tvPlayUrl = findViewById(R.id.tv_play_url);
        tvPlayUrl.setText(playUrl);
        findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        findViewById(R.id.iv_play).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, TeleplayActivity2.class);
                intent.putExtra("vodPlayUrl",playUrl);
                context.startActivity(intent);
                dismiss();
            }
        });
        // Close, play, back and outside touches all end in dismiss, so this one listener covers
        // each way out; a null callback is skipped.
        setOnDismissListener(dialog -> {
            if(callBackListener != null)
                callBackListener.dismiss();
        });
    }

    private void setWindowTheme() {
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.show_dialog_animStyle);
        // Full width and content height; with BOTTOM gravity the sheet sits against the bottom
        // edge and enters and leaves with show_dialog_animStyle.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }


    public interface OnCallBackListener{
        void dismiss();
    }
}
