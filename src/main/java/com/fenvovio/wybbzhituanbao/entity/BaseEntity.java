package com.fenvovio.wybbzhituanbao.entity;

/**
 * The common head of every server answer: code (1 success, -1 session expired, others an error
 * told in message).
 */
public class BaseEntity {
	public int code;
	public String message;
}
