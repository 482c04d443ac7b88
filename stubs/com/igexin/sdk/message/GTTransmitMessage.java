package com.igexin.sdk.message;

/**
 * Stand-in for the Getui push SDK, which no registry serves: a pass-through message, its payload
 * as the sender wrote it.
 */
public class GTTransmitMessage {

	private String taskId;
	private String messageId;
	private byte[] payload;

	public String getTaskId() {
		return taskId;
	}

	public void setTaskId(String taskId) {
		this.taskId = taskId;
	}

	public String getMessageId() {
		return messageId;
	}

	public void setMessageId(String messageId) {
		this.messageId = messageId;
	}

	public byte[] getPayload() {
		return payload;
	}

	public void setPayload(byte[] payload) {
		this.payload = payload;
	}
}
