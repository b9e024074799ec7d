/*
 * Gson fills these public fields by key, and a missing key leaves its field null.
 */
package com.prisatia.user.net.base;

/**
 * 推送自定义消息：msg_type 决定由哪个处理类处理
 */
public class JpushBaseBean {
    public String msg_type;
    public String title;
    public String content;
}
