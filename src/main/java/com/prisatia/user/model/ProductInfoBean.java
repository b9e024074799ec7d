/*
 * Serializable description of a product and its promotional activity: loan terms, application
 * links, process images, download count and contact details. Every field except process_img is a
 * String, so amounts, rates, day ranges and times arrive as text and callers must parse them. Each
 * field has a plain getter and setter with no checks. Only getSum_download changes what it
 * returns, replacing null with an empty string.
 */
package com.prisatia.user.model;

import java.io.Serializable;
import java.util.List;

public class ProductInfoBean implements Serializable {

	/**
	 * 产品基本介绍
	 */
	private String id;
	private String title;
	private String recommend;
	private String description;
	private String head_img;

	/**
	 * need_loan and money_time are stored and returned unchanged, and no value or format is
	 * enforced.
	 */
	private String need_loan;

	private String money_time;


	/** 还款周期 */
	private String repayment;

	/** 额度幅度 最小值 */
	private String min_money;
	/** 最大值 */
	private String max_money;

	/** 借款周期 */
	private String day_start;

	/**
	 * Pairs with day_start to bound a range, but nothing checks that day_start is not greater than
	 * day_end or that either one parses as a number.
	 */
	private String day_end;

	/**
	 * day_type is carried as text alongside the day range and is not interpreted by this class.
	 */
	private String day_type;

	/** 平均日利率 */
	private String day_interest;

	/**
	 * process, reg_str, reg_datum and examine_msg are free text, stored exactly as given.
	 */
	private String process;
	
	private String app_url;
	
	private String reg_str;
	
	private String reg_datum;
	
	private String examine_msg;
	
	/**
	 * The setter stores the caller's list reference and the getter returns that same list, so
	 * edits made through either side show up in the bean; it may also be null.
	 */
	private List<String> process_img;
	
	/**
	 * 下载个数
	 * （返回的字段有可能为null）
	 */
	private String sum_download;
	
	/** 利息额*/
	private String interest;
	
	/** 利息类型*/
	private String interest_type;
	
	/** 活动添加时间*/
	private String add_time;
	
	/**活动图片*/
	private String huodong_img;
	
	/**活动跳转地址*/
	private String huodong_url;
	
	/**活动状态*/
	private String adlist_state;
	/**
	 * 开始时间
	 */
	private String start_time;
	/**
	 * 工龄标准URL
	 */
	private String gongl_url;
	/**
	 * 联系电话
	 */
	private String phone;
	/**
	 * 跳转类型
	 */
	private String jump_type;


	/**
	 * Like app_url, huodong_url and gongl_url, charles_url is held as a plain string with no URL
	 * validation.
	 */
	private String charles_url;
	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getRecommend() {
		return recommend;
	}

	public void setRecommend(String recommend) {
		this.recommend = recommend;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getHead_img() {
		return head_img;
	}

	public void setHead_img(String head_img) {
		this.head_img = head_img;
	}


	public String getNeed_loan() {
		return need_loan;
	}

	public void setNeed_loan(String need_loan) {
		this.need_loan = need_loan;
	}

	public String getMoney_time() {
		return money_time;
	}

	public void setMoney_time(String money_time) {
		this.money_time = money_time;
	}

	public String getRepayment() {
		return repayment;
	}

	public void setRepayment(String repayment) {
		this.repayment = repayment;
	}

	/**
	 * min_money is returned as text and never compared with max_money, so a caller computing a
	 * range must parse both values and handle null.
	 */
	public String getMin_money() {
		return min_money;
	}

	public void setMin_money(String min_money) {
		this.min_money = min_money;
	}

	public String getMax_money() {
		return max_money;
	}

	public void setMax_money(String max_money) {
		this.max_money = max_money;
	}

	public String getDay_start() {
		return day_start;
	}

	public void setDay_start(String day_start) {
		this.day_start = day_start;
	}

	public String getDay_end() {
		return day_end;
	}

	public void setDay_end(String day_end) {
		this.day_end = day_end;
	}

	public String getDay_type() {
		return day_type;
	}

	public void setDay_type(String day_type) {
		this.day_type = day_type;
	}

	public String getDay_interest() {
		return day_interest;
	}

	public void setDay_interest(String day_interest) {
		this.day_interest = day_interest;
	}

	public String getProcess() {
		return process;
	}

	public void setProcess(String process) {
		this.process = process;
	}

	public String getApp_url() {
		return app_url;
	}

	public void setApp_url(String app_url) {
		this.app_url = app_url;
	}

	public String getReg_str() {
		return reg_str;
	}

	public void setReg_str(String reg_str) {
		this.reg_str = reg_str;
	}

	public String getReg_datum() {
		return reg_datum;
	}

	public void setReg_datum(String reg_datum) {
		this.reg_datum = reg_datum;
	}

	public String getExamine_msg() {
		return examine_msg;
	}

	public void setExamine_msg(String examine_msg) {
		this.examine_msg = examine_msg;
	}

	public List<String> getProcess_img() {
		return process_img;
	}

	public void setProcess_img(List<String> process_img) {
		this.process_img = process_img;
	}
	
	/**
	 * If the source omitted sum_download, this returns "" rather than null, so the value can be
	 * shown or concatenated directly; a stored "0" comes back as "0". Every other getter may
	 * return null.
	 */
	public String getSum_download() {
		if(sum_download==null){
			return "";
		}
		return sum_download;
	}

	public void setSum_download(String sum_download) {
		this.sum_download = sum_download;
	}
	
	public String getInterest() {
		return interest;
	}

	public void setInterest(String interest) {
		this.interest = interest;
	}

	public String getInterest_type() {
		return interest_type;
	}

	public void setInterest_type(String interest_type) {
		this.interest_type = interest_type;
	}

	public String getAdd_time() {
		return add_time;
	}

	public void setAdd_time(String add_time) {
		this.add_time = add_time;
	}

	public String getHuodong_img() {
		return huodong_img;
	}

	public void setHuodong_img(String huodong_img) {
		this.huodong_img = huodong_img;
	}

	public String getHuodong_url() {
		return huodong_url;
	}

	public void setHuodong_url(String huodong_url) {
		this.huodong_url = huodong_url;
	}

	public String getAdlist_state() {
		return adlist_state;
	}

	public void setAdlist_state(String adlist_state) {
		this.adlist_state = adlist_state;
	}

	public String getStart_time() {
		return start_time;
	}

	public void setStart_time(String start_time) {
		this.start_time = start_time;
	}

	public String getGongl_url() {
		return gongl_url;
	}

	public void setGongl_url(String gongl_url) {
		this.gongl_url = gongl_url;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	/**
	 * Returned as stored; the class does not map jump_type to any behaviour.
	 */
	public String getJump_type() {
		return jump_type;
	}

	public void setJump_type(String jump_type) {
		this.jump_type = jump_type;
	}

	public String getCharles_url() {
		return charles_url;
	}

	public void setCharles_url(String charles_url) {
		this.charles_url = charles_url;
	}
}
