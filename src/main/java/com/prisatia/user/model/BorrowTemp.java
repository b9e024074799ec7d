package com.prisatia.user.model;

/**
 * 提交借款申请的返回
 */
public class BorrowTemp extends ResponseBean {
}
