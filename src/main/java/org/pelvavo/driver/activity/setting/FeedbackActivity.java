/*
 * Shows the feedback screen. It binds the shared navigation bar, sets its title, hides the
 * right-hand icon and lets the left icon close the screen with finish().
 */
package org.pelvavo.driver.activity.setting;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.pelvavo.driver.R;
import org.pelvavo.driver.base.BaseActivity;

/**
 * Description: 意见反馈
 */
public class FeedbackActivity extends BaseActivity {

    ImageView mIvLeft;
    TextView mLbNavTitle;
    ImageView mIvRight;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_feedback);

        mIvLeft = (ImageView) findViewById(R.id.iv_left);
        mLbNavTitle = (TextView) findViewById(R.id.lb_nav_title);
        mIvRight = (ImageView) findViewById(R.id.iv_right);

        mLbNavTitle.setText("意见反馈");
        // INVISIBLE rather than GONE keeps the icon's space, so the bar's layout does not shift.
        mIvRight.setVisibility(View.INVISIBLE);

        mIvLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
