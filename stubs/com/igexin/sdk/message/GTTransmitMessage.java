package com.igexin.sdk.message;

/**
 * Stand-in for the Getui push SDK, which no registry serves: a pass-through message, its payload
 * as the sender wrote it.
 */
public class GTTransmitMessage {

	private byte[] payload;

	public byte[] getPayload() {
		return payload;
	}

	public void setPayload(byte[] payload) {
		this.payload = payload;
	}
}
