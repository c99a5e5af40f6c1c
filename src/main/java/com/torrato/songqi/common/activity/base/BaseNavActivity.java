/*
 * Gives screens a shared navigation bar. onCreate sets the content view from getLayoutId, binds
 * ButterKnife, finds the bar's title and its optional back, action and icon buttons, and routes
 * their clicks through onClick. Back finishes the activity with a reverse slide animation, and
 * both right-hand buttons call processNavAction. Any other click on a view registered with this
 * listener goes to processOtherClick.
 */
package com.torrato.songqi.common.activity.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.torrato.songqi.deliver.R;

public abstract class BaseNavActivity extends BaseActivity  implements View.OnClickListener  {
    protected View viewNavigation;
    protected TextView lblNavTitle; //设置标题, 内容为字符串
    protected ImageButton btnNavBack; //返回按钮
    protected Button btnNavAction; //设置右上角的填充图
    protected ImageButton btnNavIcon; //设置右上角的填充图
    protected abstract void processNavAction();
    protected abstract int getLayoutId();
    protected abstract void processOtherClick(View view);

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        ButterKnife.bind(this);

        this.viewNavigation = this.findViewById(R.id.viewNavigation);
        // The layout must contain R.id.viewNavigation, since it is searched without a null check;
        // the three buttons are optional and get this listener only when present.
        this.lblNavTitle = (TextView) viewNavigation.findViewById(R.id.lblNavTitle);

        this.btnNavBack = (ImageButton) viewNavigation.findViewById(R.id.btnNavBack);
        if (this.btnNavBack != null) {
            this.btnNavBack.setOnClickListener(this);
        }

        this.btnNavAction = (Button) viewNavigation.findViewById(R.id.btnNavAction);
        if (this.btnNavAction != null) {
            this.btnNavAction.setOnClickListener(this);
        }

        this.btnNavIcon = (ImageButton) viewNavigation.findViewById(R.id.btnNavIcon);
        if (this.btnNavIcon != null) {
            this.btnNavIcon.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        int clickID = v.getId();

        if (clickID == R.id.btnNavBack) {
            onBackPressed();
            return;
        }
        else if (clickID == R.id.btnNavAction) {
            processNavAction();
        }
        else if (clickID == R.id.btnNavIcon) {
            processNavAction();
        }
        else {
            processOtherClick(v);
        }
    }
    /**
     * Sets the result code before finishing so the calling screen receives it, then plays the same
     * reverse slide as onBackPressed.
     */
    protected void onBackPressedWithResult(int resultID) {
        setResult(resultID);

        this.finish();
        overridePendingTransition(R.anim.slide_re_in, R.anim.slide_re_out);
    }
    @Override
    public void onBackPressed() {
        // Replaces the default back handling, so a back exit through this method always uses the
        // reverse slide animation.
        this.finish();
        overridePendingTransition(R.anim.slide_re_in, R.anim.slide_re_out);
    }
}
