/*
 * A dialog that asks whether to update. On confirm it opens the given address in whatever app
 * handles it, and it closes either way.
 */
package com.minelor.crame.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.minelor.crame.R;

/**
 * Tells of a new version: btn_yes opens its download address, btn_no closes.
 */
public class UpdateDialog extends Dialog implements View.OnClickListener {
    private final Context context;
    private final String url;

    public UpdateDialog(Context context, String url) {
        super(context);
        this.context = context;
        this.url = url;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_update);
        // A transparent window background drops the dialog's default frame, so only the layout's
        // own drawing shows.
        getWindow().setBackgroundDrawable(new ColorDrawable(getContext().getResources().getColor(R.color.colorTransparent)));
        ((TextView) findViewById(R.id.tv_message)).setText("发现新版本，是否立即更新？");
        findViewById(R.id.btn_yes).setOnClickListener(this);
        findViewById(R.id.btn_no).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_yes) {
            // The view intent is started through the context passed in, not through the dialog's
            // own.
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        }
        // Both buttons, and any other view given this listener, end by closing the dialog.
        dismiss();
    }
}
