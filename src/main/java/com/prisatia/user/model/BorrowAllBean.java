/*
 * Two wrapper levels mean callers read getResponse().getData().getList(). Any missing level
 * returns null, so each step needs a null check.
 */
package com.prisatia.user.model;

import java.util.List;

/**
 * 产品列表：response.data.list
 */
public class BorrowAllBean {
    private Response response;

    public Response getResponse() {
        return response;
    }

    public static class Response {
        private Data data;

        public Data getData() {
            return data;
        }
    }

    public static class Data {
        private List<ProductItemBean> list;

        public List<ProductItemBean> getList() {
            return list;
        }
    }
}
