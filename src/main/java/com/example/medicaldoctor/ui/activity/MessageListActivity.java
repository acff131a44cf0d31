/*
 * Shows the message list layout after a login check; without a token, isLogin opens phone login
 * and finishes this screen.
 */
package com.example.medicaldoctor.ui.activity;

import com.example.medicaldoctor.R;

public class MessageListActivity extends BaseActivity {
    @Override
    public void onCreate() {
        setContentView(R.layout.activity_message_list);
        // finish() does not return early, so the home button setup below still runs.
        isLogin();
        setHomeBackEnable(true);
    }

    @Override
    protected void onStart() {
        super.onStart();
        setTitle("消息通知");
    }

    @Override
    public void Reconnection() {

    }
}
