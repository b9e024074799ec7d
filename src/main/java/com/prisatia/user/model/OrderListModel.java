/*
 * Response wrapper holding a code, a message and a list of MallProModel items, all readable only
 * through getters.
 */
package com.prisatia.user.model;

import java.util.List;

public class OrderListModel{
   private List<MallProModel> data;
   private String code;
   private String msg;

	public List<MallProModel> getData() {
		return data;
	}
	
	public String getCode() {
		return code;
	}

	public String getMsg() {
		return msg;
	}

}
