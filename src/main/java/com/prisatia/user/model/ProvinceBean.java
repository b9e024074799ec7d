/*
 * Top level of the region JSON, which is parsed as an array of these. Serializable, so
 * SelectAddressActivity can return the chosen province as an Intent extra.
 */
package com.prisatia.user.model;

import java.io.Serializable;
import java.util.List;

/**
 * 省，含其下的市
 */
public class ProvinceBean implements Serializable {
    private String province_name;
    private List<CityListItemBean> city_list;

    public String getProvince_name() { return province_name; }
    public List<CityListItemBean> getCity_list() { return city_list; }
}
