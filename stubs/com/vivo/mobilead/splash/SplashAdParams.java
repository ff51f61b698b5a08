package com.vivo.mobilead.splash;

/**
 * Stand-in for vivo's ad SDK splash params: the title and description the splash ad shows.
 */
public class SplashAdParams {

	String title;
	String desc;

	public static class Builder {
		private SplashAdParams params = new SplashAdParams();

		public void setFetchTimeout(int millis) {
			// the stand-in answers at once, within any timeout
		}

		public void setTitle(String title) {
			params.title = title;
		}

		public void setDesc(String desc) {
			params.desc = desc;
		}

		public SplashAdParams build() {
			return params;
		}
	}
}
