/*
 * Report screen where the user describes a problem, attaches up to four screenshots and picks a
 * reason, then submits. The reported user's id is read from the intent in onCreate. The reason
 * comes from a picker over the report_reason string array, and its choice is stored as the detail
 * text of a list row. Submit validates, uploads the compressed images, then posts user_id, reason,
 * text and the returned image array to "user/submitReport", closing on success. The activity
 * itself is the grid's add-picture listener, and picker results return under request code 188.
 */
package com.elnoro.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.luck.picture.lib.PictureSelectionModel;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.elnoro.Adapter.ImageSelectGridAdapter;
import com.elnoro.R;
import com.elnoro.entity.Basic.Response;
import com.elnoro.utils.Api;
import com.elnoro.utils.HttpUtils;
import com.elnoro.utils.Utils;
import com.elnoro.utils.XToastUtils;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xui.utils.ResUtils;
import com.xuexiang.xui.widget.edittext.MultiLineEditText;
import com.xuexiang.xui.widget.grouplist.XUICommonListItemView;
import com.xuexiang.xui.widget.grouplist.XUIGroupListView;
import com.xuexiang.xui.widget.picker.widget.OptionsPickerView;
import com.xuexiang.xui.widget.picker.widget.builder.OptionsPickerBuilder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

@Page(name = "举报")
public class ReportActivity extends BaseActivity implements ImageSelectGridAdapter.OnAddPicClickListener {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.groupListView)
    XUIGroupListView mGroupListView;
    @BindView(R.id.inputText)
    MultiLineEditText inputText;

    ImageSelectGridAdapter mAdapter;
    List<LocalMedia> mSelectList = new ArrayList<>();
    XUICommonListItemView itemWithChevron;
    /**
     * Id of the user being reported, set before super.onCreate runs.
     */
    int user_id;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_report;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Read before super.onCreate so the value is set before anything that call triggers.
        user_id = getIntent().getIntExtra("user_id", 0);
        if (user_id == 0) {
            // Fallback when the id arrives as a string extra, such as "42" becoming 42.
            user_id = Integer.parseInt(getIntent().getStringExtra("user_id"));
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initViews() {
        mTitleBar.setRightBtn("提交");
        mTitleBar.setRightClickListener(view -> {

            if (inputText.isEmpty()) {
                XToastUtils.toast("请填写描述");
                return;
            }
            if (mSelectList.isEmpty()) {
                XToastUtils.toast("请上传证据截图");
                return;
            }
            // Empty detail text means no reason was picked; only the reason picker sets it.
            if (itemWithChevron.getDetailText().equals("")) {
                XToastUtils.toast("请选择举报原因");
                return;
            }
            List<String> list = new ArrayList<>();
            for (int i = 0; i < mSelectList.size(); i++) {
                list.add(mSelectList.get(i).getCompressPath());
            }
            Api.getInstance().uploadImages(this, list, new HttpUtils.Callback() {
                @Override
                public void onSuccess(Response response) {
                    // TreeMap orders the keys images, reason, text, user_id.
                    Map<String, Object> map = new TreeMap<>();
                    JSONArray jsonArray = JSONObject.parseArray(response.data);
                    map.put("user_id", user_id);
                    map.put("reason", itemWithChevron.getDetailText());
                    map.put("text", inputText.getContentText());
                    map.put("images", jsonArray);
                    new HttpUtils().post(ReportActivity.this, "user/submitReport", map, new HttpUtils.Callback() {
                        @Override
                        public void onSuccess(Response response) {
                            XToastUtils.toast(response.msg);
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

        itemWithChevron = mGroupListView.createItemView("举报原因");
        itemWithChevron.setAccessoryType(XUICommonListItemView.ACCESSORY_TYPE_CHEVRON);
        XUIGroupListView.newSection(this)
                .setUseTitleViewForSectionSpace(false)
                .addItemView(itemWithChevron, view -> {
                    // options1 is the chosen row index into report_reason. Choosing the third row
                    // sets the detail text to element 2 of that array.
                    OptionsPickerView optionsPickerView = new OptionsPickerBuilder(ReportActivity.this, (v1, options1, options2, options3) -> {
                        itemWithChevron.setDetailText(ResUtils.getStringArray(R.array.report_reason)[options1]);
                        return false;
                    }).setTitleText("举报原因")
                            .setSubmitColor(getResources().getColor(R.color.textColorPrimary))
                            .setCancelColor(getResources().getColor(R.color.colorGrey))
                            .build();
                    // The picker rows come from the same array as the lookup above, so row indices
                    // match.
                    optionsPickerView.setPicker(ResUtils.getStringArray(R.array.report_reason));
                    optionsPickerView.show();
                })
                .addTo(mGroupListView);

        // A four-column grid, paired with the four-image cap below.
        GridLayoutManager manager = new GridLayoutManager(this, 4, GridLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(mAdapter = new ImageSelectGridAdapter(this, this));
        mAdapter.setSelectList(mSelectList);
        mAdapter.setSelectMax(4);
        // Tapping a thumbnail opens a full-screen preview at that position.
        mAdapter.setOnItemClickListener((position, v) -> PictureSelector.create(ReportActivity.this)
                .themeStyle(R.style.XUIPictureStyle_Custom)
                .openExternalPreview(position, mSelectList));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 188:
                    // 图片选择结果回调
                    mSelectList = PictureSelector.obtainMultipleResult(data);
                    mAdapter.setSelectList(mSelectList);
                    mAdapter.notifyDataSetChanged();
                    break;
            }
        }
    }

    /**
     * Opens the picker with the current selection preselected; the result returns to
     * onActivityResult under code 188.
     */
    @Override
    public void onAddPicClick() {
        PictureSelectionModel pictureSelectorStyle = Utils.getPictureSelector(this)
                .selectionMedia(mSelectList);
        Utils.toPictureSelector(this, pictureSelectorStyle, 188);
    }
}
