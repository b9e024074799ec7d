/*
 * Serializable holder for two string flags, on_verify and is_hide, each with a plain getter and
 * setter and no defaults or checks.
 */
package com.prisatia.user.model;

import java.io.Serializable;

public class CheckNoUpdateDataBean implements Serializable {
	
	private String on_verify;
	public String getOn_verify() {
		return on_verify;
	}
	public void setOn_verify(String on_verify) {
		this.on_verify = on_verify;
	}
	public String getIs_hide() {
		return is_hide;
	}
	public void setIs_hide(String is_hide) {
		this.is_hide = is_hide;
	}
	private String is_hide;
	

}
