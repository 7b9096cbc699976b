/*
 * Shows a two-level help menu in an expandable list and loads each level from the same server
 * endpoint when needed. onCreate builds an adapter that reads the top-level entries from menuBean
 * and each group's children from subMenuMap, keyed by the group entry's id. loadMenuTitle fills
 * menuBean once the screen is created. Expanding a group whose children are not cached calls
 * loadSubMenu, which stores the reply and redraws the list. Tapping a child asks the server, at
 * level 2, whether help content exists for it, and opens HelpActivity only when the reply has
 * entries.
 */
package org.pelvavo.driver.activity.setting;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.HashMap;

import org.pelvavo.driver.R;
import org.pelvavo.driver.base.BaseActivity;
import org.pelvavo.driver.bean.HelpMenuBean;
import org.pelvavo.driver.http.RequestParams;
import org.pelvavo.driver.service.HttpCallback;
import org.pelvavo.driver.service.HttpService;
import org.pelvavo.driver.util.Dbg;

public class UserGuideActivity extends BaseActivity {


    /**
     * ButterKnife.bind in onCreate fills these four views; they stay null until that call.
     */
    @Bind(R.id.iv_left)
    ImageView ivLeft;
    @Bind(R.id.lb_nav_title)
    TextView lbNavTitle;
    @Bind(R.id.iv_right)
    ImageView ivRight;
    @Bind(R.id.helpMenu)
    ExpandableListView mHelpMenu;

    /**
     * Shared by the list and both loaders, which call notifyDataSetChanged after storing new data
     * so the rows are rebuilt.
     */
    BaseExpandableListAdapter adapter;

    /**
     * Top-level menu from loadMenuTitle; null until the first successful reply, and getGroupCount
     * treats null as zero groups.
     */
    HelpMenuBean menuBean;
    /**
     * Child menus per top-level entry, keyed by that entry's id rather than its position; a
     * missing key means not loaded yet and counts as zero children.
     */
    HashMap<Integer, HelpMenuBean> subMenuMap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.layout_user_guide);
        // Must run after setContentView so the bound views exist in the inflated layout.
        ButterKnife.bind(this);

        lbNavTitle.setText("使用指南");

        subMenuMap = new HashMap<>();

        adapter = new BaseExpandableListAdapter() {
            @Override
            public int getGroupCount() {
                return menuBean == null ? 0 : menuBean.getCount();
            }

            @Override
            public int getChildrenCount(int groupPosition) {
                HelpMenuBean.DataEntity mainMenuInfo = menuBean.getData().get(groupPosition);
                // The group's entry id is the key, the same id loadSubMenu stores its reply under.
                HelpMenuBean subMenuBean = subMenuMap.get(mainMenuInfo.getId());

                return subMenuBean == null ? 0 : subMenuBean.getCount();
            }

            @Override
            public Object getGroup(int groupPosition) {
                // getGroup and getChild return null; the row views and the click handler read
                // menuBean and subMenuMap directly.
                return null;
            }

            @Override
            public Object getChild(int groupPosition, int childPosition) {
                return null;
            }

            @Override
            public long getGroupId(int groupPosition) {
                // Ids are plain positions and hasStableIds reports false, so the list does not
                // rely on them across data changes.
                return groupPosition;
            }

            @Override
            public long getChildId(int groupPosition, int childPosition) {
                return childPosition;
            }

            @Override
            public boolean hasStableIds() {
                return false;
            }

            @Override
            public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {

                // A fresh row is inflated on every call and convertView is not reused.
                View view = getLayoutInflater().inflate(R.layout.cell_menu, null);
                TextView lbtitle = (TextView) view.findViewById(R.id.lb_title_sub);

                String strMenu = menuBean.getData().get(groupPosition).getContent();
                lbtitle.setText(strMenu);

                return view;
            }

            @Override
            public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
                View view = getLayoutInflater().inflate(R.layout.cell_sub_menu, null);
                TextView lbtitle = (TextView) view.findViewById(R.id.lb_title_sub);

                HelpMenuBean.DataEntity mainMenuInfo = menuBean.getData().get(groupPosition);
                HelpMenuBean subMenuBean = subMenuMap.get(mainMenuInfo.getId());

                // The list only asks for children below getChildrenCount, which is nonzero only
                // once subMenuBean is in the map, so it is present here.
                HelpMenuBean.DataEntity subMenu = subMenuBean.getData().get(childPosition);
                lbtitle.setText(subMenu.getContent());
                return view;
            }

            @Override
            public boolean isChildSelectable(int groupPosition, int childPosition) {
                return true;
            }

            @Override
            public void onGroupExpanded(int groupPosition) {
                // The super call keeps the base adapter's own expand handling before the lazy load
                // below.
                super.onGroupExpanded(groupPosition);


                HelpMenuBean.DataEntity mainMenuInfo = menuBean.getData().get(groupPosition);
                HelpMenuBean subMenuBean = subMenuMap.get(mainMenuInfo.getId());
                // A reply with success false stores nothing, so collapsing and expanding the group
                // again sends a new request.
                if (subMenuBean == null) { //如果要展开子菜单，并且现在没有子菜单数据，则去服务器取
                    loadSubMenu(mainMenuInfo.getId());
                }

            }
        };

        mHelpMenu.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {

                HelpMenuBean.DataEntity mainMenuInfo = menuBean.getData().get(groupPosition);
                HelpMenuBean subMenuBean = subMenuMap.get(mainMenuInfo.getId());

                // Clicks only reach children that were drawn, so this group's submenu is already
                // in the map.
                final HelpMenuBean.DataEntity subMenu = subMenuBean.getData().get(childPosition);

                RequestParams params = new RequestParams();
                //参数：type，id（需要获取帮助的id），level（等级）
                params.add("type", "1");
                // A child's id goes with level 2 here; loadSubMenu sends a top-level id with level
                // 1, and loadMenuTitle sends neither id nor level.
                params.add("id", "" + subMenu.getId());
                params.add("level", "2");

                HttpService.sendPost(UserGuideActivity.this, "sys/getNewHelp.shtml", params, HelpMenuBean.class, new HttpCallback() {
                    @Override
                    public void onSucceed(Object obj) {
                        HelpMenuBean bean = (HelpMenuBean) obj;
                        if (bean.getSuccess()) {
                            // A reply with one or more entries opens HelpActivity with the child's
                            // id and text as title extras; an empty reply shows a toast instead.
                            if(bean.getCount()>0){
                                Dbg.debug("UserGuideActivity 已配置");
                                startActivity(new Intent(UserGuideActivity.this, HelpActivity.class)
                                                .putExtra("id", subMenu.getId())
                                                .putExtra("title", subMenu.getContent())
                                );
                            }else{
                                Toast.makeText(UserGuideActivity.this,"尚未配置,请联系管理员",Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                });

                // Returning false does not mark the click as handled, so the list's default
                // child-click handling still runs.
                return false;
            }
        });

        // The adapter is attached before the first load is started, so the reply's redraw reaches
        // the list.
        mHelpMenu.setAdapter(adapter);

        loadMenuTitle();
    }

    @OnClick(R.id.iv_left)
    public void onClick() {
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Sends only type=1 to get the top-level entries; on success menuBean is replaced and the list
     * redrawn, while a reply with success false leaves the list as it was.
     */
    private void loadMenuTitle() {

        RequestParams params = new RequestParams();

        params.add("type", "1");
        HttpService.sendPost(this, "sys/getNewHelp.shtml", params, HelpMenuBean.class, new HttpCallback() {
            @Override
            public void onSucceed(Object obj) {
                HelpMenuBean bean = (HelpMenuBean) obj;
                if (bean.getSuccess()) {
                    menuBean = bean;
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Caches the reply under the id passed in, the same DataEntity id the adapter looks up.
     * Expanding again before a reply arrives sends another request, and each successful reply
     * overwrites the entry.
     */
    private void loadSubMenu(int id) {

        RequestParams params = new RequestParams();

        params.add("type", "1");
        params.add("id", "" + id);

        params.add("level", "1");

        HttpService.sendPost(this, "sys/getNewHelp.shtml", params, HelpMenuBean.class, new HttpCallback() {
            @Override
            public void onSucceed(Object obj) {
                HelpMenuBean bean = (HelpMenuBean) obj;
                if (bean.getSuccess()) {
                    subMenuMap.put(id, bean);
                    adapter.notifyDataSetChanged();
                }
            }
        });

    }
}
