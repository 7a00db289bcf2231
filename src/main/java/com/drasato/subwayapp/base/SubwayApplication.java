/*
 * Application subclass that, on creation, initializes the Umeng common SDK as a phone device with
 * a null push secret, then chains an ad-library config builder with the app name and ad
 * identifiers read from string resources.
 */
package com.drasato.subwayapp.base;

import com.velmedex.adl.AdlApplication;
import com.velmedex.adl.config.AdlConfig;
import com.drasato.subwayapp.R;
import com.umeng.commonsdk.UMConfigure;

public class SubwayApplication extends AdlApplication {

	@Override
	public void onCreate() {
		super.onCreate();
		UMConfigure.init(this, UMConfigure.DEVICE_TYPE_PHONE, null);
		new AdlConfig.Builder()
				.setAppName(getString(R.string.app_name))
				.setGdtAppid(getString(R.string.ad_appid))
				.setGdtPosid(getString(R.string.ad_posid))
				.setSjKey(getString(R.string.sj_appkey))
				.setSjSecret(getString(R.string.sj_secret))
				.setTtAppid(getString(R.string.tt_appid))
				.setTtSlotid(getString(R.string.tt_slotid)).isDebug(false);
	}
}
