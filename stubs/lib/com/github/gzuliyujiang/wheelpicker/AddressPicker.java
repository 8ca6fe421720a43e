// Stand-in for the WheelPicker library's AddressPicker: province / city / county wheels filled by an
// AddressLoader (by default the library's own address table, here a short excerpt, read with a JSON
// parser); the picked entities reach the listener.
package com.github.gzuliyujiang.wheelpicker;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.github.gzuliyujiang.wheelpicker.contract.AddressLoader;
import com.github.gzuliyujiang.wheelpicker.contract.AddressParser;
import com.github.gzuliyujiang.wheelpicker.contract.OnAddressPickedListener;
import com.github.gzuliyujiang.wheelpicker.entity.CityEntity;
import com.github.gzuliyujiang.wheelpicker.entity.CountyEntity;
import com.github.gzuliyujiang.wheelpicker.entity.ProvinceEntity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class AddressPicker extends PickerDialog {
    /** 0: province, city and county; 1: province and city; 2: city and county. */
    private int addressMode = 0;
    private AddressLoader loader;
    private AddressParser parser;
    private String defaultProvince = "", defaultCity = "", defaultCounty = "";
    private OnAddressPickedListener listener;
    private final List<ProvinceEntity> provinces = new ArrayList<>();
    private final NumberPicker provinceWheel, cityWheel, countyWheel;
    private final TextView provinceLabel, cityLabel, countyLabel;

    public AddressPicker(Activity activity) {
        super(activity);
        LinearLayout body = new LinearLayout(activity);
        provinceWheel = wheel(activity);
        cityWheel = wheel(activity);
        countyWheel = wheel(activity);
        provinceLabel = new TextView(activity);
        cityLabel = new TextView(activity);
        countyLabel = new TextView(activity);
        for (View v : new View[]{provinceWheel, provinceLabel, cityWheel, cityLabel, countyWheel, countyLabel}) {
            body.addView(v, v instanceof NumberPicker ? new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f)
                    : new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        }
        setBody(body);
        provinceWheel.setOnValueChangedListener((p, o, n) -> fillCities(0));
        cityWheel.setOnValueChangedListener((p, o, n) -> fillCounties(0));
    }

    public void setAddressMode(int mode) {
        addressMode = mode;
    }

    public void setAddressLoader(AddressLoader loader, AddressParser parser) {
        this.loader = loader;
        this.parser = parser;
    }

    public void setDefaultValue(String province, String city, String county) {
        defaultProvince = province;
        defaultCity = city;
        defaultCounty = county;
    }

    public void setOnAddressPickedListener(OnAddressPickedListener listener) {
        this.listener = listener;
    }

    public View getCountyWheelView() {
        return countyWheel;
    }

    public View getCountyLabelView() {
        return countyLabel;
    }

    @Override
    public void show() {
        provinceWheel.setVisibility(addressMode == 2 ? View.GONE : View.VISIBLE);
        countyWheel.setVisibility(addressMode == 1 ? View.GONE : View.VISIBLE);
        AddressParser p = parser != null ? parser : AddressPicker::parseJson;
        AddressLoader l = loader != null ? loader : (receiver, textParser) -> receiver.onAddressReceived(textParser.parseData(ADDRESS_TABLE));
        l.loadJson(data -> {
            provinces.clear();
            provinces.addAll(data);
            List<String> names = new ArrayList<>();
            int index = 0;
            for (ProvinceEntity province : provinces) {
                if (province.getName().equals(defaultProvince)) index = names.size();
                names.add(province.getName());
            }
            setItems(provinceWheel, names);
            provinceWheel.setValue(index);
            fillCities(-1);
        }, p);
        super.show();
    }

    private List<CityEntity> cities() {
        int i = provinceWheel.getValue();
        return i < provinces.size() ? provinces.get(i).getCityList() : new ArrayList<>();
    }

    private List<CountyEntity> counties() {
        List<CityEntity> cities = cities();
        int i = cityWheel.getValue();
        return i < cities.size() ? cities.get(i).getCountyList() : new ArrayList<>();
    }

    /** Refills the city wheel; a negative index selects the default city. */
    private void fillCities(int index) {
        List<String> names = new ArrayList<>();
        for (CityEntity city : cities()) {
            if (index < 0 && city.getName().equals(defaultCity)) index = names.size();
            names.add(city.getName());
        }
        setItems(cityWheel, names);
        cityWheel.setValue(Math.max(0, index));
        fillCounties(index < 0 ? -1 : 0);
    }

    private void fillCounties(int index) {
        List<String> names = new ArrayList<>();
        for (CountyEntity county : counties()) {
            if (index < 0 && county.getName().equals(defaultCounty)) index = names.size();
            names.add(county.getName());
        }
        setItems(countyWheel, names);
        countyWheel.setValue(Math.max(0, index));
    }

    @Override
    protected void onOk() {
        List<CityEntity> cities = cities();
        List<CountyEntity> counties = counties();
        if (listener == null || provinceWheel.getValue() >= provinces.size() || cityWheel.getValue() >= cities.size()) return;
        CountyEntity county = countyWheel.getValue() < counties.size() ? counties.get(countyWheel.getValue()) : new CountyEntity();
        listener.onAddressPicked(provinces.get(provinceWheel.getValue()), cities.get(cityWheel.getValue()), county);
    }

    /** The bundled table: province, city and county codes and names (an excerpt). */
    private static final String ADDRESS_TABLE = "["
            + "{\"code\":\"110000\",\"name\":\"北京市\",\"cityList\":[{\"code\":\"110100\",\"name\":\"北京市\",\"countyList\":["
            + "{\"code\":\"110101\",\"name\":\"东城区\"},{\"code\":\"110102\",\"name\":\"西城区\"},{\"code\":\"110105\",\"name\":\"朝阳区\"}]}]},"
            + "{\"code\":\"310000\",\"name\":\"上海市\",\"cityList\":[{\"code\":\"310100\",\"name\":\"上海市\",\"countyList\":["
            + "{\"code\":\"310101\",\"name\":\"黄浦区\"},{\"code\":\"310104\",\"name\":\"徐汇区\"}]}]},"
            + "{\"code\":\"440000\",\"name\":\"广东省\",\"cityList\":["
            + "{\"code\":\"440100\",\"name\":\"广州市\",\"countyList\":[{\"code\":\"440103\",\"name\":\"荔湾区\"},{\"code\":\"440104\",\"name\":\"越秀区\"}]},"
            + "{\"code\":\"440300\",\"name\":\"深圳市\",\"countyList\":[{\"code\":\"440303\",\"name\":\"罗湖区\"},{\"code\":\"440304\",\"name\":\"福田区\"}]}]}"
            + "]";

    /** [{code, name, cityList: [{code, name, countyList: [{code, name}]}]}] */
    private static List<ProvinceEntity> parseJson(String text) {
        List<ProvinceEntity> result = new ArrayList<>();
        try {
            JSONArray array = new JSONArray(text);
            for (int i = 0; i < array.length(); i++) {
                JSONObject p = array.getJSONObject(i);
                ProvinceEntity province = new ProvinceEntity();
                province.setCode(p.optString("code"));
                province.setName(p.optString("name"));
                JSONArray cities = p.optJSONArray("cityList");
                for (int j = 0; cities != null && j < cities.length(); j++) {
                    JSONObject c = cities.getJSONObject(j);
                    CityEntity city = new CityEntity();
                    city.setCode(c.optString("code"));
                    city.setName(c.optString("name"));
                    JSONArray counties = c.optJSONArray("countyList");
                    for (int k = 0; counties != null && k < counties.length(); k++) {
                        CountyEntity county = new CountyEntity();
                        county.setCode(counties.getJSONObject(k).optString("code"));
                        county.setName(counties.getJSONObject(k).optString("name"));
                        city.getCountyList().add(county);
                    }
                    province.getCityList().add(city);
                }
                result.add(province);
            }
        } catch (JSONException ignored) {
        }
        return result;
    }
}
