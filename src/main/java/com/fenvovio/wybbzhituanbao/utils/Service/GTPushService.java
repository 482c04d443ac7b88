package com.fenvovio.wybbzhituanbao.utils.Service;

import com.igexin.sdk.PushService;

/**
 * The push SDK's service, run in the app under the app's own name (PushManager.initialize).
 */
public class GTPushService extends PushService {
}
