/*
 * Adds no code of its own; all WeChat callback handling is inherited from the base activity.
 */
package com.privevel.goodgoods.wxapi;

import io.dcloud.feature.oauth.weixin.AbsWXCallbackActivity;

public class WXEntryActivity extends AbsWXCallbackActivity {
}
