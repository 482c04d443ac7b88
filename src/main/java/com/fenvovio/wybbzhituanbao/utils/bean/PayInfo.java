package com.fenvovio.wybbzhituanbao.utils.bean;

import java.io.Serializable;
import java.util.List;

/**
 * What the pay info screen needs of an order: its number, its price and the areas and banks to
 * choose from. Handed over as the intent extra "payInfo".
 */
public class PayInfo implements Serializable {

	private String orderNo;
	private String price;
	private List<AddressOrPosion> rootAreaList;
	private List<AddressOrPosion> bankList;

	public String getOrderNo() {
		return orderNo;
	}

	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public List<AddressOrPosion> getRootAreaList() {
		return rootAreaList;
	}

	public void setRootAreaList(List<AddressOrPosion> rootAreaList) {
		this.rootAreaList = rootAreaList;
	}

	public List<AddressOrPosion> getBankList() {
		return bankList;
	}

	public void setBankList(List<AddressOrPosion> bankList) {
		this.bankList = bankList;
	}
}
