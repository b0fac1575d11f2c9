/*
 * Builds the TextViews of a home marquee, one per HomeSubtitle. Each view is inflated from
 * item_home_subtitle and filled by Utils.textViewSetRouter from the subtitle's routers.
 */
package com.elnoro.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.elnoro.R;
import com.elnoro.entity.HomeSubtitle;
import com.elnoro.utils.Utils;
import com.xuexiang.xui.widget.textview.marqueen.MarqueeFactory;

public class HomeSubtitleAdapter extends MarqueeFactory<TextView, HomeSubtitle> {
    private LayoutInflater inflater;

    public HomeSubtitleAdapter(Context context) {
        super(context);
        inflater = LayoutInflater.from(context);
    }

    @Override
    public TextView generateMarqueeItemView(HomeSubtitle data) {
        // The view is inflated with a null parent, so its root layout params are not resolved
        // against any container.
        TextView mView = (TextView) inflater.inflate(R.layout.item_home_subtitle, null);

        // Without routers, the view is returned as inflated and no text is set here.
        if(data.getRouters() != null) {
            Utils.textViewSetRouter(mView, data.getRouters(), mContext);
        }
        return mView;
    }
}
