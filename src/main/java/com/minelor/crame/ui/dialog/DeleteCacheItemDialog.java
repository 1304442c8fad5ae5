/*
 * Full-screen confirmation for deleting a cached item: the yes button calls onDeleteClickListener
 * and then closes the dialog, while the exit view only closes it.
 */
package com.minelor.crame.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import com.minelor.crame.R;

public class DeleteCacheItemDialog extends Dialog implements View.OnClickListener {
    private final Context context;
    private final onDeleteClickListener listener;

    public DeleteCacheItemDialog(Context context,onDeleteClickListener listener) {
        super(context);
        this.context = context;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_delete_cache_item);
        setCanceledOnTouchOutside(false);
        // With outside touches off but cancelable on, the back key still cancels the dialog, while
        // taps beside the content do not.
        setCancelable(true);
        getWindow().setBackgroundDrawable(new ColorDrawable(getContext().getResources().getColor(R.color.colorTransparent)));
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        initView();
    }

    private void initView() {
        findViewById(R.id.btn_yes).setOnClickListener(this);
        // exit_dialog gets its own lambda, so the shared onClick only has to handle btn_yes.
        findViewById(R.id.exit_dialog).setOnClickListener(v -> dismiss());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.btn_yes:
                // A null listener is allowed, and the dialog then just closes.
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
     * Called once per yes tap, before dismiss.
     */
    public interface onDeleteClickListener {
        void onClick();
    }
}
