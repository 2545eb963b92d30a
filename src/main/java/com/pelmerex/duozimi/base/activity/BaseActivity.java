/*
 * Base activity lifecycle: onCreate checks the launch extras, and only when they pass sets the
 * layout from getLayoutId, binds views with ButterKnife, then runs initViews and initData in that
 * order; otherwise the activity finishes without showing any content.
 */
package com.pelmerex.duozimi.base.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.KeyEvent;

import butterknife.ButterKnife;

import com.zhy.autolayout.AutoLayoutActivity;

public abstract class BaseActivity extends AutoLayoutActivity  {

    private boolean keyLocked = true;

    /**
     * 获取Activity所需的布局文件
     *
     * @return layout resource id
     */
    protected abstract int getLayoutId();


    /**
     * Called after the content view is set and bound
     */
    protected void initViews() {
    }


    /**
     * init data of Activity
     */
    protected void initData() {
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getExtras returns null when the intent carries no extras, so overrides of checkArguments
        // must accept a null bundle; the default accepts everything.
        if (checkArguments(getIntent().getExtras())) {
            // The layout has to be set before binding, because ButterKnife looks up the views it
            // injects in the inflated content.
            setContentView(getLayoutId());
            ButterKnife.bind(this);
            initViews();
            initData();
        } else {
            finish();
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    protected boolean checkArguments(Bundle arguments) {
        return true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // the back key locks the keys again
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (!keyLocked) {
                setKeyLocked(true);
            }
        }
        // The back press still reaches super, so the default back handling runs after the flag is
        // reset.
        return super.onKeyDown(keyCode, event);
    }

    void setKeyLocked(boolean locked) {
        this.keyLocked = locked;
    }
}
