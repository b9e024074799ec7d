package com.prisatia.user.model;

/**
 * 上报订单状态的返回
 */
public class AddOrderStatusModel extends ResponseBean {
}
