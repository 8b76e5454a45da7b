/*
 * Empty JCommonService subclass, so all behaviour comes from JPush's service.
 */
package com.symelio.stavix.module.message.push;

import cn.jpush.android.service.JCommonService;

public class PushService extends JCommonService {

}
