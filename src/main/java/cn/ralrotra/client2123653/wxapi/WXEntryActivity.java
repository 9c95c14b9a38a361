/*
 * Receives WeChat SDK callbacks. onCreate and onNewIntent hand the intent to the shared wxApi,
 * which calls back onReq or onResp. Each of these paths finishes the activity, and onResp first
 * shows a long toast chosen from the response error code.
 */
package cn.ralrotra.client2123653.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import cn.ralrotra.client2123653.MyApplication;

import com.tencent.mm.sdk.openapi.BaseReq;
import com.tencent.mm.sdk.openapi.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;

import unnamed.AppUtils;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler
{
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		MyApplication.wxApi.handleIntent(getIntent(), this);
		AppUtils.log("onCreate");
	}

	@Override
	public void onReq(BaseReq req)
	{
		AppUtils.log("onReq");
		finish();
	}

	@Override
	public void onResp(BaseResp resp)
	{
		// Success, user cancel and denied authorisation each get their own message; any other
		// error code shares the last one.
		int messageId;
		switch (resp.errCode){
			case BaseResp.ErrCode.ERR_OK:
				messageId = 2131165188;
				break;
			case BaseResp.ErrCode.ERR_USER_CANCEL:
				messageId = 2131165189;
				break;
			case BaseResp.ErrCode.ERR_AUTH_DENIED:
				messageId = 2131165190;
				break;
			default:
				messageId = 2131165191;
				break;
		}
		Toast.makeText(this, messageId, Toast.LENGTH_LONG).show();
		
		AppUtils.log("onResp");
		finish();
	}
	
	@Override
	protected void onNewIntent(Intent intent)
	{
		super.onNewIntent(intent);
		AppUtils.log("onNewIntent");
		// Stores the new intent so that getIntent returns it rather than the one that started the
		// activity.
		setIntent(intent);
		MyApplication.wxApi.handleIntent(intent, this);
		finish();
	}
}
