package com.igexin.sdk.message;

/**
 * Stand-in for the Getui push SDK, which no registry serves: the result of a command sent to the
 * push service; the app reads nothing of it.
 */
public class GTCmdMessage {
}
