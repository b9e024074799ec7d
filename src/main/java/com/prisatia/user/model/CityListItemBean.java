/*
 * Serializable, so the chosen city, together with its county list, can travel as an Intent extra
 * from SelectAddressActivity.
 */
package com.prisatia.user.model;

import java.io.Serializable;
import java.util.List;

/**
 * 市，含其下的区县
 */
public class CityListItemBean implements Serializable {
    private String city_name;
    private List<CountyListItemBean> county_list;

    public String getCity_name() { return city_name; }
    public List<CountyListItemBean> getCounty_list() { return county_list; }
}
