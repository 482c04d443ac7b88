package com.fenvovio.wybbzhituanbao.entity;

/**
 * The common head of every server answer: code (1 success, -1 session expired, others an error).
 */
public class BaseEntity {
	public int code;
}
