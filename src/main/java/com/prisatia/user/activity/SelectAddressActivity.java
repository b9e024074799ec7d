/*
 * Walks the user through a three-level province, city and county choice, using one ListView whose
 * adapter is replaced at each level. findViews parses the bundled region JSON once into provinces
 * and shows their names. Each click in onItemClick advances one level. The province and city
 * fields double as the step marker: their null checks decide which level a click belongs to. The
 * third click returns all three beans as Serializable extras with result code 1.
 */
package com.prisatia.user.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.prisatia.user.R;
import com.prisatia.user.base.BaseActivity;
import com.prisatia.user.model.CityListItemBean;
import com.prisatia.user.model.CountyListItemBean;
import com.prisatia.user.model.ProvinceBean;
import com.prisatia.user.net.base.GsonUtil;
import com.prisatia.user.view.TitleBar;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

/**
 * 依次选择省、市、区县（数据来自 res/raw/region.json），返回结果 1 与 province_key、city_key、contry_key
 */
public class SelectAddressActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    private TitleBar tb_title;
    private ListView lv_list;
    /**
     * Parsed once per activity. List positions map straight to indices here, because names are
     * added in array order.
     */
    private ProvinceBean[] provinces;
    private ProvinceBean province;
    private CityListItemBean city;

    @Override
    protected int setContentView() {
        return R.layout.activity_list;
    }

    @Override
    protected void findViews() {
        tb_title = (TitleBar) findViewById(R.id.tb_title);
        lv_list = (ListView) findViewById(R.id.lv_list);
        InputStream in = getResources().openRawResource(R.raw.region);
        // The \A delimiter makes Scanner return the whole stream as one token, so the full file is
        // read into a single string before it is parsed into beans.
        provinces = GsonUtil.json2bean(new Scanner(in, "UTF-8").useDelimiter("\\A").next(), ProvinceBean[].class);
        List<String> names = new ArrayList<>();
        for (ProvinceBean bean : provinces) {
            names.add(bean.getProvince_name());
        }
        show("选择省份", names);
    }

    @Override
    protected void setListensers() {
        lv_list.setOnItemClickListener(this);
    }

    private void show(String title, List<String> names) {
        tb_title.setTitle(title);
        lv_list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        List<String> names = new ArrayList<>();
        // First click: province is still null, so the position picks a province (row 2 selects
        // provinces[2]) and the list switches to that province's cities.
        if (province == null) {
            province = provinces[position];
            for (CityListItemBean bean : province.getCity_list()) {
                names.add(bean.getCity_name());
            }
            show("选择城市", names);
        } else if (city == null) {
            city = province.getCity_list().get(position);
            for (CountyListItemBean bean : city.getCounty_list()) {
                names.add(bean.getCounty_name());
            }
            show("选择区县", names);
        } else {
            Intent intent = new Intent();
            intent.putExtra("province_key", province);
            intent.putExtra("city_key", city);
            // The key is spelled contry_key, and callers must read it with exactly that spelling.
            intent.putExtra("contry_key", city.getCounty_list().get(position));
            setResult(1, intent);
            backActivity();
        }
    }
}
