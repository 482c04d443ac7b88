package com.ipinyou.sdk.ad.open;

/**
 * Stand-in for the iPinYou ad-tracking SDK, which no registry serves: the order a conversion is
 * reported for. Nothing is sent anywhere.
 */
public class PYOrder {

	private String uniqueId;

	public void setUniqueId(String uniqueId) {
		this.uniqueId = uniqueId;
	}
}
