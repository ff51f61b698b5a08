/*
 * Drives the ad library's banner and interstitial ads, and starts the splash screen, from one
 * lazily created singleton. initSDK must run first: it reads the ad IDs from SDKParams,
 * initializes VivoAdManager, hooks activity destruction, then calls initBanner, initInters and
 * initSplash. The banner lives in a floating window container that loadBanner refills with a fresh
 * VivoBannerAd. The interstitial is reloaded by fetchInters whenever isLoadInters is false.
 * Listener callbacks set the ready and shown flags that the show and flag methods read. Every show
 * call is also gated by ASCSDK.getAdInfoMsg for its ad key.
 */
package com.sollaza.sdk;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewManager;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.sollaza.sdk.log.Log;
import com.sollaza.sdk.plugin.ASCAd;
import com.vivo.mobilead.banner.VivoBannerAd;
import com.vivo.mobilead.interstitial.VivoInterstialAd;
import com.vivo.mobilead.listener.IAdListener;
import com.vivo.mobilead.manager.VivoAdManager;
import com.vivo.mobilead.model.VivoAdError;
import com.vivo.mobilead.util.VADLog;

public class AdVivoSDK {
	private static AdVivoSDK instance;

	public static AdVivoSDK getInstance() {
		if (instance == null){
			instance = new AdVivoSDK();
		}
		return instance;
	}

	/**
	 * Ad IDs, filled by parseSDKParams during initSDK; until then they hold their initial values.
	 */
	private String appID;
	private String FloatBannerId = "";
	private String SpotId = "";
	private String SplashId = "";

	private boolean isLoadBanner = false;
	private boolean isLoadInters = false;
	/**
	 * True once the current banner's ad view has been added to mBannerView, so showBanner adds it
	 * at most once.
	 */
	private boolean loadview = false;
	public boolean isBannerShowOk = false;

	/**
	 * Delayed-retry counters, one per ad type. They are never reset, so each type gets at most one
	 * 3-second retry after a failed load over the object's life.
	 */
	private int isInitError_banner = 0;
	private int isInitError_inters = 0;

	private boolean isInitBanner = false;
	private boolean isInitInters = false;
	private boolean isInitSplash = false;

	private VivoBannerAd mVivoBanner;
	private VivoInterstialAd mVivoInterstialAd;
	private ViewManager mWindowManager;
	private FrameLayout mBannerView;

	private void parseSDKParams(SDKParams data) {
		appID 				= data.getString("VIVO_AD_APPID");
		FloatBannerId 		= data.getString("VIVO_AD_BANNER");
		SpotId 				= data.getString("VIVO_AD_INTERS");
		SplashId 			= data.getString("VIVO_AD_SPLASH");
	}

	public void initSDK(SDKParams data) {
		Log.d("ASCSDK","initSDK ================= vivo");

		ASCAd.getInstance().reqAdControlJugde();

		parseSDKParams(data);

		//初始化VIVO广告
		VivoAdManager.getInstance().init(ASCSDK.getInstance().getContext(), appID);
		VADLog.fullLog(true);

		// The destroy hook lets onDestroyAD destroy the banner and remove its window when the host
		// activity goes away.
		ASCSDK.getInstance().setActivityCallback(new ActivityCallbackAdapter(){
			@Override
			public void onDestroy() {
				AdVivoSDK.this.onDestroyAD();
			}
		});

		// Runs after parseSDKParams, so each ad is created with the IDs that were just read.
		initBanner();
		initInters();
		initSplash();

		Log.d("ASCSDK", "init ad with param === " + appID +
				" ==== " + FloatBannerId +
				" ==== " + SpotId);
	}

	/**
	 * 初始化 Banner
	 */
	public void initBanner() {
		// showBanner checks this flag, so it must be set before any show request can act.
		isInitBanner = true;
		Log.d("ASCSDK", "initBanner ================= 1");

		WindowManager.LayoutParams params = new WindowManager.LayoutParams();
		params.width = WindowManager.LayoutParams.WRAP_CONTENT;
		params.height = WindowManager.LayoutParams.WRAP_CONTENT;
		params.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
		// The banner window does not take key focus, so key input stays with the app underneath.
		params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;

		Context context = ASCSDK.getInstance().getContext();
		mWindowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		mBannerView = new FrameLayout(context);
		// mWindowManager and mBannerView are set only here, and onDestroyAD later uses them to
		// remove this window.
		mWindowManager.addView(mBannerView, params);

		// Flag 0 loads the first banner hidden.
		loadBanner(0);
	}

	public void loadBanner(int flag) {
		Log.d("ASCSDK", "loadBanner =================");

		Context context = ASCSDK.getInstance().getContext();

		// Destroys the previous banner and clears the container so only one ad view is attached.
		// The flags are reset to match the empty container.
		if (mVivoBanner != null) {
			mVivoBanner.destroy();
			mBannerView.removeAllViews();
			loadview = false;
			isBannerShowOk = false;
		}
		mVivoBanner = new VivoBannerAd(context, FloatBannerId, new IAdListener(){

			@Override
			public void onAdClick() {
				Log.d("ASCSDK", "initBanner ================= onAdClick");
			}

			@Override
			public void onAdClosed() {
				isLoadBanner = false;
				Log.d("ASCSDK", "initBanner ================= onAdDismissed");
				// Flag 1 makes the rebuilt banner visible again if ad_banner is still allowed.
				loadBanner(1);
			}

			@Override
			public void onAdFailed(VivoAdError vivoAdError) {
				isLoadBanner = false;
				Log.d("ASCSDK", "initBanner ================= onAdFailed" + vivoAdError);
				if(isInitError_banner < 1){
					isInitError_banner++;
					// The Handler is bound to the calling thread's Looper, and the retry rebuilds
					// the banner with flag 1 after 3000 ms.
					new Handler().postDelayed(new Runnable() {
						@Override
						public void run() {
							loadBanner(1);
						}
					}, 3 * 1000);
				}
			}

			@Override
			public void onAdReady() {
				isLoadBanner = true;
				Log.d("ASCSDK", "initBanner ================= onAdReady");
			}

			@Override
			public void onAdShow() {
				isBannerShowOk = true;
				Log.d("ASCSDK", "initBanner ================= onAdShow");
			}
		});

		mVivoBanner.setShowClose(true);//设置是否展示关闭按钮
		mVivoBanner.setRefresh(30);//设置轮播刷新时间，单位：秒
		// The ad view can be null at this point. In that case loadview stays false and showBanner
		// attaches the view later.
		View adView = mVivoBanner.getAdView();
		if (adView != null) {
			mBannerView.addView(adView);
			loadview = true;
			Log.d("ASCSDK", "Banner ================= addView");
		}

		// Example: initBanner calls loadBanner(0), which takes the else branch and hides the
		// container. A close or a retry calls loadBanner(1), which shows it only when
		// getAdInfoMsg("ad_banner") is true.
		if(flag > 0) {
			if (ASCSDK.getInstance().getAdInfoMsg("ad_banner")) {
				mBannerView.setVisibility(View.VISIBLE);
			}
		}else {
			mBannerView.setVisibility(View.GONE);
			isBannerShowOk = false;
		}
	}

	/**
	 * 显示 Banner
	 */
	public void showBanner() {
		// isBannerShowOk is set only by the onAdShow callback, not here. Once the library reports
		// the banner shown, repeated calls do nothing until hideBanner or a reload clears it.
		if (ASCSDK.getInstance().getAdInfoMsg("ad_banner") &&
				isInitBanner && !isBannerShowOk) {
			if (isLoadBanner && mBannerView != null) {
				if (!loadview && mVivoBanner.getAdView() != null) {
					View adView = mVivoBanner.getAdView();
					mBannerView.addView(adView);
					loadview = true;
					Log.d("ASCSDK", "Banner ================= addView");
				}
				mBannerView.setVisibility(View.VISIBLE);
			}else {
				// With no ready banner, the banner is rebuilt with flag 1 instead of being shown,
				// and it appears once the ad fills.
				loadBanner(1);
			}
		}
	}

	/**
	 * 隐藏 Banner
	 */
	public void hideBanner() {
		mBannerView.setVisibility(View.GONE);
		isBannerShowOk = false;
	}

	/**
	 * 返回广告是否可以展示
	 */
	public boolean getBannerFlag() {
		// True only between the library's onAdShow callback and the next hideBanner or reload.
		return isBannerShowOk;
	}

	/**
	 * 初始化 插屏广告
	 */
	public void initInters() {
		isInitInters = true;
		Log.d("ASCSDK", "initInters =================");
		fetchInters();
	}

	/**
	 * 加载插屏广告
	 */
	public void fetchInters() {
		// The guard keeps a loaded interstitial from being replaced.
		if (!isLoadInters) {
			Log.d("ASCSDK", "fetchInters ================= ");

			mVivoInterstialAd = new VivoInterstialAd(ASCSDK.getInstance().getContext(), SpotId, new IAdListener() {

				@Override
				public void onAdClick() {
					Log.d("ASCSDK", "initInters ================= onAdClick");
				}

				@Override
				public void onAdClosed() {
					// Reloads right after a close, so the next showInters can have an ad ready.
					isLoadInters = false;
					Log.d("ASCSDK", "initInters ================= onAdClosed");
					fetchInters();
				}

				@Override
				public void onAdFailed(VivoAdError vivoAdError) {
					isLoadInters = false;
					Log.d("ASCSDK", "initInters ================= onAdFailed" + vivoAdError);
					if(isInitError_inters < 1){
						isInitError_inters++;
						new Handler().postDelayed(new Runnable() {
							@Override
							public void run() {
								fetchInters();
							}
						}, 3 * 1000);
					}
				}

				@Override
				public void onAdReady() {
					isLoadInters = true;
					Log.d("ASCSDK", "initInters ================= onAdReady");
				}

				@Override
				public void onAdShow() {
					Log.d("ASCSDK", "initInters ================= onAdShow");
				}

			});
			// Loading is asynchronous, and isLoadInters turns true only in onAdReady.
			mVivoInterstialAd.load();
		}
	}

	/**
	 * 显示 插屏广告
	 */
	public void showInters() {
		if (ASCSDK.getInstance().getAdInfoMsg("ad_inters") && isInitInters) {
			Log.d("ASCSDK", "showInters ================= ");
			if(isLoadInters && mVivoInterstialAd != null){
				mVivoInterstialAd.showAd();
			}else{
				// An unready request shows nothing and only starts a load, so the caller must call
				// again later.
				isLoadInters = false;
				fetchInters();
			}
		}
	}

	/**
	 * 返回广告是否可以展示
	 */
	public boolean getIntersFlag() {
		Log.d("ASCSDK", "getIntersFlag ================= ");
		// Calling this starts a fetch as a side effect when nothing is ready. It returns the
		// current state without waiting, so the first call after a close returns false.
		if(!isLoadInters){
			fetchInters();
		}
		return isLoadInters;
	}

	/**
	 * 初始化 开屏广告
	 */
	public void initSplash() {
		isInitSplash = true;
		Log.d("ASCSDK", "initSplash =================");
		fetchSplash();
	}

	/**
	 * 加载开屏广告
	 */
	public void fetchSplash() {
		Log.d("ASCSDK", "fetchSplash ================= ");
	}

	/**
	 * 显示 开屏广告
	 */
	public void showSplash() {
		if (ASCSDK.getInstance().getAdInfoMsg("ad_splash") && isInitSplash) {
			Log.d("ASCSDK", "showSplash ================= 1111111");
			// The ID travels under the "SplashId" extra, which VivoSplashActivity reads in
			// onCreate.
			Intent intent = new Intent(ASCSDK.getInstance().getContext(), VivoSplashActivity.class);
			Bundle bundle = new Bundle();
			bundle.putString("SplashId", SplashId);
			intent.putExtras(bundle);
			ASCSDK.getInstance().getContext().startActivity(intent);
			Log.d("ASCSDK", "showSplash ================= 2222222");
		}
	}

	/**
	 * 返回广告是否可以展示
	 */
	public boolean getSplashFlag() {
		// Reports true regardless of whether a splash ad is loaded.
		return true;
	}

	/**
	 * 初始化 激励视频
	 */
	public void initVideo() {
		fetchVideo();
	}

	public void fetchVideo() {
		Log.d("ASCSDK", "fetchVideo ================= ");
	}

	public void showVideo() {
		Log.d("ASCSDK", "showVideo ================= ");
	}

	public boolean getVideoFlag() {
		Log.d("ASCSDK", "getVideoFlag ================= ");
		return false;
	}

	public void showVideoFlag(boolean resultCode) {
		Log.d("ASCSDK", "showVideoFlag ================= ");
		// Turns the boolean into "1" or "0" and passes it to ASCSDK.onResult with code 36.
		String code = resultCode ? "1" : "0";
		ASCSDK.getInstance().onResult(36, code);
	}

	public void onDestroyAD() {
		// Only the banner holds SDK resources that are released here, with its container window.
		if (mVivoBanner != null) {
			mVivoBanner.destroy();
			mWindowManager.removeView(mBannerView);
		}
	}
}
