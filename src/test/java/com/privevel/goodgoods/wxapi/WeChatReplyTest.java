/*
 * Robolectric tests that send WeChat's reply to the app through the OpenSDK's own sender and check
 * that the app's WXEntryActivity and WXPayEntryActivity pass it to the right feature. wechatReply
 * writes the response into a Bundle, optionally marks it as coming from WeChat, sends it, catches
 * the recorded Intent and checks the target is declared and exported. start then creates the
 * activity with that Intent. The static handler field of each callback base class is shared by
 * every test, so each test sets its own Feature and clearFeatures resets both afterwards.
 */
package com.privevel.goodgoods.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Bundle;

import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import io.dcloud.feature.oauth.weixin.AbsWXCallbackActivity;
import io.dcloud.feature.payment.weixin.AbsWXPayCallbackActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WeChatReplyTest {

    /** Stands for the app's login or payment feature: keeps what it is handed. */
    private static class Feature implements IWXAPIEventHandler {
        /**
         * Holds the last response delivered; it stays null when nothing arrives, which
         * intentNotFromWeChatIsDropped relies on.
         */
        BaseResp resp;

        @Override
        public void onReq(BaseReq req) {
        }

        @Override
        public void onResp(BaseResp resp) {
            this.resp = resp;
        }
    }

    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void clearFeatures() {
        // The handlers are static, so without this reset a Feature from one test could receive
        // replies sent in a later test.
        AbsWXCallbackActivity.handler = null;
        AbsWXPayCallbackActivity.handler = null;
    }

    /** Forms WeChat's reply to this app as the OpenSDK does, and checks the app declares its target. */
    private Intent wechatReply(Class<? extends Activity> target, BaseResp resp, boolean fromWeChat) {
        Bundle bundle = new Bundle();
        // toBundle writes the response fields that handleIntent later reads back, so the asserted
        // code, state and extData make a full round trip.
        resp.toBundle(bundle);
        if (fromWeChat) {
            // This key and value mark the Bundle as sent by WeChat; intentNotFromWeChatIsDropped
            // leaves them out and expects the reply not to reach the feature.
            bundle.putString(ConstantsAPI.Token.WX_TOKEN_KEY, ConstantsAPI.Token.WX_TOKEN_VALUE_MSG);
        }
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.targetClassName = target.getName();
        args.content = "weixin://sendresp?appid=wx0";
        args.bundle = bundle;
        assertTrue(MMessageActV2.send(app, args));
        // Robolectric records the started Intent instead of launching anything, so the Intent is
        // taken from the application's shadow.
        Intent intent = shadowOf(app).getNextStartedActivity();
        // Resolving against the package manager checks the app's manifest; null means the target
        // activity is not declared there.
        ResolveInfo declared = app.getPackageManager().resolveActivity(intent, 0);
        assertNotNull(target.getName() + " is not in the manifest", declared);
        // The reply comes from WeChat, another app, and Android lets another app start an activity
        // only when it is exported.
        assertTrue(declared.activityInfo.exported);
        return intent;
    }

    private Activity start(Class<? extends Activity> target, BaseResp resp, boolean fromWeChat) {
        // create() runs onCreate, where the base class handles the Intent and finishes, so any
        // handler call has already happened when this returns.
        return Robolectric.buildActivity(target, wechatReply(target, resp, fromWeChat)).create().get();
    }

    @Test
    public void loginReplyReachesTheLoginFeature() {
        Feature login = new Feature();
        AbsWXCallbackActivity.handler = login;
        SendAuth.Resp reply = new SendAuth.Resp();
        reply.code = "auth-code";
        reply.state = "login-state";

        Activity activity = start(WXEntryActivity.class, reply, true);

        // The cast fails with ClassCastException if the reply arrives decoded as a different
        // response type.
        SendAuth.Resp got = (SendAuth.Resp) login.resp;
        assertEquals(BaseResp.ErrCode.ERR_OK, got.errCode);
        assertEquals("auth-code", got.code);
        assertEquals("login-state", got.state);
        // The base class calls finish() right after handling, so the activity ends without showing
        // anything.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void intentNotFromWeChatIsDropped() {
        Feature login = new Feature();
        AbsWXCallbackActivity.handler = login;
        SendAuth.Resp reply = new SendAuth.Resp();
        reply.code = "forged";

        Activity activity = start(WXEntryActivity.class, reply, false);

        assertNull(login.resp);
        // The activity finishes even when the reply is dropped.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void payResultReachesThePaymentFeature() {
        Feature payment = new Feature();
        AbsWXPayCallbackActivity.handler = payment;
        PayResp result = new PayResp();
        // A cancel code other than ERR_OK shows that errCode is passed through unchanged.
        result.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        result.prepayId = "wx-prepay-1";
        result.extData = "order-7";

        Activity activity = start(WXPayEntryActivity.class, result, true);

        PayResp got = (PayResp) payment.resp;
        assertEquals(BaseResp.ErrCode.ERR_USER_CANCEL, got.errCode);
        assertEquals("wx-prepay-1", got.prepayId);
        assertEquals("order-7", got.extData);
        assertTrue(activity.isFinishing());
    }
}
