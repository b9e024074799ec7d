package net.alrozo.sdk.taobao.bean;

/**
 * 淘宝授权的结果，successful 为 "1" 表示成功
 */
public class AlrozoTaobaoResult {
    private String successful;

    public String getSuccessful() {
        return successful;
    }
}
