/*
 * Signs request parameters with MD5Util by joining only their values, dropping the names. List
 * input is ordered by value and TreeMap input by key, and the signNameValue overload with a key
 * appends it before hashing. One shared instance is created on the first getInstance call.
 */
package net.alrozo.sdk.taobao.utils;

import java.io.UnsupportedEncodingException;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.TreeMap;

import org.apache.http.NameValuePair;

/**
 * 签名的网络请求参数处理类
 * 
 * 
 */
public class SignUtils {
	private static SignUtils instance;
	
	private SignUtils() {
	}

	public static SignUtils getInstance() {
		if (instance == null) {
			instance = new SignUtils();
		}
		return instance;
	}
	
	/**
	 * 根据 list<参数名=参数值> 及密钥签名
	 * @return
	 */
	public String signNameValue(List<NameValuePair> params, String SCREATKEY) {
		if(params==null){
			throw new NullPointerException("代签名键值对为空！");
		}
		String pairsStr = nameValuePairsToStr(params);  // 参数值
		// The key goes after the joined values: pairs with values "b" and "a" hash the string "ab"
		// followed by SCREATKEY.
		String endSign = MD5Util.getMD5String(pairsStr + SCREATKEY);
		return endSign;
	} 
	
	/**
	 * 根据 list<参数名=参数值> 签名
	 * @param params
	 * @return
	 */
	public String signNameValue(List<NameValuePair> params) {
		if(params==null){
			throw new NullPointerException("代签名键值对为空！( 详情见hkrt.icardpay.Utils.Sign.signNameValue() )");
		}
		String pairsStr = nameValuePairsToStr(params); // 参数值
		String endSign = MD5Util.getMD5String(pairsStr);
		return endSign;
	}
	
	/**
	 * 根据 TreeMap<参数名,参数值> 签名
	 * @param params
	 * @return
	 */
	public String signCheckNameValue(TreeMap<String, Object> params) {
		if(params==null){
			throw new NullPointerException("代签名键值对为空！( 详情见hkrt.icardpay.Utils.Sign.signNameValue() )");
		}
		// The TreeMap's key order decides the join order, so {b=1, a=2} joins to "21".
		String pairsStr = nameValuePairsToStr(params); // 参数值
		String endSign = MD5Util.getMD5String(pairsStr);
		return endSign;
	}
	

	/**
	 * 按键的顺序把 TreeMap 中的参数值拼接成字符串
	 * @param params
	 * @return
	 */
	public String nameValuePairsToStr(TreeMap<String,Object> params) {
		StringBuilder sb = new StringBuilder();
		if (params != null) {
			for (java.util.Map.Entry<String,Object> entry: params.entrySet()) {
				// A null value is appended as the text "null".
				sb.append(entry.getValue());
			}
			return sb.toString();
		}
		return null;
	}
	
	/**
	 * 把 list<NameValuePair> 按参数值排序后拼接成参数值字符串
	 * @param params
	 * @return
	 */
	public String nameValuePairsToStr(List<NameValuePair> params) {
		StringBuilder sb = new StringBuilder();
		// These Logger calls write nothing.
		Logger.e("============================");
		for(int i=0;params != null && i<params.size();i++){
			Logger.e(params.get(i).getName()+"="+params.get(i).getValue());
		}
		if (params != null) {
			// Sorting happens in place on the caller's list and by value, not by name. For
			// example, [x=b, y=a] becomes [y=a, x=b] and joins to "ab". A null value throws here.
			Collections.sort(params, new Comparator<NameValuePair>() {

				public int compare(NameValuePair lhs, NameValuePair rhs) {
					return lhs.getValue().compareTo(rhs.getValue());
				}
			});
			Logger.e("============================");
			for (NameValuePair vp : params) {
				sb.append(vp.getValue());
				Logger.e(vp.getName()+"="+vp.getValue());
			}
			return sb.toString();
		}
		// Null input returns null, but the public signing methods reject null before reaching
		// here.
		return null;
	}
	
	protected static byte[] getContentBytes(String content, String charset) throws UnsupportedEncodingException {
        // A null or blank charset falls back to the platform default encoding.
        if (charset == null || charset.trim().length() == 0) {
            return content.getBytes();
        }
        return content.getBytes(charset);
    }
}
