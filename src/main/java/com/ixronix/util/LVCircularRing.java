/*
 * Loading spinner view that draws a faint full ring with a white 100-degree arc over it, starting
 * at arcStartAngle. Both shapes fit a square whose side is the smaller of the measured width and
 * height, inset by 5 px, and both are drawn with 8 px strokes.
 */
package com.ixronix.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/***
 * 自定义View制作圆形等待仪
 */
public class LVCircularRing extends View {
	
	private Paint arcPaint;
	private Paint circlePaint;
	private float viewSize = 0;
	private float ringPadding = 0;
	private float arcStartAngle = 0;
	/**画笔的颜色*/
	private int ringColor = Color.argb(100, 255, 255, 255);

	public LVCircularRing(Context context) {
		this(context, null);
	}
	
	public LVCircularRing(Context context, AttributeSet attrs) {
		this(context, attrs,0);
	}

	public LVCircularRing(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initPaints();
	}
	
	/**
	 * 初始化画笔
	 */
	private void initPaints(){
		arcPaint = new Paint();
		arcPaint.setAntiAlias(true);
		arcPaint.setStyle(Paint.Style.STROKE);
		arcPaint.setColor(ringColor);
		arcPaint.setStrokeWidth(8.0f);
		
		circlePaint = new Paint();
		circlePaint.setAntiAlias(true);
		circlePaint.setStyle(Paint.Style.STROKE);
		circlePaint.setStrokeWidth(8.0f);
		circlePaint.setColor(ringColor);
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		circlePaint.setColor(ringColor);
		// The circle is centred in the square of side viewSize at the top-left, so in a wider view
		// the ring sits on the left rather than in the middle.
		canvas.drawCircle(viewSize/2, viewSize/2, viewSize/2-ringPadding, circlePaint);
		arcPaint.setColor(Color.WHITE);
		// The arc's oval is the same inset square as the circle, so the arc lies on top of the
		// ring.
		RectF rectF = new RectF(ringPadding,ringPadding,viewSize-ringPadding,viewSize-ringPadding);
		canvas.drawArc(rectF, arcStartAngle, 100, false, arcPaint);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// The shorter side is used so the ring fits; for example, 200 by 120 gives viewSize 120
		// and a circle of radius 60 - 5 = 55.
		if (getMeasuredWidth() > getMeasuredHeight()) {
			viewSize = getMeasuredHeight();
		} else {
			viewSize = getMeasuredWidth();
		}
		ringPadding = 5;
	}
	

}
