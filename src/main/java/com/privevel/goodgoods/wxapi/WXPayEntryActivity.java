/*
 * Adds no code of its own; WeChat payment result handling is inherited entirely from the base
 * activity.
 */
package com.privevel.goodgoods.wxapi;

import io.dcloud.feature.payment.weixin.AbsWXPayCallbackActivity;

public class WXPayEntryActivity extends AbsWXPayCallbackActivity {
}
