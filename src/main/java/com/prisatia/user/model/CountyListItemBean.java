/*
 * Serializable, so SelectAddressActivity can return the chosen county as an Intent extra.
 */
package com.prisatia.user.model;

import java.io.Serializable;

/**
 * 区县
 */
public class CountyListItemBean implements Serializable {
    private String county_name;

    public String getCounty_name() { return county_name; }
}
