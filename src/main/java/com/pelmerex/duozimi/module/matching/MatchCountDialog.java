/*
 * An Activity shown as a dialog with a single button. The button opens the matching message list
 * and closes this screen.
 */
package com.pelmerex.duozimi.module.matching;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelmerex.duozimi.R;
import com.pelmerex.duozimi.module.matching.activity.MatchingMessageListActivity;

public class MatchCountDialog extends Activity {
    @Bind(R.id.check_match_btn_tv)
    TextView checkMatchBtnTv;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_match_count_layout);
        // Binding must follow setContentView, because the generated binder looks up the button in
        // the inflated layout.
        ButterKnife.bind(this);
    }

    @OnClick(R.id.check_match_btn_tv)
    public void onViewClicked() {
        Intent intent = new Intent(getApplicationContext(), MatchingMessageListActivity.class);
        startActivity(intent);
        // Finishing here removes this screen, so going back from the message list does not return
        // to it.
        finish();
    }
}
