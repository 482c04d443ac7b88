package com.ipinyou.sdk.ad.open;

import android.content.Context;

import java.util.Map;

/**
 * Stand-in for the iPinYou ad-tracking SDK, which no registry serves: conversion reports go
 * nowhere.
 */
public class Tracking {

	private Tracking() {
	}

	public static void conversion(Context context, String conversionId, PYOrder order, Map<String, String> extra) {
	}
}
