/*
 * Lists stored system notifications, newest first, and lets the user mark one as read. onCreate
 * wires the adapter, item clicks and pull-to-refresh, then calls onRefresh, which reloads every
 * row from the local database into the adapter's list. A SystemNotifyEvent triggers the same
 * reload. Tapping a row builds a confirmation dialog whose OK button sets the read flag and saves
 * the row.
 */
package org.pelvavo.driver.activity.setting;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;

import de.greenrobot.event.EventBus;

import java.util.List;

import org.pelvavo.driver.MyApp;
import org.pelvavo.driver.R;
import org.pelvavo.driver.adapter.MessageListAdapter;
import org.pelvavo.driver.base.BaseActivity;
import org.pelvavo.driver.db.model.SystemNotifyDbModel;
import org.pelvavo.driver.event.SystemNotifyEvent;
import org.pelvavo.driver.widget.QTAlertView;

public class MessageListActivity extends BaseActivity
        implements AdapterView.OnItemClickListener,
        SwipeRefreshLayout.OnRefreshListener {

    //////////////////////////////////////////////////
    // Outlets
    //////////////////////////////////////////////////
    @Bind(R.id.iv_left)
    ImageView ivLeft;
    @Bind(R.id.lb_nav_title)
    TextView lbNavTitle;
    @Bind(R.id.iv_right)
    ImageView ivRight;
    @Bind(R.id.message_list)
    ListView _ListMessage;

    @Bind(R.id.swipeView)
    SwipeRefreshLayout mSwipeView;

    // Data Source
    //
    MessageListAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_message_list);
        ButterKnife.bind(this);

        lbNavTitle.setText("我的消息");

        // adapter
        //
        adapter = new MessageListAdapter(this);

        _ListMessage.setAdapter(adapter);
        _ListMessage.setOnItemClickListener(this);

        mSwipeView.setOnRefreshListener(this);

        // Fills the list once at start-up; later reloads come from the swipe gesture or a
        // SystemNotifyEvent.
        onRefresh();
    }

    @OnClick(R.id.iv_left)
    public void onClickBack() {
        // Unregistering first stops EventBus from calling onEvent on this finishing activity.
        EventBus.getDefault().unregister(this);
        finish();
    }

    @Override
    public void registerEventBus() {
        super.registerEventBus();
    }

    public void onEvent(SystemNotifyEvent event){
        this.onRefresh();
    }

    // @override os-interface
    //
    @Override
    public void onRefresh() {
        // The load below runs synchronously, so the spinner is stopped up front; there is nothing
        // to wait for.
        if (mSwipeView.isRefreshing()) {
            mSwipeView.setRefreshing(false);
        }

        // DB Util
        //
        DbUtils db = MyApp.defaultDBUtil(this);

        try {
            // The true flag asks for descending receivedTime, so the newest notification lands at
            // position 0. If findAll throws, control jumps to the catch before the clear, and the
            // old rows stay shown.
            List<SystemNotifyDbModel> dbAll = db.findAll(Selector.from(SystemNotifyDbModel.class).orderBy("receivedTime", true));

            List<SystemNotifyDbModel> list = adapter.getDataList();
            // The adapter's list is cleared and refilled in place, which relies on getDataList
            // returning the list the adapter draws from. A null result leaves the list empty.
            list.clear();

            //noinspection Convert2streamapi
            if (dbAll != null ) {
                for (SystemNotifyDbModel model: dbAll) {
                    list.add(model);
                }
            }

            adapter.notifyDataSetChanged();
        } catch (DbException e) {
            //noinspection CallToPrintStackTrace
            e.printStackTrace();
        }
    }

    // @override os-interface
    //
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        List<SystemNotifyDbModel> list = adapter.getDataList();
        // position indexes the same list that onRefresh filled, so it matches the row drawn.
        final SystemNotifyDbModel notice = list.get(position);

        String msg = "设置此条消息为已读?";

        final QTAlertView dlg = new QTAlertView(this, msg, false);
        dlg.getBtnOk().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dlg.dismiss();

                DbUtils dbUtils = MyApp.defaultDBUtil(MessageListActivity.this);
                try {
                    notice.setRead(true);
                    // The row object is shared with the adapter list, so marking it read changes
                    // the displayed item. If saving throws, the in-memory flag stays true and the
                    // list still redraws.
                    dbUtils.saveOrUpdate(notice);
                } catch (DbException e) {
                    //noinspection CallToPrintStackTrace
                    e.printStackTrace();
                }

                MessageListActivity.this.adapter.notifyDataSetChanged();
            }
        });
    }
}
