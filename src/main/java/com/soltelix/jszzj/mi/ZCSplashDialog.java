/*
 * Shows a full-screen, non-cancelable splash dialog whose image fades in when the dialog is
 * created. fadeOut runs a chain of alpha animations on that image, each started from
 * onAnimationEnd of the one before: fade out, switch to the sharetime image, fade again, switch to
 * the prompt image, and a final fade out that reports to the caller's listener. image exists only
 * after onCreate, so fadeOut must follow show().
 */
package com.soltelix.jszzj.mi;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;

public class ZCSplashDialog extends Dialog {
	private static final String TAG = "SplashDialog";
	private Context context = null;
	private ImageView image = null;
	private int splashID; 
	private int layoutID; 

	public ZCSplashDialog(Context context, int layoutID, int splashImageID) {
		// The translucent full-screen theme without a title bar lets the splash image cover the
		// whole screen.
		super(context,
			android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
		this.context = context;
		this.layoutID = layoutID;
		splashID = splashImageID;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(layoutID);
		// The layout must contain an ImageView with splashID, otherwise the next line fails.
		image = this.findViewById(splashID);
		image.setScaleType(ImageView.ScaleType.CENTER_CROP);

		AlphaAnimation fadeInAnimation = new AlphaAnimation(0.0f, 1.0f);
		fadeInAnimation.setInterpolator(new AccelerateInterpolator());
		fadeInAnimation.setStartOffset(0);
		fadeInAnimation.setDuration(750);

		// Fill-after keeps the image at full alpha once the fade-in ends instead of snapping back.
		fadeInAnimation.setFillAfter(true);
		image.startAnimation(fadeInAnimation);
		
		setCancelable(false);
		ZCActivity.setImmersiveMode(getWindow());
	}

	public void fadeOut(final int duration, final Animation.AnimationListener listener) {
		
		Animation fadeOutAnimation = new AlphaAnimation(1.0f, 0.0f);
		fadeOutAnimation.setInterpolator(new AccelerateInterpolator());
		// Example: duration 3000 waits 1500 ms, then fades over 1000 ms; every later stage lasts
		// the full duration after a 10 ms offset.
		fadeOutAnimation.setStartOffset(1500);
		fadeOutAnimation.setDuration(duration/3);
		
		
		fadeOutAnimation.setFillAfter(true);

		fadeOutAnimation.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {

			}
			@Override
			public void onAnimationEnd(Animation animation) {
				// The image is swapped while fully transparent, so the change is not seen.
				ChangeView();
				{
					AlphaAnimation fadeInAnimation = new AlphaAnimation(0.0f, 1.0f);
					fadeInAnimation.setInterpolator(new AccelerateInterpolator());
					fadeInAnimation.setStartOffset(10);
					fadeInAnimation.setDuration(duration);
					fadeInAnimation.setFillAfter(true);
					image.startAnimation(fadeInAnimation);
				}
				{
					AlphaAnimation fadeOutAnimation = new AlphaAnimation(1.0f, 0.0f);
					fadeOutAnimation.setInterpolator(new AccelerateInterpolator());
					fadeOutAnimation.setStartOffset(10);
					fadeOutAnimation.setDuration(duration);
					fadeOutAnimation.setAnimationListener(new Animation.AnimationListener() {
						@Override
						public void onAnimationStart(Animation animation) {

						}
						@Override
						public void onAnimationEnd(Animation animation) {
							// Second swap, to the prompt image, again made at zero alpha.
							image.setImageResource(R.drawable.prompt);
							{
								AlphaAnimation fadeInAnimation = new AlphaAnimation(0.0f, 1.0f);
								fadeInAnimation.setInterpolator(new AccelerateInterpolator());
								fadeInAnimation.setStartOffset(10);
								fadeInAnimation.setDuration(duration);
								fadeInAnimation.setFillAfter(true);
								image.startAnimation(fadeInAnimation);
							}
							{
								AlphaAnimation fadeOutAnimation = new AlphaAnimation(1.0f, 0.0f);
								fadeOutAnimation.setInterpolator(new AccelerateInterpolator());
								fadeOutAnimation.setStartOffset(10);
								fadeOutAnimation.setDuration(duration);
								// The caller's listener is attached only to this last fade-out, so
								// it hears the end of the whole chain once.
								fadeOutAnimation.setAnimationListener(listener);
								fadeOutAnimation.setFillAfter(true);
								image.startAnimation(fadeOutAnimation);
							}
						}
						@Override
						public void onAnimationRepeat(Animation animation) {

						}
					});
					fadeOutAnimation.setFillAfter(true);
					image.startAnimation(fadeOutAnimation);
				}
			}
			@Override
			public void onAnimationRepeat(Animation animation) {

			}
		});
		image.startAnimation(fadeOutAnimation);
	}

	
	public void discard() {
		// Drops the held context, then cancel() closes the dialog.
		context = null;
		cancel();
	}
	
	public void ChangeView()
	{
		image.setImageResource(R.drawable.sharetime);
	}

}
