/*
 * Connects the union SDK for startup, exit and payment through a lazily created singleton. initSDK
 * stores the app ID from SDKParams, and pay needs that ID later. A pay request parses its
 * extension JSON, builds a VivoPayInfo and shows a PayListDialog with two payment entries. The
 * chosen entry routes to VivoUnionSDK.pay or payNow, and both share mVivoPayCallback, which
 * reports code 10 or 11 to ASCSDK.onResult. Parse or dialog exceptions also report 11.
 */
package com.sollaza.sdk;

import android.annotation.SuppressLint;
import android.util.Log;

import com.sollaza.sdk.custom.PayListDialog;
import com.sollaza.sdk.utils.ResourceHelper;
import com.vivo.unionsdk.open.VivoExitCallback;
import com.vivo.unionsdk.open.VivoPayCallback;
import com.vivo.unionsdk.open.VivoPayInfo;
import com.vivo.unionsdk.open.VivoUnionSDK;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class VivoSDK {
	private static VivoSDK instance;
	
	public static VivoSDK getInstance() {
		if (instance == null)
			instance = new VivoSDK();
		return instance;
	}

	//AppID
	private String appID;
	
	public void initSDK(SDKParams data) {
		try {
			appID = data.getString("Vivo_AppID");
			VivoUnionSDK.initSdk(ASCSDK.getInstance().getApplication(), appID, false);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void OncreateSdk(){
		Log.e("ASCSDK","initSDK =================== CODE_INIT_SUCCESS");
		// Sends code 1 to ASCSDK without checking on its own whether initSDK succeeded.
		ASCSDK.getInstance().onResult(1,"init success");
	}

	public void exitSDK() {
		try {
	        VivoUnionSDK.exit(ASCSDK.getInstance().getContext(), new VivoExitCallback(){
	            @Override
	            public void onExitCancel() {
	            }

	            @Override
	            public void onExitConfirm() {
	                // On confirm, the activity is finished and then System.exit ends the process.
	                // Cancel does nothing, so the app keeps running.
	                ASCSDK.getInstance().getContext().finish();
					System.exit(0);
	            }
	        });
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void pay(PayParams data) {
		try{
			Log.e("ASCSDK", "The pay extension is " + data.getExtension());
			JSONObject payjson = new JSONObject(data.getExtension());

			// getString throws if either key is missing, which lands in the catch below and
			// reports "pay failed".
			String vivoOrder 	= payjson.getString("transNo");
			String vivoSignature 	= payjson.getString("accessKey");

			// String concatenation appends ".00", so a price that prints as 6 becomes "6.00".
			// appID is whatever initSDK stored.
			VivoPayInfo payInfo = new VivoPayInfo(data.getProductName(), data.getProductDesc(), data.getPrice()+".00", vivoSignature, appID, vivoOrder, null);

			customPay(payInfo);
		}catch (Exception e) {
			ASCSDK.getInstance().onResult(11, "pay failed");
			e.printStackTrace();
		}
	}

	@SuppressLint("NewApi")
	private void customPay(final VivoPayInfo payInfo) {
		try {
			PayListDialog.PayTypeData itemWeixin = new PayListDialog.PayTypeData(PayListDialog.PayPlatformType.WEIXIN,
					ResourceHelper.getIdentifier(ASCSDK.getInstance().getContext(), "R.drawable.asc_custom_weixin"), "微信支付");
			PayListDialog.PayTypeData itemVivo = new PayListDialog.PayTypeData(PayListDialog.PayPlatformType.VIVO,
					ResourceHelper.getIdentifier(ASCSDK.getInstance().getContext(), "R.drawable.asc_custom_vivo"), "VIVO支付");

			List<PayListDialog.PayTypeData> payTypeList = new ArrayList<PayListDialog.PayTypeData>();
			payTypeList.add(itemWeixin);
			payTypeList.add(itemVivo);
			PayListDialog dialog = new PayListDialog();
			dialog.setData(payTypeList);
			dialog.setOnSelectListener(new PayListDialog.IPayTypeSelectListener() {
				@Override
				public void onSelect(PayListDialog.PayTypeData payType) {
					// The WEIXIN entry goes through payNow and the VIVO entry through pay. Both
					// reuse the same payInfo built in pay.
					switch (payType.typeID) {
					case WEIXIN:
						payWeixin(payInfo);
						break;
					case VIVO:
						payVivo(payInfo);
						break;
					default:
						break;
					}
				}
			});
			dialog.show(ASCSDK.getInstance().getContext().getFragmentManager(), "PaySelectDialog");
		} catch (Exception e) {
			ASCSDK.getInstance().onResult(11, "pay failed");
			e.printStackTrace();
		}
	}

	private void payVivo(VivoPayInfo payInfo) {
		VivoUnionSDK.pay(ASCSDK.getInstance().getContext(), payInfo, mVivoPayCallback);
	}
	private void payWeixin(VivoPayInfo payInfo) {
		VivoUnionSDK.payNow(ASCSDK.getInstance().getContext(), payInfo, mVivoPayCallback, 1);
	}

	/**
	 * Created with the instance and shared by both pay paths. Only isSuccess is read; transNo and
	 * msg are ignored.
	 */
	private VivoPayCallback mVivoPayCallback = new VivoPayCallback() {
	    @Override
	    public void onVivoPayResult(String transNo, boolean isSuccess, String msg) {
	        if (isSuccess) {
	        	ASCSDK.getInstance().onResult(10, "pay success");
	        } else {
	        	ASCSDK.getInstance().onResult(11, "pay failed");
	        }
	    }
	};
}
