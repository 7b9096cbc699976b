/*
 * Runs a 60-second resend countdown. reset disables the resend button, shows the count label and
 * starts a timer whose ticks update the label. stop is called by the timer's finish or directly;
 * it cancels the timer, re-enables the button and hides the label. One shared instance holds
 * whichever views were last passed to its setters.
 */
package org.pelvavo.driver.util;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

/**
 * 验证码重发倒计时: 倒计时期间重发按钮不可用, 标签显示剩余秒数
 */
public class ResendSmsCodeUtil {

    private static final long COUNT_DOWN_MILLIS = 60 * 1000;

    static ResendSmsCodeUtil _instance = null;

    private TextView lbCount;
    private Button btnResend;
    private CountDownTimer timer;

    public static ResendSmsCodeUtil getInstance() {
        if (_instance == null) {
            _instance = new ResendSmsCodeUtil();
        }
        return _instance;
    }

    public void setLbCount(TextView lbCount) {
        this.lbCount = lbCount;
    }

    public void setBtnResend(Button btnResend) {
        this.btnResend = btnResend;
    }

    /**
     * 开始60秒倒计时(在主线程调用)
     */
    public void reset() {
        // Cancelling first keeps an earlier timer from updating the label or calling stop
        // mid-count.
        if (timer != null) {
            timer.cancel();
        }
        if (btnResend != null) {
            btnResend.setEnabled(false);
        }
        if (lbCount != null) {
            lbCount.setVisibility(View.VISIBLE);
        }
        timer = new CountDownTimer(COUNT_DOWN_MILLIS, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (lbCount != null) {
                    // Remaining milliseconds are rounded up, so 59995 ms gives 60994/1000 = 60 and
                    // shows 60秒后重发 rather than 59.
                    lbCount.setText(((millisUntilFinished + 999) / 1000) + "秒后重发");
                }
            }

            @Override
            public void onFinish() {
                stop();
            }
        };
        timer.start();
    }

    /**
     * 停止倒计时, 恢复重发按钮
     */
    public void stop() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (btnResend != null) {
            btnResend.setEnabled(true);
        }
        if (lbCount != null) {
            lbCount.setVisibility(View.GONE);
        }
    }
}
