package com.elnoro.activity;

import android.content.Intent;

import com.elnoro.R;
import com.elnoro.model.CityCenter;
import com.xuexiang.citypicker.CityPicker;
import com.xuexiang.citypicker.adapter.OnPickListener;
import com.xuexiang.citypicker.model.City;
import com.xuexiang.xpage.annotation.Page;

/**
 * Picks a city for its caller (request 100) and returns its name as "city_name". The cities are
 * those of the config that the splash screen gave the picker; closing the picker returns nothing.
 */
@Page(name = "选择城市")
public class CityPickerActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_city_picker;
    }

    @Override
    protected void initViews() {
        // This activity only hosts the picker and passes its choice back.
        CityPicker.from(this)
                .setHotCities(CityCenter.getHotCities())
                .setOnPickListener(new OnPickListener() {
                    @Override
                    public void onPick(int position, City data) {
                        Intent intent = new Intent();
                        // Only the city's name is returned to the caller.
                        intent.putExtra("city_name", data.getName());
                        setResult(RESULT_OK, intent);
                        finish();
                    }

                    @Override
                    public void onCancel() {
                        // Finishing without setResult leaves the caller with RESULT_CANCELED and
                        // no data.
                        finish();
                    }
                })
                .show();
    }
}
