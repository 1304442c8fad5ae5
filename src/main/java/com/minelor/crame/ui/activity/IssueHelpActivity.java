/*
 * Collects free-text feedback, shows a running character count while the user types, and submits
 * the text with RequestManager.requestQuestion. initWidget finds the input and the counter, which
 * initClick needs before it attaches the text watcher. The commit click checks the text, shows a
 * progress dialog and closes it in either callback.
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
 * Keeps no state beyond the two views; the submitted text is read from the field at click time.
 */
public class IssueHelpActivity extends BaseActivity implements View.OnClickListener{

    private EditText mEtInputSuggestion;//输入意见或建议
    private TextView mTvCount;//显示多少字

    @Override
    protected int getContentId() {
        return R.layout.activity_issue_help;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        //状态栏
        addStatusBar(R.color.white);
        setStatusBarTranslation();
        setStatusBarTextColor();

        //初始化控件
        mEtInputSuggestion = findViewById(R.id.et_input_suggestion);
        mTvCount = findViewById(R.id.tv_count);

        //设置点击监听
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.btn_commit).setOnClickListener(this);
    }

    @Override
    protected void initClick() {
        super.initClick();
        //输入事件
        mEtInputSuggestion.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String value = s.toString();
                int length = value.length();
                // For lengths up to 150, the counter is shown against a fixed 200; for example, 42
                // characters shows "42/200". Longer text leaves the counter at its last value and
                // shows a toast on every further edit.
                if (length <= 150) {
                    mTvCount.setText(length+"/"+"200");
                }else {
                    Toast.makeText(IssueHelpActivity.this, "200字以内", Toast.LENGTH_SHORT).show();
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
                //获取控件上的内容
                String content = mEtInputSuggestion.getText().toString();

                // Text made of spaces alone is rejected too.
                if (TextUtils.isEmpty(content.trim())) {
                    Toast.makeText(this,"请输入您的建议或遇到的问题",Toast.LENGTH_SHORT).show();
                }else {
                    //网络请求
                    showDialog("正在提交...");

                    // The untrimmed text is sent; trimming is used only for the emptiness check.
                    RequestManager.newInstance(context).requestQuestion(content, new RequestManager.onOneKeyListener() {
                        // On success the input is cleared, which fires the watcher with length 0
                        // and resets the counter to "0/200". The server's message is then shown.
                        @Override
                        public void onSuccess(String success) {
                            //关闭Dialog
                            closeDialog();
                            //清除内容
                            mEtInputSuggestion.getText().clear();
                            //提示用户已提交
                            Toast.makeText(context,success,Toast.LENGTH_SHORT).show();

                        }

                        @Override
                        public void onFail(String fail) {
                            //关闭Dialog
                            closeDialog();
                            // On failure the field keeps its text, so the user can submit again.
                            Toast.makeText(context,fail,Toast.LENGTH_SHORT).show();
                        }
                    });
                }
                break;
        }
    }
}
