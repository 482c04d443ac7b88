package com.fenvovio.wybbzhituanbao.utils.bean;

import java.io.Serializable;

/**
 * One choice of a pay screen's pickers: an area (name, id) or a bank (name, bankId).
 */
public class AddressOrPosion implements Serializable {

	private String name;
	private int id;
	private String bankId;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getBankId() {
		return bankId;
	}

	public void setBankId(String bankId) {
		this.bankId = bankId;
	}
}
