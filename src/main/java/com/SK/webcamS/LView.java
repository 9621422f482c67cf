/*
 * Custom view that redraws an LAgorithm curve about every 25 ms. Each handler message invalidates
 * the view, advances the colour state and posts the next message. The loop runs from start() until
 * stop() removes the pending message.
 */
package com.SK.webcamS;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;

public class LView extends View {
	protected long FRAME_STEP = 25L;

	private LAgorithm lissajous;

	private Handler updateHandler;
	
	public LView(Context context) {
		super(context);
		// The Handler binds to the looper of the constructing thread, so frames are driven on that
		// thread.
		updateHandler = new Handler(new Handler.Callback() {
			public boolean handleMessage(Message msg) {
				invalidate();
				lissajous.step();
				updateHandler.sendEmptyMessageDelayed(0,  FRAME_STEP);
				return true;
			}
		});
		initialize();
	}

	public LView(Context context, AttributeSet attrs) {
		super(context, attrs);
		updateHandler = new Handler(new Handler.Callback() {
			public boolean handleMessage(Message msg) {
				invalidate();
				lissajous.step();
				updateHandler.sendEmptyMessageDelayed(0,  FRAME_STEP);
				return true;
			}
		});
		initialize();
	}

	public LView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		updateHandler = new Handler(new Handler.Callback() {
			public boolean handleMessage(Message msg) {
				invalidate();
				lissajous.step();
				updateHandler.sendEmptyMessageDelayed(0,  FRAME_STEP);
				return true;
			}
		});
		initialize();
	}

	private void initialize() {
		this.lissajous = new LAgorithm();
	}

	@Override
	protected void onDraw(Canvas cv) {
		lissajous.draw(cv);
	}

	/**
	 * Calling start twice without stop in between queues two self-reposting messages and doubles
	 * the frame rate.
	 */
	public void start() {
		updateHandler.sendEmptyMessage(0);
	}
	
	public void stop() {
		updateHandler.removeMessages(0);
	}
}
