/*
 * Full-screen, transparent loading overlay that shows a caller-supplied message beside an animated
 * image. onCreate stretches the window to the screen and adds FLAG_FULLSCREEN so the status bar is
 * hidden while it shows. initView then puts the title in tipTextView and starts
 * dialog_load_animation on the img view.
 */
package com.minelor.crame.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.minelor.crame.R;

public class LoadingDialog extends Dialog {

    private final Context context;
    private final String title;
    private FrameLayout mADLayout;

    public LoadingDialog(@NonNull Context context, String title) {
        super(context);
        this.title = title;
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_loading_view);
        setCanceledOnTouchOutside(true);
        // Because setCancelable(false) comes after setCanceledOnTouchOutside(true), neither back
        // nor touches outside close the overlay; the caller has to dismiss it.
        setCancelable(false);
        getWindow().setBackgroundDrawable(new ColorDrawable(getContext().getResources().getColor(R.color.colorTransparent)));
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        initView();
    }

    private void initView() {
        TextView tipTextView = findViewById(R.id.tipTextView);
        tipTextView.setText(title);
        //给ImageView设置动画
        Animation loadAnimation = AnimationUtils.loadAnimation(context, R.anim.dialog_load_animation);
        // A linear interpolator keeps the animation's speed constant, so each RESTART cycle joins
        // the next without easing at the ends.
        loadAnimation.setInterpolator(new LinearInterpolator());
        loadAnimation.setRepeatMode(Animation.RESTART);
        findViewById(R.id.img).startAnimation(loadAnimation);
    }
    @Override
    protected void onStop() {
        super.onStop();
    }
    public interface onExitDialogClickListener {
        void onClick();
        void onCancel();
    }
}
