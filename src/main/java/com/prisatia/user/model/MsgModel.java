/*
 * Unlike the beans that wrap everything in data, this response has code and msg at the top and the
 * message list under res. ResBean is Serializable, so a single message can be passed to another
 * screen in an Intent.
 */
package com.prisatia.user.model;

import java.io.Serializable;
import java.util.List;

/**
 * 消息列表
 */
public class MsgModel {
    private String code;
    private String msg;
    private List<ResBean> res;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<ResBean> getRes() {
        return res;
    }

    public static class ResBean implements Serializable {
        private String title;
        private String message;
        private String add_time;

        public String getTitle() {
            return title;
        }

        public String getMessage() {
            return message;
        }

        public String getAdd_time() {
            return add_time;
        }
    }
}
