/*
 * Mall data response: instalment options in data, products in proList, the credit limit as a
 * string in max_cash, and a single banner. All fields are read-only and filled from JSON.
 */
package com.prisatia.user.model;

import java.util.List;

/**
 * 商城数据：白条期数、商品、额度（分）与 banner
 */
public class SelWithdrawalsBean {
    private List<DataBean> data;
    private List<MallProModel> proList;
    /**
     * The limit is a string in fen, so callers divide by 100 to get yuan: "50000" means 500.00.
     */
    private String max_cash;
    private ImBanner banner_image;

    public List<DataBean> getData() {
        return data;
    }

    public List<MallProModel> getProList() {
        return proList;
    }

    public String getMax_cash() {
        return max_cash;
    }

    public ImBanner getBanner_image() {
        return banner_image;
    }

    public static class DataBean {
        private String id;
        /**
         * repay_times is text, so callers must parse it themselves if they need a number.
         */
        private String repay_times;

        public String getId() {
            return id;
        }

        public String getRepay_times() {
            return repay_times;
        }
    }

    public static class ImBanner {
        private String image;
        private String imageLink;

        public String getImage() {
            return image;
        }

        public String getImageLink() {
            return imageLink;
        }
    }
}
