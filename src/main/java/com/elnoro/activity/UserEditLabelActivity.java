/*
 * Lets the user pick tags from the configured tag list. initData shows every configured tag and
 * preselects the positions whose text matches one of the user's current tags. The title-bar save
 * button sends the chosen tag texts as a JSON array under tag. After a successful edit it fetches
 * the user again before closing.
 */
package com.elnoro.activity;

import butterknife.BindView;

import com.alibaba.fastjson.JSONArray;
import com.elnoro.Adapter.FlowTagAdapter;
import com.elnoro.R;
import com.elnoro.entity.Basic.Response;
import com.elnoro.my.GlobalConfig;
import com.elnoro.my.User;
import com.elnoro.utils.Api;
import com.elnoro.utils.HttpUtils;
import com.elnoro.utils.XToastUtils;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xui.widget.flowlayout.FlowTagLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

@Page(name = "编辑标签")
public class UserEditLabelActivity extends BaseActivity {

    //标签选择器
    @BindView(R.id.tagFlowTag)FlowTagLayout mTagFlowTag;
    FlowTagAdapter mMyTagFlowTagAdapter;

    GlobalConfig mGlobalConfig;
    User mMyUser;
    /**
     * Positions in the config tag list, not tag texts; the layout's own list replaces it on each
     * selection change.
     */
    List<Integer> mSelectedList=new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_edit_label;
    }

    @Override
    protected void initViews() {

        // The save handler reads mGlobalConfig, which initData assigns, so saving relies on
        // initData having run.
        mTitleBar.setRightBtn("保存");
        mTitleBar.setRightClickListener(view -> {

            Map<String, Object> map=new TreeMap<>();
            JSONArray selectedJsonArray=new JSONArray();
            // Maps each selected position back to its tag text, so the config tag list must still
            // match the one shown.
            for(int i=0;i<mSelectedList.size();i++){
                selectedJsonArray.add(mGlobalConfig.getConfig().getTag().get(mSelectedList.get(i)));
            }
            map.put("tag",selectedJsonArray);

            Api.getInstance().editUser(this, map, new HttpUtils.Callback() {
                @Override
                public void onSuccess(Response response) {
                    XToastUtils.toast(response.msg);
                    Api.getInstance().getMyUser(UserEditLabelActivity.this, new TreeMap<>(), new HttpUtils.Callback() {
                        @Override
                        public void onError(String msg) {
                            XToastUtils.toast(msg);
                        }

                        @Override
                        public void onSuccess(Response response) {
                            // The screen closes only after the refreshed user loads. If that
                            // refetch fails, the screen stays open and shows the error.
                            finish();
                        }
                    });

                }

                @Override
                public void onError(String msg) {

                    XToastUtils.toast(msg);
                }
            });
        });
        mMyTagFlowTagAdapter= new FlowTagAdapter(this,1);
        mTagFlowTag.setAdapter(mMyTagFlowTagAdapter);
        // Multi-select lets any number of tags be checked, including none, which saves an empty
        // array.
        mTagFlowTag.setTagCheckedMode(FlowTagLayout.FLOW_TAG_CHECKED_MULTI);
        //选择事件
        mTagFlowTag.setOnTagSelectListener((parent, position, selectedList) -> {

            mSelectedList=selectedList;
        });
    }

    @Override
    protected void initData() {
        mGlobalConfig=GlobalConfig.getInstance();
        mMyUser=User.getInstance();

        mMyTagFlowTagAdapter.clearAndAddTags(mGlobalConfig.getConfig().getTag());

        // Compares every config tag with every user tag and adds config positions in config order:
        // config tags a, b, c with user tags c, a give [0, 2]. A user tag missing from the config
        // is dropped, and a user tag listed twice adds its position twice.
        for(int i=0;i<mGlobalConfig.getConfig().getTag().size();i++){
            for(int j=0;j<mMyUser.getUserInfo().getTag().size();j++){
                if(mMyUser.getUserInfo().getTag().get(j).equals(mGlobalConfig.getConfig().getTag().get(i))){
                    mSelectedList.add(i);
                }
            }
        }
        // Preselection is applied after the tags are loaded into the adapter.
        mMyTagFlowTagAdapter.setSelectedPositions(mSelectedList);
    }
}
