/*
 * Keeps a custom-layout toast on screen beyond the system limit by re-showing it every two seconds
 * from a main-looper Handler. show() sets the text, slides the layout in and starts a
 * self-rescheduling Runnable, which stops itself once the elapsed count passes a nonzero duration;
 * cancel() ends that loop.
 */
package com.caldavel.gmsupersdk.toast;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.caldavel.gmsupersdk.R;

public class CustomToast {
	private Toast mCustomToast;
	private RelativeLayout toastLayout;
	private TextView toastText;
	private Context mContext = null;
	private Handler mHandler = null;
	private int duration = 0;//持续时长，0为无穷大
	/**
	 * Elapsed-time counter in ms, reset to DEFAULT by show() and cancel().
	 */
	private int currDuration = 0;
	private final int DEFAULT = 2000;
	

	public CustomToast(Context context) {
		mCustomToast = Toast.makeText(context, "", Toast.LENGTH_LONG);
		View layout = View.inflate(context, R.layout.message_toast_layout,null);
		toastLayout = layout.findViewById(R.id.toast_layout);
		toastText = layout.findViewById(R.id.toast_text);
		mCustomToast.setView(layout);
		mCustomToast.setGravity(Gravity.FILL_HORIZONTAL, 0, 1);
		mCustomToast.setDuration(Toast.LENGTH_LONG);
		
		mContext = context; 
	}

	public void show(Context context, String mes, int durations) {
		if(TextUtils.isEmpty(mes)) {
			return;
		}
		try {
			toastText.setText(mes);
			currDuration = DEFAULT;
			if (mHandler != null) {
				mHandler.removeCallbacks(mToastThread);
			}
			mHandler = new Handler (mContext.getMainLooper());
			ObjectAnimator animator = ObjectAnimator.ofFloat(toastLayout, "translationX", 200.0F, 0.0F);
			animator.setDuration(200L);
			animator.start();
			
			duration = durations;
			// Posting reuses mToastThread; a second show() while running drops the pending pass of
			// the earlier loop, so one loop runs.
			mHandler.post(mToastThread);
		}catch (Exception e) {
			e.printStackTrace();
		}

	}
	
	/**
	 * With duration 5000, passes at 0, 2000 and 4000 ms raise the count 2000→4000→6000. The third
	 * pass sees 6000 > 5000 and cancels, which removes the repost it has just scheduled.
	 */
	private Runnable mToastThread = new Runnable() {
		
		@Override
		public void run() {
			mCustomToast.show();
			mHandler.postDelayed(mToastThread, DEFAULT);
			Log.i("消息","jinru");
			if(duration != 0) {
				if(currDuration <= duration) {
					currDuration += DEFAULT;
				}else {
					cancel();
				}
			}
		}
	};

	/**
	 * Hides only the current toast; the Runnable stays scheduled and shows it again on its next
	 * pass.
	 */
	public void cancelToast() {
		if (mCustomToast != null) {
			mCustomToast.cancel();
		}
	}
	
	public void cancel() {
		mHandler.removeCallbacks(mToastThread);
		mCustomToast.cancel();
		currDuration = DEFAULT;
	}
	
}
