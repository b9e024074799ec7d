/*
 * Serializable record for one mall item, optionally joined with order data such as order ID, order
 * status, total price and repayment count. Every value, including prices and times, is kept as a
 * String, so callers must parse numbers and dates themselves. OrderListModel carries a list of
 * these as the data of a response.
 */
package com.prisatia.user.model;

import java.io.Serializable;

public class MallProModel implements Serializable{
   private String id;
   private String goods_name;
   private String goods_price;
   private String goods_description;
   private String goods_image;
   private String goods_thumb;
   private String create_time;
   private String update_time;
   private String status;
   /**
    * Like every field here, max_cash is null until it is set, and no range or format is checked.
    */
   private String max_cash;
   private String order_id; //订单ID
   /**
    * order_status, final_time and total_price have getters but no setters, so only code that
    * writes fields directly, such as reflection-based JSON mapping, can fill them; otherwise they
    * stay null.
    */
   private String order_status;
   private String final_time;
   private String total_price;  //订单总金额
    /**
     * Kept as text, so a count such as "3" must be parsed before any arithmetic, and it may be
     * null when the source omits it.
     */
    private String repayed_times;

    public String getRepayed_times() {
        return repayed_times;
    }

    public void setRepayed_times(String repayed_times) {
        this.repayed_times = repayed_times;
    }

    public String getOrder_status() {
        return order_status;
    }
    public String getFinal_time() {
        return final_time;
    }

    public String getTotal_price() {
        return total_price;
    }
    public String getMax_cash() {
        return max_cash;
    }
   public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }
    public void setMax_cash(String max_cash) {
        this.max_cash = max_cash;
    }
   public void setId(String id) {
        this.id = id;
    }
    public String getId() {
        return id;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }
    public String getGoods_name() {
        return goods_name;
    }

    public void setGoods_price(String goods_price) {
        this.goods_price = goods_price;
    }
    public String getGoods_price() {
        return goods_price;
    }

    public void setGoods_description(String goods_description) {
        this.goods_description = goods_description;
    }
    public String getGoods_description() {
        return goods_description;
    }

    public void setGoods_image(String goods_image) {
        this.goods_image = goods_image;
    }
    public String getGoods_image() {
        return goods_image;
    }

    public void setGoods_thumb(String goods_thumb) {
        this.goods_thumb = goods_thumb;
    }
    public String getGoods_thumb() {
        return goods_thumb;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }
    public String getCreate_time() {
        return create_time;
    }

    public void setUpdate_time(String update_time) {
        this.update_time = update_time;
    }
    public String getUpdate_time() {
        return update_time;
    }

    public void setStatus(String status) {
        this.status = status;
    }
    public String getStatus() {
        return status;
    }

}
