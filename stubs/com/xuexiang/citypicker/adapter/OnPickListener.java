// Stand-in for CityPicker's OnPickListener (not served): told which city was picked, or that the picker was closed.
package com.xuexiang.citypicker.adapter;

import com.xuexiang.citypicker.model.City;

public interface OnPickListener {
    void onPick(int position, City data);

    void onCancel();
}
