package com.tencent.mm.sdk.constants;

/**
 * Stand-in for the WeChat SDK (a billing service no registry serves): the command types of
 * requests and responses.
 */
public interface ConstantsAPI {

	int COMMAND_PAY_BY_WX = 5;
}
