/*
 * Shows a community page with an image banner and a four-column menu grid, both filled from server
 * lists. The order set by BaseFragment.initPage matters here: initViews creates the adapter,
 * initData starts the two requests, and initListeners then attaches the menu click. Tapping a menu
 * item or a banner image runs that entry's router only when it has one.
 */
package com.elnoro.fragment;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.elnoro.Adapter.MenuAdapter;
import com.elnoro.R;
import com.elnoro.entity.Basic.Menu;
import com.elnoro.entity.Basic.Response;
import com.elnoro.utils.HttpUtils;
import com.elnoro.utils.Utils;
import com.elnoro.view.RadiusImageBanner;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xui.utils.WidgetUtils;
import com.xuexiang.xui.widget.banner.widget.banner.BannerItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

@Page(name = "社区")
public class CommunityFragment extends BaseFragment {
    @BindView(R.id.menuRecyclerView)
    RecyclerView mMenuRecyclerView;
    @BindView(R.id.sib_simple_usage)
    RadiusImageBanner sib_simple_usage;
    MenuAdapter mMenuAdapter;

    @Override
    protected void initViews() {
        // Lays the menu out as a grid of 4 columns.
        WidgetUtils.initGridRecyclerView(mMenuRecyclerView, 4, 0);
        mMenuAdapter = new MenuAdapter();
        mMenuRecyclerView.setAdapter(mMenuAdapter);
    }

    @Override
    public void initData() {
        loadBanner();
        loadMenu();
    }

    @Override
    public void initListeners() {
        // mMenuAdapter already exists at this point because initViews runs before initListeners.
        mMenuAdapter.setOnItemClickListener((itemView, menu, position) -> {
            if (menu.getRouter() != null)
                Utils.implementRouter(menu.getRouter(), getContext(), null);
        });
    }

    protected void loadMenu() {
        // Both requests send an empty parameter map.
        Map params = new TreeMap();
        new HttpUtils().post(getContext(), "user/getMenuList", params, new HttpUtils.Callback() {
            @Override
            public void onSuccess(Response res) {
                // res.data is parsed as a JSON array of Menu objects, which replaces the adapter's
                // contents. onError does nothing, so a failed request leaves the grid as it was.
                List<Menu> list = JSONObject.parseArray(res.data, Menu.class);
                mMenuAdapter.refresh(list);
            }

            @Override
            public void onError(String err) {

            }

        });
    }

    protected void loadBanner() {
        Map params = new TreeMap();
        new HttpUtils().post(getContext(), "user/getBannerList", params, new HttpUtils.Callback() {
            @Override
            public void onSuccess(Response res) {
                // Banner entries reuse the Menu type but take only its image; every title is a
                // blank string.
                List<Menu> list = JSONObject.parseArray(res.data, Menu.class);
                List<BannerItem> mData = new ArrayList<>();
                for (Menu menu : list) {
                    BannerItem item = new BannerItem();
                    item.imgUrl = menu.getImg();
                    item.title = "";
                    mData.add(item);
                }
                // The click handler looks up the router in list by position. This works because
                // mData was built from list in the same order, with one banner item per entry.
                sib_simple_usage.setSource(mData)
                        .setOnItemClickListener((view, item, position) -> {
                            if (list.get(position).getRouter() != null)
                                Utils.implementRouter(list.get(position).getRouter(), getContext(), null);
                        })
                        .setIsOnePageLoop(false)
                        .startScroll();
            }

            @Override
            public void onError(String err) {

            }

        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_community;
    }
}
