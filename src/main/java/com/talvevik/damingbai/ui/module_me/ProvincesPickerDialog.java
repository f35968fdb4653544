package com.talvevik.damingbai.ui.module_me;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.NumberPicker;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.talvevik.damingbai.R;

import java.io.IOException;
import java.io.InputStreamReader;
import java.util.List;

/**
 * Region picker: a province wheel and the wheel of its cities, read from assets/provinces.json.
 * OK hands the province and city joined, e.g. "江苏苏州", to the OnProvinceSetListener; the wheels
 * start on the given location in that same form.
 */
public class ProvincesPickerDialog extends AlertDialog implements DialogInterface.OnClickListener {

    private static final String PROVINCES_FILE = "provinces.json";

    private final OnProvinceSetListener mCallBack;
    private final List<Province> mProvinces;
    private final NumberPicker mProvincePicker;
    private final NumberPicker mCityPicker;

    public ProvincesPickerDialog(Context context, OnProvinceSetListener callBack, String location) {
        super(context);
        mCallBack = callBack;
        mProvinces = loadProvinces(context);

        View view = LayoutInflater.from(context).inflate(R.layout.dialog_provinces_picker, null);
        setView(view);
        setButton(BUTTON_POSITIVE, context.getString(R.string.ok), this);
        setButton(BUTTON_NEGATIVE, context.getString(R.string.cancel), (OnClickListener) null);

        mProvincePicker = (NumberPicker) view.findViewById(R.id.picker_province);
        mCityPicker = (NumberPicker) view.findViewById(R.id.picker_city);

        String[] provinceNames = new String[mProvinces.size()];
        int provinceIndex = 0;
        for (int i = 0; i < provinceNames.length; i++) {
            provinceNames[i] = mProvinces.get(i).name;
            if (location != null && location.startsWith(provinceNames[i])) {
                provinceIndex = i;
            }
        }
        mProvincePicker.setMinValue(0);
        mProvincePicker.setMaxValue(provinceNames.length - 1);
        mProvincePicker.setDisplayedValues(provinceNames);
        mProvincePicker.setValue(provinceIndex);
        mProvincePicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                showCities(newVal, null);
            }
        });
        showCities(provinceIndex, location);
    }

    /**
     * Fills the city wheel with the province's cities, on the one that makes up location if any.
     */
    private void showCities(int provinceIndex, String location) {
        Province province = mProvinces.get(provinceIndex);
        int cityIndex = 0;
        for (int i = 0; i < province.cities.size(); i++) {
            if ((province.name + province.cities.get(i)).equals(location)) {
                cityIndex = i;
            }
        }
        // The old names must go before the range shrinks, and the range must fit before the new
        // names are set.
        mCityPicker.setDisplayedValues(null);
        mCityPicker.setMinValue(0);
        mCityPicker.setMaxValue(province.cities.size() - 1);
        mCityPicker.setDisplayedValues(province.cities.toArray(new String[province.cities.size()]));
        mCityPicker.setValue(cityIndex);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Province province = mProvinces.get(mProvincePicker.getValue());
        mCallBack.onProvinceSet(province.name + province.cities.get(mCityPicker.getValue()));
    }

    private static List<Province> loadProvinces(Context context) {
        try {
            InputStreamReader reader = new InputStreamReader(context.getAssets().open(PROVINCES_FILE), "UTF-8");
            try {
                return new Gson().fromJson(reader, new TypeToken<List<Province>>() {}.getType());
            } finally {
                reader.close();
            }
        } catch (IOException e) {
            throw new IllegalStateException(PROVINCES_FILE, e);
        }
    }

    /**
     * One entry of provinces.json: {"name": "江苏", "cities": ["苏州", ...]}.
     */
    static class Province {
        String name;
        List<String> cities;
    }

    public interface OnProvinceSetListener {
        void onProvinceSet(String provinceStr);
    }
}
