package com.vivo.unionsdk.open;

/**
 * Stand-in for vivo's union SDK exit callback.
 */
public interface VivoExitCallback {

	void onExitCancel();

	void onExitConfirm();
}
