package com.tencent.mm.sdk.modelbase;

/**
 * Stand-in for the WeChat SDK (a billing service no registry serves): a request WeChat sends to
 * the app. The stand-in never delivers one.
 */
public abstract class BaseReq {
}
