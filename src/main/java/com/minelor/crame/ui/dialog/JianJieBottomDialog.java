/*
 * Bottom sheet that shows a name, a category and a description passed to its constructor. onCreate
 * anchors the window to the bottom edge at full width, lets back and outside touches cancel it,
 * and fills the three text views; the only control is a close icon that dismisses.
 */
package com.minelor.crame.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.minelor.crame.R;

public class JianJieBottomDialog extends Dialog {
    String jianJie;
    String name;
    String cateGory;
    String pingFen;
    public JianJieBottomDialog(@NonNull Context context,String name,String pingFen,String cateGory,String jianJie) {
        super(context, R.style.bottom_dialog_bg_style);
        this.name = name;
        this.pingFen = pingFen;
        this.cateGory = cateGory;
        this.jianJie = jianJie;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_jianjie);
        setWindowTheme();
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        initView();
    }
    private void initView() {
        TextView tvName = findViewById(R.id.tv_name);
        tvName.setText(name);
        TextView tvCategory = findViewById(R.id.tv_category);
        tvCategory.setText(cateGory);
        TextView tvJianJie = findViewById(R.id.tv_jianjie);
        // Four tab characters are prepended to indent the first line of the description; a null
        // description shows as the word "null" after the tabs, since string concatenation turns
        // null into that text.
        tvJianJie.setText("\t\t\t\t" + jianJie);
        findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }
    private void setWindowTheme() {
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.show_dialog_animStyle);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
