/*
 * Reads the ALROZO_SOURCE and ALROZO_SIGNKEY values from the application's manifest meta-data.
 * Each value is cached in a static field after its first successful read, so later calls skip
 * PackageManager.
 */
package net.alrozo.sdk.taobao.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

/**
 * 从AndroidManifest中读取某段数据的util<br>
 * 目前提供了sdk渠道号及sdk约定的签名用key <br>
 * 
 */
public class MetadataUtil {
	private static String alrozo_source;
	private static String alrozo_signkey;
	
	/**
	 * 获取sdk渠道号<br>
	 * 可以作为服务器端与sdk端约定好的key的一部分
	 * @param context
	 * @return sdk渠道号
	 * @throws Exception
	 */
	public static String getSourceValue(Context context) throws Exception{
		if (alrozo_source!=null) {
			return alrozo_source;
		}
		PackageManager packageManager = context.getPackageManager();
		ApplicationInfo applicationInfo = packageManager.getApplicationInfo(context.getPackageName(),PackageManager.GET_META_DATA);
		// If meta-data is absent or the key is missing, toString throws a NullPointerException to
		// the caller and nothing is cached, so the next call retries. A numeric value such as 123
		// is returned as "123".
		alrozo_source = applicationInfo.metaData.get("ALROZO_SOURCE").toString();
		return alrozo_source;
	}
	
	/**
	 * 获取sdk和服务器端签名验签约定好的key
	 * @param context
	 * @return 签名用key
	 * @throws Exception
	 */
	public static String getSignkey(Context context) throws Exception{
		if (alrozo_signkey!=null) {
			return alrozo_signkey;
		}
		PackageManager packageManager = context.getPackageManager();
		ApplicationInfo applicationInfo = packageManager.getApplicationInfo(context.getPackageName(),PackageManager.GET_META_DATA);
		alrozo_signkey = applicationInfo.metaData.get("ALROZO_SIGNKEY").toString();
		return alrozo_signkey;
	}
}
