package com.ixronix.identity;

/** Once laid out, the two ID-card frames take the card's shape: as high as 9/16 of their width. */
class InitLayoutTask implements Runnable {
	final RealNameAuthenticationActivity activity;

	InitLayoutTask(RealNameAuthenticationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		int height = activity.frontCardLayout.getWidth() * 9 / 16;
		if (height > 0) {
			activity.frontCardLayout.getLayoutParams().height = height;
			activity.backCardLayout.getLayoutParams().height = height;
			activity.frontCardLayout.requestLayout();
			activity.backCardLayout.requestLayout();
		}
	}
}
