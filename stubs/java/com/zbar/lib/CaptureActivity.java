// Stand-in for the zbar scanner library (a camera scanner, a device, not served): in place of the
// camera it shows the order it was opened with (extra "order"); Back or 返回 closes it. Nothing
// is returned.
package com.zbar.lib;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.Serializable;

import org.pelvavo.driver.bean.ClientOrderPushBean;

public class CaptureActivity extends Activity {

    TextView lbTitle;
    TextView lbOrder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int padding = (int) (16 * getResources().getDisplayMetrics().density + 0.5f);

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(padding, padding, padding, padding);
        root.setBackgroundColor(0xFFFFFFFF);

        lbTitle = new TextView(this);
        lbTitle.setText("扫码支付");
        lbTitle.setTextSize(20);
        lbTitle.setTextColor(0xFF333333);
        lbTitle.setGravity(Gravity.CENTER);
        root.addView(lbTitle);

        lbOrder = new TextView(this);
        lbOrder.setTextSize(16);
        lbOrder.setTextColor(0xFF333333);
        lbOrder.setPadding(0, padding, 0, padding);
        Serializable extra = getIntent().getSerializableExtra("order");
        if (extra instanceof ClientOrderPushBean) {
            ClientOrderPushBean order = (ClientOrderPushBean) extra;
            lbOrder.setText("乘客: " + order.getClientName()
                    + "\n起点: " + order.getFromAddr()
                    + "\n终点: " + order.getToAddr());
        } else {
            lbOrder.setText("没有订单信息");
        }
        root.addView(lbOrder);

        Button btnBack = new Button(this);
        btnBack.setText("返回");
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        root.addView(btnBack);

        setContentView(root);
    }
}
