/*
 * Draws an animated Lissajous-style curve on a Canvas. x follows sin(delta + anglea·t) and y
 * follows cos(angleb·t), each scaled to half the canvas and centred, for t from -2π to 2π. Each
 * draw() call nudges anglea and angleb so the figure slowly changes shape. step() keeps a pair of
 * colours, and draw() blends between them over each one-second interval. A caller calls step() and
 * draw() repeatedly, as LView does.
 */
package com.SK.webcamS;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

public class LAgorithm {

	private double anglea;
	private double angleb;
	private double delta;

	private static final double ALPHA_DRIFT = .0005;
	private static final double BETA_DRIFT = .001;
	private static final double DELTA_DRIFT = .001;
	private boolean deltaDrift = false;

	private long prevColor;
	private long nextColor;
	private long prevColorTime;

	private static final long COLOR_CHANGE_TIME = 1000L;
	private static final double COLOR_CHANGE_TIME_D = COLOR_CHANGE_TIME;
	private static final int FORE_COLOR = 0xff008f00;
	private static final double STEP = .05;

	private Paint paint;

	private Paint p1;

	public LAgorithm() {
		anglea = Math.random() * Math.PI;
		angleb = Math.random() * Math.PI;
		delta = Math.random()/10;
        this.paint = new Paint();
        this.paint.setStyle(Paint.Style.STROKE);
        this.paint.setStrokeWidth(6.0f);
        this.paint.setStrokeCap(Paint.Cap.ROUND);
        this.paint.setAntiAlias(true);
        this.paint.setColor(FORE_COLOR);
        
        this.p1 = new Paint(this.paint);
        this.p1.setStrokeWidth(3.0f);

        prevColor = getRandomColor(FORE_COLOR);
        nextColor = getRandomColor(prevColor);
	}

	public void step() {
		if (deltaDrift)
			delta += DELTA_DRIFT;
		// prevColorTime starts at 0, so the first call rolls the colours over at once and starts
		// the one-second clock.
		if (System.currentTimeMillis() - prevColorTime >= COLOR_CHANGE_TIME) {
			prevColor = nextColor;
			nextColor = getRandomColor(prevColor);
			prevColorTime = System.currentTimeMillis();
		}
	}

	/**
	 * Each channel moves by a random amount in [-50, 50) and is kept within [90, 255]. Alpha is
	 * always set to opaque.
	 */
	private int getRandomColor(long color) {
			// The cast keeps the low 32 bits. Example: FORE_COLOR gives red 0, green 0x8f (143)
			// and blue 0, and since no offset exceeds 49, red and blue both clamp to 90.
			int oldRed = ((int)color >> 16) & 0xff;
			int oldGreen = ((int)color >> 8) & 0xff;
			int oldBlue = ((int)color >> 0) & 0xff;

			// The (int) cast truncates toward zero, so each offset is a whole number from -49 to
			// 49.
			int red = (oldRed + (int)(Math.random() * 100 - 50));
			int green = (oldGreen + (int)(Math.random() * 100 - 50));
			int blue = (oldBlue + (int)(Math.random() * 100 - 50));
			if (red < 90) red = 90;
			if (green < 90) green = 90;
			if (blue < 90) blue = 90;
			if (red > 255) red = 255;
			if (green > 255) green = 255;
			if (blue > 255) blue = 255;

		return 0xff000000 | ((red & 0xff) << 16) + ((green & 0xff) << 8) + (blue & 0xff);
	}

	/**
	 * Fraction of the current one-second interval that has passed; e.g. 250 ms after the last
	 * roll-over gives 0.25.
	 */
	private double getCurrentColorStep() {
		long dt = System.currentTimeMillis() - prevColorTime;
		return dt / COLOR_CHANGE_TIME_D;
	}

	private int getCurrentColor(double step) {
		int prevRed = ((int)prevColor >> 16) & 0xff;
		int prevGreen = ((int)prevColor >> 8) & 0xff;
		int prevBlue = ((int)prevColor >> 0) & 0xff;
		int nextRed = ((int)nextColor >> 16) & 0xff;
		int nextGreen = ((int)nextColor >> 8) & 0xff;
		int nextBlue = ((int)nextColor >> 0) & 0xff;

		double rstep = nextRed - prevRed;
		double gstep = nextGreen - prevGreen;
		double bstep = nextBlue - prevBlue;
		// Linear blend per channel; e.g. prevRed 100, nextRed 200 and step 0.25 give 125.
		int red = (int)(prevRed + rstep * step);
		int green = (int)(prevGreen + gstep * step);
		int blue = (int)(prevBlue + bstep * step);
		return 0xff000000 | (red << 16) + (green << 8) + blue;
	}

    public void draw(Canvas cv) {
	   int w = cv.getWidth();
	   int h = cv.getHeight();

       // The drift is applied per draw call, so the shape changes faster when frames come faster.
       anglea += ALPHA_DRIFT;
       angleb += BETA_DRIFT;

       Path p = new Path();

       double step = STEP;
       int w2 = w / 2;
       int h2 = h / 2;
       p.moveTo((float)(Math.sin(delta + -2 * Math.PI * anglea) * w2 + w2), (float)(Math.cos(-2 * Math.PI * angleb) * h2 + h2));
       // each segment spans three steps: two control points and the end point
       for (double i = -2 *Math.PI + step; i < 2 * Math.PI; i+=step * 3) {
            p.cubicTo((float)(Math.sin(delta + anglea * (i - 2 * step)) * w2 + w2),
            		(float)(Math.cos(angleb * (i - 2 * step)) * h2 + h2),
            		(float)(Math.sin(delta + anglea * (i - step)) * w2 + w2),
                    (float)(Math.cos(angleb * (i - step)) * h2 + h2),
                    (float)(Math.sin(delta + anglea * i) * w2 + w2),
                    (float)(Math.cos(angleb * i) * h2 + h2));
       }

       double colorStep = getCurrentColorStep();
       // Alpha is cleared so that an alpha byte can be added below without carrying into the
       // colour bits.
       int currentColor = getCurrentColor(colorStep) & 0x00ffffff;
	// A thinner pass at alpha 0x90 comes first, then the wider opaque pass over the same path.
	p1.setColor(0x90000000 + currentColor);
	cv.drawPath(p, p1);

       paint.setColor(0xff000000 + currentColor);
       cv.drawPath(p, paint);
    }
}
