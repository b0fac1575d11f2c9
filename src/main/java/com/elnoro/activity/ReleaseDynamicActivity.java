/*
 * Screen for composing and publishing a post made of text, picked images, an optional city and an
 * optional single topic tag. initViews wires the publish button, the single-choice topic tags and
 * a three-column image grid. initData then loads the topics from "dynamic/getDynamicTopicList" and
 * preselects the one whose id came in the "dynamic_topic_id" extra. Publishing chains two
 * requests: the compressed image paths are uploaded first, and only on success is the returned
 * JSON array sent with the text, city and topic id to "dynamic/publishDynamic". mSelectList,
 * dynamic_topic_id and the city label are shared state, written by pickers and callbacks and read
 * at publish time.
 */
package com.elnoro.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.luck.picture.lib.PictureSelectionModel;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.elnoro.Adapter.FlowTagAdapter;
import com.elnoro.Adapter.ImageSelectGridAdapter;
import com.elnoro.R;
import com.elnoro.entity.Basic.DynamicTopic;
import com.elnoro.entity.Basic.Paginate;
import com.elnoro.entity.Basic.Response;
import com.elnoro.utils.Api;
import com.elnoro.utils.HttpUtils;
import com.elnoro.utils.Utils;
import com.elnoro.utils.XToastUtils;
import com.elnoro.view.IconFontTextView;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xui.widget.edittext.MultiLineEditText;
import com.xuexiang.xui.widget.flowlayout.FlowTagLayout;
import com.xuexiang.xutil.app.ActivityUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

@Page(name = "发布动态")
public class ReleaseDynamicActivity extends BaseActivity {
    @BindView(R.id.inputText)
    MultiLineEditText inputText;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.tagFlowTag)
    FlowTagLayout mTagFlowTag;
    @BindView(R.id.cityLeftIcon)
    IconFontTextView mCityLeftIcon;
    @BindView(R.id.cityName)
    TextView mCityName;
    @BindView(R.id.cityRightIcon)
    IconFontTextView mCityRightIcon;

    FlowTagAdapter mTagFlowTagAdapter;
    ImageSelectGridAdapter mAdapter;

    /**
     * Images currently picked. onActivityResult replaces this reference with the picker's result
     * list, so code must read the field each time rather than keep an old reference.
     */
    List<LocalMedia> mSelectList = new ArrayList<>();
    /**
     * Topic sent with the post; 0 means none. It is seeded from the intent extra and overwritten
     * when the user taps a tag.
     */
    int dynamic_topic_id = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_release_dynamic;
    }

    @Override
    protected void initViews() {
        mTitleBar.setRightBtn("发布");
        // Validation order matters: the text is checked first, then the images. The upload starts
        // only when both pass, so no request is made for an incomplete post.
        mTitleBar.setRightClickListener(view -> {
            if(inputText.isEmpty()){
                XToastUtils.toast("请输入动态内容");
                return;
            }if(mSelectList.size() <= 0){
                XToastUtils.toast("请上传图片");
                return;
            }
            List<String> list = new ArrayList<>();
            for (int i = 0; i < mSelectList.size(); i++) {
                list.add(mSelectList.get(i).getCompressPath());
            }

            Api.getInstance().uploadImages(this, list, new HttpUtils.Callback() {
                @Override
                public void onSuccess(Response response) {
                    // TreeMap keeps the parameters sorted by key, so they are ordered city,
                    // dynamic_topic_id, images, text.
                    Map<String, Object> map = new TreeMap<>();

                    // The upload response's data is parsed as a JSON array and passed on unchanged
                    // as the "images" parameter.
                    JSONArray jsonArray = JSONObject.parseArray(response.data);

                    map.put("text",inputText.getContentText());
                    // The placeholder "所在城市" means no city was chosen, so it is sent as an empty
                    // string rather than as the label text.
                    map.put("city",mCityName.getText().toString().equals("所在城市")?"":mCityName.getText().toString());

                    map.put("images",jsonArray);
                    map.put("dynamic_topic_id",dynamic_topic_id);
                    new HttpUtils().post(ReleaseDynamicActivity.this, "dynamic/publishDynamic", map, new HttpUtils.Callback() {
                        @Override
                        public void onSuccess(Response response) {
                            XToastUtils.toast(response.msg);
                            // The screen closes only after the publish request succeeds. On either
                            // error the input stays in place so the user can retry.
                            finish();
                        }

                        @Override
                        public void onError(String str) {
                            XToastUtils.toast(str);
                        }
                    });
                }

                @Override
                public void onError(String str) {
                    XToastUtils.toast(str);
                }
            });
        });

        // A missing extra yields 0, meaning no preselected topic. loadDynamicTopic's callback
        // reads this value to decide what to highlight.
        dynamic_topic_id = getIntent().getIntExtra("dynamic_topic_id",0);


        mTagFlowTagAdapter = new FlowTagAdapter(this,1);
        mTagFlowTag.setAdapter(mTagFlowTagAdapter);
        // Single-check mode keeps the selection to one tag, which the select listener in
        // loadDynamicTopic relies on when it reads only the first selected position.
        mTagFlowTag.setTagCheckedMode(FlowTagLayout.FLOW_TAG_CHECKED_SINGLE);


        GridLayoutManager manager = new GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(mAdapter = new ImageSelectGridAdapter(this, new ImageSelectGridAdapter.OnAddPicClickListener() {
            @Override
            public void onAddPicClick() {
                // The current selection is handed to the picker so already-chosen images come back
                // preselected. The result arrives in onActivityResult under request code 188.
                PictureSelectionModel pictureSelectorStyle = Utils.getPictureSelector(ReleaseDynamicActivity.this)
                        .selectionMedia(mSelectList);
                Utils.toPictureSelector(ReleaseDynamicActivity.this, pictureSelectorStyle, 188);
            }
        }));
        mAdapter.setSelectList(mSelectList);
        // Caps the grid at nine images.
        mAdapter.setSelectMax(9);
        // Tapping a thumbnail opens a full-screen preview starting at that image's position in
        // mSelectList.
        mAdapter.setOnItemClickListener((position, v) -> PictureSelector.create(ReleaseDynamicActivity.this)
                .themeStyle(R.style.XUIPictureStyle_Custom)
                .openExternalPreview(position, mSelectList));
    }

    @Override
    protected void initData() {
        loadDynamicTopic();
    }

    /**
     * Parses response.data as a Paginate, then its data as a list of DynamicTopic. Each topic name
     * becomes a tag label prefixed with "# ", so a topic named "Travel" shows as "# Travel"; tag
     * positions match list indices.
     */
    public void loadDynamicTopic(){
        new HttpUtils().post(this, "dynamic/getDynamicTopicList", new TreeMap<String, Object>(), new HttpUtils.Callback() {
            @Override
            public void onSuccess(Response response) {
                Paginate paginate = JSONObject.parseObject(response.data, Paginate.class);
                List<DynamicTopic> list = JSONObject.parseArray(paginate.getData(),DynamicTopic.class);
                List<String> tagNames = new ArrayList<>();
                List<Integer> selectedPositions = new ArrayList<>();

                for (int i = 0; i < list.size(); i++) {
                    tagNames.add("# " + list.get(i).getName());
                    // Preselection happens only when a topic id was passed in. If the topic at
                    // index 2 has that id, selectedPositions becomes [2].
                    if(dynamic_topic_id != 0){
                        if (dynamic_topic_id == list.get(i).getDynamic_topic_id()) {
                            selectedPositions.add(i);
                        }
                    }
                }
                mTagFlowTagAdapter.clearAndAddTags(tagNames);

                if(dynamic_topic_id != 0){
                    mTagFlowTagAdapter.setSelectedPositions(selectedPositions);
                }

                // The listener is installed only after the tags exist and captures this list, so a
                // tapped position maps back to a topic. Tapping position 1 sets dynamic_topic_id
                // to the id of list.get(1).
                mTagFlowTag.setOnTagSelectListener((parent, position, selectedList) -> dynamic_topic_id = list.get(selectedList.get(0)).getDynamic_topic_id());
            }

            @Override
            public void onError(String str) {
                XToastUtils.toast(str);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker returns another result code, so the selection and city are left as
        // they were.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 188:
                    // 图片选择结果回调
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    // The field and the adapter are both pointed at the new list, so the grid and
                    // the publish handler see the same images.
                    mSelectList = selectList;
                    mAdapter.setSelectList(selectList);
                    mAdapter.notifyDataSetChanged();
                    break;
                // City picker result: shows the chosen name and highlights the left icon. The
                // right icon switches to a close icon, since the next tap on cityBox clears the
                // city.
                case 100:
                    mCityName.setText(data.getStringExtra("city_name"));
                    mCityLeftIcon.setTextColor(getResources().getColor(R.color.iconColorPrimary));
                    mCityRightIcon.setText(R.string.close1_icon);
                    break;

            }
        }
    }

    /**
     * Toggles the city. While the placeholder is shown, it opens CityPickerActivity for result
     * 100. Otherwise it resets to the placeholder, the black left icon and the right-arrow icon,
     * which also makes publish send an empty city.
     */
    @OnClick(R.id.cityBox)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.cityBox) {
            if(mCityName.getText().toString().equals("所在城市")){
                ActivityUtils.startActivityForResult(this,CityPickerActivity.class,100);
            }else {
                mCityName.setText("所在城市");
                mCityLeftIcon.setTextColor(getResources().getColor(R.color.colorBlack));
                mCityRightIcon.setText(R.string.right_icon);
            }
        }
    }
}
