package com.igexin.sdk.message;

/**
 * Stand-in for the Getui push SDK, which no registry serves: the result of a command sent to the
 * push service.
 */
public class GTCmdMessage {

	private int action;

	public int getAction() {
		return action;
	}

	public void setAction(int action) {
		this.action = action;
	}
}
