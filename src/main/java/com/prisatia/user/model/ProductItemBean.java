package com.prisatia.user.model;

/**
 * 产品列表中的一条，字段与产品详情相同
 */
public class ProductItemBean extends ProductInfoBean {
}
