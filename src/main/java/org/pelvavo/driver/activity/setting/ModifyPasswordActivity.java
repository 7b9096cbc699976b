/*
 * Change-password screen: it inflates its layout, binds the old-password and new-password fields,
 * a comment label and a Next button, then sets the title. Only the back arrow has a handler, and
 * it just finishes the activity.
 */
package org.pelvavo.driver.activity.setting;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import org.pelvavo.driver.R;
import org.pelvavo.driver.base.BaseActivity;

public class ModifyPasswordActivity extends BaseActivity {
    @Bind(R.id.iv_left)
    ImageView mIvLeft;
    @Bind(R.id.lb_nav_title)
    TextView mLbNavTitle;
    @Bind(R.id.iv_right)
    ImageView mIvRight;
    @Bind(R.id.tf_old_password)
    EditText mTfOldPassword;
    @Bind(R.id.tf_new_password)
    EditText mTfNewPassword;
    @Bind(R.id.lb_comment)
    TextView mLbComment;
    @Bind(R.id.btn_next)
    Button mBtnNext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_modify_password);
        // Must run after `setContentView` and before `setText` below, because the fields stay null
        // until binding.
        ButterKnife.bind(this);
        mLbNavTitle.setText("修改密码");
    }

    @OnClick(R.id.iv_left)
    public void onClickBack() {
        finish();
    }
}
