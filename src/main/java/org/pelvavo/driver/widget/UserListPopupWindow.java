/*
 * Full-screen popup that lists waiting customers in a ListView, with cancel and confirm buttons
 * and a title. The constructor inflates and measures the layout, finds its views, configures the
 * window, creates the list adapter and then loads the names. Callers reach the views through
 * getters to attach handlers.
 */
package org.pelvavo.driver.widget;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import org.pelvavo.driver.R;
import org.pelvavo.driver.adapter.WaitingUserListAdapter;

public class UserListPopupWindow extends PopupWindow {
    private Activity mActivity;
    private LinearLayout mContentView;


    ImageView mIvUserListBg;
    TextView mBtnCancel;
    TextView mLbTitle;
    TextView mBtnOk;
    ListView mListViewUsers;

    /**
     * Created in init(), so resetDataSource must not run before init().
     */
    private WaitingUserListAdapter listAdapter;

    public UserListPopupWindow(Activity activity) {
        super(activity);
        this.mActivity = activity;
        mContentView = (LinearLayout) LayoutInflater.from(mActivity).inflate(R.layout.popup_user_list, null);
        mContentView.measure(0,0);

        initSubview();

        init();

        // Must follow init(), which creates listAdapter. Called any earlier, it would find the
        // adapter still null.
        resetDataSource();
    }

    private void initSubview() {
        mIvUserListBg = (ImageView) mContentView.findViewById(R.id.iv_user_list_bg);
        mBtnCancel = (TextView) mContentView.findViewById(R.id.btn_cancel);
        mLbTitle = (TextView) mContentView.findViewById(R.id.lb_title);
        mBtnOk = (TextView) mContentView.findViewById(R.id.btn_ok);
        mListViewUsers = (ListView) mContentView.findViewById(R.id.listView_users);
    }

    private void init() {
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        setTouchable(true);
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOutsideTouchable(true);
        setContentView(mContentView);

        update();

        // Built with the host Activity and attached to the list after the content view is set.
        listAdapter = new WaitingUserListAdapter(mActivity);
        mListViewUsers.setAdapter(listAdapter);
    }

    /**
     * Appends four fixed names to the adapter's customer list and refreshes it. Nothing here
     * clears the list first, so each further call adds the same four names again.
     */
    public void resetDataSource() {
        listAdapter.getArrCustomers().add("张先生");
        listAdapter.getArrCustomers().add("李小明");
        listAdapter.getArrCustomers().add("赵小红");
        listAdapter.getArrCustomers().add("赵小红1");
        listAdapter.notifyDataSetChanged();
    }

    public ImageView getmIvUserListBg() {
        return mIvUserListBg;
    }

    public TextView getmBtnCancel() {
        return mBtnCancel;
    }

    public TextView getmLbTitle() {
        return mLbTitle;
    }

    public TextView getmBtnOk() {
        return mBtnOk;
    }

    public ListView getmListViewUsers() {
        return mListViewUsers;
    }
}
