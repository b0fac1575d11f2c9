// Stand-in for CityPicker (not served): a dialog listing the hot cities and all cities of the city center, with a search box; a tap reports the city.
package com.xuexiang.citypicker;

import android.app.Dialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.xuexiang.citypicker.adapter.OnPickListener;
import com.xuexiang.citypicker.data.ICityCenter;
import com.xuexiang.citypicker.model.City;
import com.xuexiang.citypicker.model.HotCity;

import java.util.ArrayList;
import java.util.List;

public class CityPicker {
    private static ICityCenter sCityCenter;

    private final Context mContext;
    private final List<HotCity> mHotCities = new ArrayList<>();
    private OnPickListener mOnPickListener;

    private CityPicker(Context context) {
        mContext = context;
    }

    /** Sets where the picker gets its cities from. */
    public static void setICityCenter(ICityCenter cityCenter) {
        sCityCenter = cityCenter;
    }

    public static CityPicker from(Context context) {
        return new CityPicker(context);
    }

    public CityPicker setHotCities(List<HotCity> hotCities) {
        mHotCities.clear();
        if (hotCities != null) {
            mHotCities.addAll(hotCities);
        }
        return this;
    }

    public CityPicker setOnPickListener(OnPickListener listener) {
        mOnPickListener = listener;
        return this;
    }

    /**
     * Shows the picker: hot cities first, then all cities; typing in the search box lists the
     * city center's matches instead. Picking a city closes the dialog.
     */
    public Dialog show() {
        final List<City> shown = new ArrayList<>();
        final ArrayAdapter<String> adapter = new ArrayAdapter<>(mContext, android.R.layout.simple_list_item_1, new ArrayList<>());
        final Dialog dialog = new Dialog(mContext);

        EditText search = new EditText(mContext);
        search.setHint("输入城市名");
        search.setSingleLine(true);
        ListView list = new ListView(mContext);
        list.setAdapter(adapter);

        LinearLayout content = new LinearLayout(mContext);
        content.setOrientation(LinearLayout.VERTICAL);
        content.addView(search, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        content.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        fill(shown, adapter, "");
        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                fill(shown, adapter, s.toString().trim());
            }
        });
        list.setOnItemClickListener((parent, view, position, id) -> {
            dialog.setOnCancelListener(null);
            dialog.dismiss();
            if (mOnPickListener != null) {
                mOnPickListener.onPick(position, shown.get(position));
            }
        });
        dialog.setOnCancelListener(d -> {
            if (mOnPickListener != null) {
                mOnPickListener.onCancel();
            }
        });
        dialog.setContentView(content);
        dialog.show();
        return dialog;
    }

    private void fill(List<City> shown, ArrayAdapter<String> adapter, String keyword) {
        shown.clear();
        if (keyword.isEmpty()) {
            shown.addAll(mHotCities);
            if (sCityCenter != null) {
                shown.addAll(sCityCenter.getAllCities());
            }
        } else if (sCityCenter != null) {
            shown.addAll(sCityCenter.searchCity(keyword));
        }
        adapter.clear();
        for (City city : shown) {
            adapter.add(city.getName());
        }
        adapter.notifyDataSetChanged();
    }
}
