/*
 * Handles the result the WeChat SDK delivers in this activity's launch intent: it shows a toast
 * for the outcome and closes. onCreate builds and registers the API client, then hands the intent
 * to the SDK, which calls onReq or onResp on this activity.
 */
package com.cyridex.ime.wxapi;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Toast;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.cyridex.ime.game.StringRes;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    private final String appId = "YOUR_WECHAT_APP_ID";
    private IWXAPI api;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, appId, false);
        api.registerApp(appId);

        // This must come after the client is created, since the SDK uses it to dispatch to this
        // handler.
        api.handleIntent(getIntent(), this);
    }

    /**
     * Requests are ignored and do not call finish, so the activity stays open.
     */
    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        int result;
        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_OK:
                result = StringRes.errcode_success;
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                result = StringRes.errcode_cancel;
                break;
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                result = StringRes.errcode_deny;
                break;
            // Any other error code shows the generic unknown message.
            default:
                result = StringRes.errcode_unknown;
                break;
        }
        // result is a string resource id, so the int overload of makeText loads the text.
        Toast.makeText(this, result, Toast.LENGTH_LONG).show();
        finish();
    }
}
