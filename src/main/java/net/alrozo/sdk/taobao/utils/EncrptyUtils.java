/*
 * Builds a key by joining the source, the first 10 characters of timetempt, the first 3 of
 * versionCode, cid and a fixed suffix.
 */
package net.alrozo.sdk.taobao.utils;

public class EncrptyUtils {
	/**
	 * 获取sdk和服务器端达成约定的key <br>
	 * 此key随着时间变化而变化
	 * @param source sdk渠道号
	 * @param timetempt 时间戳
	 * @param versionCode 版本号
	 * @param cid 前置参数cid
	 * @return 与服务器端约定的key
	 */
	public static String getKey(String source,String timetempt,String versionCode,String cid){
		StringBuilder sb = new StringBuilder();
		// substring throws if timetempt has fewer than 10 characters or versionCode fewer than 3.
		sb.append(source).append(timetempt.substring(0,10)).append(versionCode.substring(0,3)).append(cid).append("FFFFFFFF");
		return sb.toString();
	}
}
