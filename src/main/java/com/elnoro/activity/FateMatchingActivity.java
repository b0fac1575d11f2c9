/*
 * Presents a stack of user cards that can be swiped, or pushed by the two buttons, left or right.
 * Each card that leaves is reported to Matching/fateMatching with its user id and direction. Cards
 * come from matching/getFateMatchingList. The first response creates the adapter and later ones
 * are added to it. Every request sends, as not_in, the ids the adapter already holds. More cards
 * are requested when the shown index reaches the count minus the visible cards. A one-time guide
 * image appears on the first visit, tracked by a settings flag.
 */
package com.elnoro.activity;

import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.elnoro.Adapter.SwipeCardAdapter;
import com.elnoro.R;
import com.elnoro.entity.Basic.Response;
import com.elnoro.entity.Basic.User;
import com.elnoro.utils.HttpUtils;
import com.elnoro.utils.SettingSPUtils;
import com.elnoro.utils.XToastUtils;
import com.elnoro.view.SwipeCard;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xui.utils.DensityUtils;
import com.xuexiang.xui.utils.StatusBarUtils;
import com.xuexiang.xui.widget.guidview.GuideCaseView;
import com.xuexiang.xui.widget.layout.XUILinearLayout;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

@Page(name = "在线相亲")
public class FateMatchingActivity extends BaseActivity {
    @BindView(R.id.swipCardsView)
    SwipeCard swipeCardsView;
    @BindView(R.id.left)
    XUILinearLayout mLeft;
    @BindView(R.id.right)
    XUILinearLayout mRight;
    /**
     * Null until the first successful list response creates it; loadlist uses that null check to
     * tell the first load from later ones.
     */
    SwipeCardAdapter mAdapter;
    /**
     * Index of the card last shown, passed to notifyDatasetChanged so the stack keeps its place
     * after new cards are added.
     */
    Integer curIndex = 0;

    @Override
    protected void initViews() {
        StatusBarUtils.translucent(this);
        StatusBarUtils.setStatusBarLightMode(this);
        mTitleBar.setImmersive();
        SettingSPUtils spUtils = SettingSPUtils.getInstance();
        // The flag is saved before the guide is shown, so the guide appears at most once while the
        // setting persists.
        if(!spUtils.isFateMatchingTips()) {
            spUtils.setFateMatchingTips(true);
            new GuideCaseView.Builder(this)
                    .picture(R.mipmap.fate_matching_tips)
                    .build()
                    .show();
        }
        mLeft.setRadiusAndShadow(DensityUtils.dp2px(this,30),10, 0.6f);
        mRight.setRadiusAndShadow(DensityUtils.dp2px(this,30),10, 0.6f);
        // 不给最后一个卡片划出去
        swipeCardsView.retainLastCard(true);
        // 是否可滑动
        swipeCardsView.enableSwipe(true);
        //获取数据
        loadlist();
        //设置监听事件
        swipeCardsView.setCardsSlideListener(new SwipeCard.CardsSlideListener() {

            @Override
            public void onShow(int index) {
                curIndex = index;
                // The check is for exact equality. For example, with 20 cards and 3 visible,
                // showing index 17 triggers a load.
                if(curIndex == mAdapter.getCount() - mAdapter.getVisibleCardCount()) {
                    loadlist();
                }
            }

            @Override
            public void onCardVanish(int index, SwipeCard.SlideType type) {
                // Each departing card sends its own request. The result is ignored on success and
                // only toasted on failure, and nothing is retried.
                Map<String, Object> params     = new TreeMap<>();
                if(type == SwipeCard.SlideType.LEFT)
                {
                    params.put("type","left");
                }else
                {
                    params.put("type","right");
                }
                // index refers to a position in the adapter's data list, which supplies the user
                // id to report.
                params.put("user_id",mAdapter.getData().get(index).getUser_id());
                new HttpUtils().post(FateMatchingActivity.this, "Matching/fateMatching", params, new HttpUtils.Callback() {
                    @Override
                    public void onSuccess(Response response) {}
                    @Override
                    public void onError(String msg) {
                        XToastUtils.toast(msg);
                    }
                });
            }

            @Override
            public void onItemClick(View cardImageView, int index) {
            }

            @Override
            public void onCardMove(View view, SwipeCard.SlideType slideType, float v) {
                // The icon for the drag direction fades in with alpha v and scales to 1 + v, while
                // the other icon is hidden. For example, v = 0.5 gives alpha 0.5 and scale 1.5.
                if(slideType == SwipeCard.SlideType.LEFT)
                {
                    view.findViewById(R.id.b).setAlpha(0);
                    view.findViewById(R.id.a).setAlpha(v);
                    view.findViewById(R.id.a).setScaleX(v + 1);
                    view.findViewById(R.id.a).setScaleY(v + 1);
                }else
                {
                    view.findViewById(R.id.a).setAlpha(0);
                    view.findViewById(R.id.b).setAlpha(v);
                    view.findViewById(R.id.b).setScaleX(v + 1);
                    view.findViewById(R.id.b).setScaleY(v + 1);
                }
            }

        });
    }

    public void loadlist() {
        Map<String, Object> params = new TreeMap<>();
        // Collects every id already held so the request can send them as not_in; on the first call
        // the adapter is null and the array stays empty.
        JSONArray array = new JSONArray();
        if(mAdapter != null) {
            for (User user : mAdapter.getData()) {
                array.add(user.getUser_id());
            }
        }
        params.put("not_in",array);
        new HttpUtils().post(this, "matching/getFateMatchingList", params, true, new HttpUtils.Callback() {
            @Override
            public void onSuccess(Response response) {
                List<User> users = JSONObject.parseArray(response.data, User.class);
                // The first response builds the adapter and attaches it. Later responses add to it
                // and refresh the view from curIndex.
                if(mAdapter == null)
                {
                    mAdapter = new SwipeCardAdapter(users);
                    swipeCardsView.setAdapter(mAdapter);
                }else
                {
                    mAdapter.loadMore(users);
                    swipeCardsView.notifyDatasetChanged(curIndex);
                }
            }
            @Override
            public void onError(String msg) {
                XToastUtils.toast(msg);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_fate_matching;
    }

    @OnClick({R.id.left, R.id.right})
    public void onViewClicked(View view) {
        // Each button pushes the top card out in its direction, the same as a swipe.
        switch (view.getId()) {
            case R.id.left:
                swipeCardsView.slideCardOut(SwipeCard.SlideType.LEFT);
                break;
            case R.id.right:
                swipeCardsView.slideCardOut(SwipeCard.SlideType.RIGHT);
                break;
        }
    }
}
