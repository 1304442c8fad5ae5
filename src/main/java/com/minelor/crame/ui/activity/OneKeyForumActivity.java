/*
 * Lets the user type a request for a film and submit it through RequestManager.requestOneKey. A
 * TextWatcher shows a running character count while typing. Submitting blank text is refused, and
 * otherwise a progress dialog covers the request until one of its two callbacks closes it.
 */
package com.minelor.crame.ui.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.minelor.crame.R;
import com.minelor.crame.http.RequestManager;
import com.minelor.crame.ui.base.BaseActivity;

/**
 * 一键求片
 */
public class OneKeyForumActivity extends BaseActivity implements View.OnClickListener {

    private EditText mEtInputSuggestion;
    private TextView mTvCount;

    @Override
    protected int getContentId() {
        return R.layout.activity_one_key;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        addStatusBar(R.color.white);
        setStatusBarTranslation();
        setStatusBarTextColor();

        mEtInputSuggestion = findViewById(R.id.et_input_suggestion);
        mTvCount = findViewById(R.id.tv_count);

        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.btn_commit).setOnClickListener(this);
    }

    @Override
    protected void initClick() {
        super.initClick();

        mEtInputSuggestion.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // While the text is 150 characters or fewer, the counter reads "n/200", e.g.
                // "42/200". Above 150, each change shows a toast instead and the counter stays at
                // its last value.
                int maxCount = 200, minCount = 150;
                int number = s.toString().length();
                if (number <= minCount) {
                    mTvCount.setText(number + "/" + maxCount);
                } else {
                    Toast.makeText(OneKeyForumActivity.this, "200字以内", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;

            case R.id.btn_commit:
                // The untrimmed text is what gets sent; trim is used only for the emptiness test.
                String content = mEtInputSuggestion.getText().toString();
                // Blank input (or spaces alone) is rejected here, and no request is sent.
                if(TextUtils.isEmpty(content.trim())){
                    Toast.makeText(this, "请输入你要观看的影片", Toast.LENGTH_SHORT).show();
                } else {
                    // Both onSuccess and onFail call closeDialog, so the dialog never outlives the
                    // request.
                    showDialog("正在提交...");
                    RequestManager.newInstance(context).requestOneKey(content, new RequestManager.onOneKeyListener() {
                        @Override
                        public void onSuccess(String msg) {
                            closeDialog();
                            // The input is cleared only on success, so after a failure the text
                            // stays for another try.
                            mEtInputSuggestion.getText().clear();
                            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onFail(String msg) {
                            closeDialog();
                            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                        }
                    });
                }
                break;
        }
    }
}
