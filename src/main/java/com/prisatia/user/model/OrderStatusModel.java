/*
 * Order-status response. order_info reuses MallProModel's fields through an empty subclass.
 * order_status is a timeline list whose entries each hold a title, a description and an add time
 * as strings.
 */
package com.prisatia.user.model;

import java.util.List;

/**
 * 当前订单（order_info，可为空）及其状态时间线
 */
public class OrderStatusModel {
    private OrderInfoBean order_info;
    private List<OrderStatusBean> order_status;

    public OrderInfoBean getOrder_info() {
        return order_info;
    }

    public List<OrderStatusBean> getOrder_status() {
        return order_status;
    }

    /**
     * Adds nothing; it only gives the order info its own type.
     */
    public static class OrderInfoBean extends MallProModel {
    }

    public static class OrderStatusBean {
        private String title;
        private String desc;
        private String add_time;

        public String getTitle() {
            return title;
        }

        public String getDesc() {
            return desc;
        }

        public String getAdd_time() {
            return add_time;
        }
    }
}
