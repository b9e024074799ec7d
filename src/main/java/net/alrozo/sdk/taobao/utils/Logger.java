/*
 * A logging stub whose e method discards every message, so no log is written.
 */
package net.alrozo.sdk.taobao.utils;

/**
 * 日志工具类，当前不输出任何日志
 */
public class Logger {

	public static void e(String message) {
	}
}
