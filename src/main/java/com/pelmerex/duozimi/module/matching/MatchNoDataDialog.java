/*
 * An Activity shown as a dialog that offers two choices when a match has no data. "Keep waiting"
 * sets the shared MatchState.keepWaitFlag to 1 and closes the screen. "Publish again" opens the
 * home activity with a "type" extra of 3, posts EnabledBean(false) on the default EventBus and
 * closes.
 */
package com.pelmerex.duozimi.module.matching;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import org.greenrobot.eventbus.EventBus;

import com.pelmerex.duozimi.R;
import com.pelmerex.duozimi.bean.EnabledBean;
import com.pelmerex.duozimi.config.MatchState;
import com.pelmerex.duozimi.module.main.MianHomeActivity;

public class MatchNoDataDialog extends Activity {
    @Bind(R.id.keep_wait_btn_tv)
    TextView keepWaitBtnTv;
    @Bind(R.id.publish_again_btn_tv)
    TextView publishAgainBtnTv;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_match_no_data);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.keep_wait_btn_tv, R.id.publish_again_btn_tv})
    public void onViewClicked(View view) {
        // Both buttons share this handler through the @OnClick id list, so each new button needs
        // its id in that list and a case here.
        switch (view.getId()) {
            case R.id.keep_wait_btn_tv:
                // This is a static field, so the value stays visible after this activity has
                // finished.
                MatchState.keepWaitFlag = 1;
                finish();
                break;
            case R.id.publish_again_btn_tv:
                Intent intent = new Intent(getApplicationContext(), MianHomeActivity.class);
                intent.putExtra("type", 3);
                startActivity(intent);
                // The event is posted before finish, so subscribers are notified while this screen
                // is still closing.
                EventBus.getDefault().post(new EnabledBean(false));
                finish();
                break;
        }
    }
}
