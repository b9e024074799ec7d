/*
 * Uses the same response wrapper shape as BorrowAllBean, but data is a single ProductInfoBean
 * rather than a list.
 */
package com.prisatia.user.model;

/**
 * 产品详情：response.data
 */
public class BorrowDetailsBean {
    private Response response;

    public Response getResponse() {
        return response;
    }

    public static class Response {
        private ProductInfoBean data;

        public ProductInfoBean getData() {
            return data;
        }
    }
}
