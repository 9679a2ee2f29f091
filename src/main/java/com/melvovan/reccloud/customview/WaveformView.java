/*
 * Draws a time-scaled strip with overlays on unselected and past-the-end columns, a playback line,
 * dashed selection borders, and grid lines with minute:second labels and cached bitmap tiles at
 * regular time ticks. setDuration picks a starting zoom level from the duration and allocates five
 * sample arrays of decreasing length, one per level. setZoomLevel moves between those levels and
 * rescales the selection and scroll offset so they keep pointing at the same time. onDraw reads
 * zoomLevel, offset, the selection and playbackPos, and rebuilds cachedPixels whenever setDuration
 * or setZoomLevel has nulled it. Touch input goes to a scale detector and a gesture detector, both
 * built around this view.
 */
package com.melvovan.reccloud.customview;


import app.gesture.GestureListener;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import app.ui.WaveformScaleListener;
import app.ui.DelayedRunnable;
import coroutine.Marker;

import com.melvovan.reccloud.R;

import java.util.ArrayList;

public class WaveformView extends View {
	/**
	 * Label spacing per zoom level, in the same units as the tick times; onDraw uses entry
	 * zoomLevel to key the leading tile one interval before the first tick.
	 */
	public static final int[] TICK_INTERVALS = { 1, 5, 10, 30, 60 };
	/**
	 * Ratio between the sample counts of adjacent levels: level 0 holds 2N samples and level 1
	 * holds N/2, so index 0 is 4, then N/4 (2), N/10 (2.5) and N/20 (2). setZoomLevel only reads
	 * indices 0 to 3.
	 */
	public static final float[] ZOOM_FACTORS = { 4f, 2f, 2.5f, 2f, 1f };

	/**
	 * Divided by scaleDivisor times the level scale to get the time step per column in onDraw, so
	 * at level 0 the step is 1000 / (100000 * 2.0) = 0.005.
	 */
	public final int scaleMultiplier = 1000;
	public final int scaleDivisor = 100000;

	public final Paint gridPaint;
	public final Paint selectedPaint;
	public final Paint unselectedPaint;
	public final Paint selectionPaint;
	public final Paint playbackPaint;
	public final Paint timecodePaint;
	public float scaleFactor;
	// Horizontal pinch span at the start of a scale gesture (WaveformScaleListener).
	public float startSpan;
	/**
	 * Zero means there is nothing to draw, and onDraw returns at once until setDuration sets a
	 * value.
	 */
	public long duration = 0L;
	public int zoomLevel;
	public int levelCount;
	/**
	 * Set by setDuration to 2.0, 0.5, 0.25, 0.1 and 0.05; a larger scale gives a smaller time step
	 * per column.
	 */
	public double[] levelScales;

	public final ScaleGestureDetector scaleDetector;
	public final GestureDetector gestureDetector;
	/**
	 * Indexed by zoom level and filled by setDuration. cachedPixels is null until the first draw
	 * after setDuration or a zoom change, and its length sets how many columns hold data.
	 */
	public int[] levelSampleCounts = null;
	public double[][] levelSamples = null;
	public int cachedPixels[] = null;
	/**
	 * Index of the level sample shown in column 0; setZoomLevel rescales it and keeps it at 0 or
	 * more.
	 */
	public int offset = 0;
	/**
	 * At -1 no line is drawn, because a column index plus a non-negative offset can never equal
	 * it.
	 */
	public int playbackPos = -1;
	/**
	 * Selection bounds are sample indices at the current level, and the range is half-open: an
	 * index is selected when start <= index < end.
	 */
	public int selectionStart = 0;
	public int selectionEnd = 0;
	public final float textScale = 1f;
	/**
	 * Maps tick time to bitmap. After each draw it holds only the bitmaps drawn in that frame,
	 * which are copied back through pendingBitmaps.
	 */
	public final SparseArray<Bitmap> bitmapCache;
	public final SparseArray<Bitmap> pendingBitmaps;

	public WaveformView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.setFocusable(false);
		final Resources resources = this.getResources();
		this.gridPaint = new Paint();
		this.gridPaint.setAntiAlias(false);
		this.gridPaint.setColor(resources.getColor(R.color.grid_line));
		this.selectedPaint = new Paint();
		this.selectedPaint.setAntiAlias(false);
		this.selectedPaint.setColor(resources.getColor(R.color.waveform_selected));
		// Configured but never used afterwards.
		final Paint waveformUnselectedPaint = new Paint();
		waveformUnselectedPaint.setAntiAlias(false);
		waveformUnselectedPaint.setColor(resources.getColor(R.color.waveform_unselected));
		this.unselectedPaint = new Paint();
		this.unselectedPaint.setAntiAlias(false);
		this.unselectedPaint.setColor(resources.getColor(R.color.waveform_unselected_bkgnd_overlay));
		this.selectionPaint = new Paint();
		this.selectionPaint.setAntiAlias(true);
		this.selectionPaint.setStrokeWidth(1.5f);
		this.selectionPaint.setPathEffect(new DashPathEffect(new float[] { 3, 2 }, 0));
		this.selectionPaint.setColor(resources.getColor(R.color.selection_border));
		this.playbackPaint = new Paint();
		this.playbackPaint.setAntiAlias(false);
		this.playbackPaint.setColor(resources.getColor(R.color.colorAccent));
		this.timecodePaint = new Paint();
		this.timecodePaint.setTextSize(12);
		this.timecodePaint.setAntiAlias(true);
		this.timecodePaint.setColor(resources.getColor(R.color.timecode));
		this.timecodePaint.setShadowLayer(2, 1, 1, resources.getColor(R.color.timecode_shadow));
		// Both detectors receive every event from onTouchEvent.
		this.gestureDetector = new GestureDetector(context, new GestureListener(this, 2));
		this.scaleDetector = new ScaleGestureDetector(context,
				new WaveformScaleListener(this));
		this.bitmapCache = new SparseArray<>();
		this.pendingBitmaps = new SparseArray<>();
	}

	/**
	 * Draws in order: the column overlays, the selection borders, tick detection, then the tiles
	 * and labels. It then swaps the bitmap cache and schedules a follow-up runnable.
	 */
	@Override
	public final void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (this.duration == 0) {
			return;
		}
		// Sample values are scaled to half the view height minus one, so a value of 1.0 on a 200
		// px view gives 99.
		if (this.cachedPixels == null) {
			final int halfHeight = (this.getMeasuredHeight() / 2) - 1;
			this.cachedPixels = new int[this.levelSampleCounts[this.zoomLevel]];

			for (int i = 0; i < this.levelSampleCounts[this.zoomLevel]; i++) {
				this.cachedPixels[i] = (int) (halfHeight * this.levelSamples[this.zoomLevel][i]);
			}
		}

		final int measuredWidth = this.getMeasuredWidth();
		final int measuredHeight = this.getMeasuredHeight();
		final int offset = this.offset;
		// Data starts at offset. With 1000 cached values, offset 700 and a 480 px view, 300
		// columns have data and columns 300 to 479 go to the second loop.
		int length = this.cachedPixels.length - offset;
		if (length > measuredWidth) {
			length = measuredWidth;
		}

		final double levelScale = this.levelScales[this.zoomLevel];
		final int scaleMultiplier_x_duration = this.scaleMultiplier;
		// Time added per column: 0.005 at level 0, 0.02 at 1, 0.04 at 2, 0.1 at 3 and 0.2 at 4.
		final double microSecondsPerSample = ((double) scaleMultiplier_x_duration) / (this.scaleDivisor * levelScale);
		for (int i = 0; i < length; i++) {
			final int freeMemory_x_i = i + offset;
			// Only columns outside the half-open selection get the overlay, so the selected range
			// keeps the plain background.
			if (freeMemory_x_i < this.selectionStart || freeMemory_x_i >= this.selectionEnd) {
				canvas.drawLine(i, 0, i, measuredHeight, this.unselectedPaint);
			}
			if (freeMemory_x_i == this.playbackPos) {
				canvas.drawLine(i, 0, i, measuredHeight, this.playbackPaint);
			}
		}

		// Columns past the end of the data are always overlaid.
		for (int i = length; i < measuredWidth; i++) {
			canvas.drawLine(i, 0, i, measuredHeight, this.unselectedPaint);
		}

		// The +0.5 centres the 1.5 px dashed stroke on the column. The start border runs from y 30
		// to the bottom and the end border from the top to 30 above the bottom, so the two are
		// staggered.
		canvas.drawLine(this.selectionStart - this.offset + 0.5f, 30,
				this.selectionStart - this.offset + 0.5f, measuredHeight,
				this.selectionPaint);
		canvas.drawLine(this.selectionEnd - this.offset + 0.5f, 0,
				this.selectionEnd - this.offset + 0.5f, measuredHeight - 30,
				this.selectionPaint);

		final int zoomLevel = this.zoomLevel;
		double timecodeIntervalSeconds;
		// These match TICK_INTERVALS for levels 0 to 4.
		if (zoomLevel == 1) {
			timecodeIntervalSeconds = 5.0;
		} else if (zoomLevel == 2) {
			timecodeIntervalSeconds = 10.0;
		} else if (zoomLevel == 3) {
			timecodeIntervalSeconds = 30.0;
		} else if (zoomLevel == 4) {
			timecodeIntervalSeconds = 60.0;
		} else {
			timecodeIntervalSeconds = 1.0;
		}
		int startTimecode = -1;
		// Time at column 0; its interval bucket is the baseline for finding the first tick.
		double now = offset * microSecondsPerSample;
		int timecodeStart = (int) (now / timecodeIntervalSeconds);
		this.tickIndices.clear();
		this.tickTimes.clear();
		// firstTickColumn is the column of the first tick and tickSpacing the gap to the second. Both stay
		// -1 when fewer ticks fall in range.
		int tickSpacing = -1;
		int firstTickColumn = -1;
		// A tick is recorded at each column where now enters a new interval bucket. At level 0 a
		// step of 0.005 with interval 1 gives a tick every 200 columns; at level 4 a step of 0.2
		// with interval 60 gives one every 300. The loop runs to length inclusive, so a tick can
		// land one column past the data.
		for (int i = 0; i <= length; i++) {
			now += microSecondsPerSample;
			final int timecodeNow = (int) now;
			final int round = (int) (now / timecodeIntervalSeconds);
			if (round != timecodeStart) {
				timecodeStart = round;
				if (firstTickColumn == -1) {
					firstTickColumn = i;
				} else if (tickSpacing == -1) {
					tickSpacing = i - firstTickColumn;
				}
				if (startTimecode == -1) {
					// Time one interval before the first tick, used as the key of the leading tile
					// drawn left of it.
					startTimecode = timecodeNow - TICK_INTERVALS[this.zoomLevel];
				}

				this.tickTimes.add(timecodeNow);
				this.tickIndices.add(i);
			}
		}
		// The leading tile sits one tick spacing left of the first tick, at column firstTickColumn -
		// tickSpacing.
		Bitmap bitmap = this.bitmapCache.get(startTimecode);
		Rect rectFit = null;

		// A cached leading tile is drawn at firstTickColumn - tickSpacing, fitted into a box
		// tickSpacing wide and as high as the view. startTimecode is then reset so that a later
		// missing tile can take its place.
		if (bitmap != null) {
			final int bitmapWidth = bitmap.getWidth();
			final int bitmapHeight = bitmap.getHeight();
			// rectFit is computed once from the first bitmap found and reused for every tile in
			// this frame, so all tiles are laid out with that bitmap's aspect ratio.
			rectFit = computeFitRect(bitmapWidth, bitmapHeight, tickSpacing, measuredHeight);
			this.bitmapSrcRect.right = bitmapWidth;
			this.bitmapSrcRect.bottom = bitmapHeight;
			final int tileColumn = firstTickColumn - tickSpacing;
			final float left = tileColumn + rectFit.left;
			final float top = rectFit.top;
			final int tileRight = tileColumn + rectFit.width();
			this.bitmapDestRect.set(left, top, tileRight + 1, rectFit.height() + rectFit.top);
			canvas.drawBitmap(bitmap, this.bitmapSrcRect, this.bitmapDestRect, this.selectedPaint);
			// Putting a drawn bitmap into pendingBitmaps is what keeps it in bitmapCache after
			// this frame.
			this.pendingBitmaps.put(startTimecode, bitmap);
			startTimecode = -1;
		}

		for (int j = 0; j < this.tickTimes.size(); j++) {
			final int tickTime = this.tickTimes.get(j);
			final int tickColumn = this.tickIndices.get(j);
			bitmap = this.bitmapCache.get(tickTime);
			if (bitmap != null) {
				final int width = bitmap.getWidth();
				final int height = bitmap.getHeight();
				if (rectFit == null) {
					rectFit = computeFitRect(width, height, tickSpacing, measuredHeight);
				}

				this.bitmapSrcRect.right = width;
				this.bitmapSrcRect.bottom = height;
				final float tickLeft = tickColumn + rectFit.left;
				final float tickTop = rectFit.top;
				final int tickRight = tickColumn + rectFit.width();
				this.bitmapDestRect.set(tickLeft, tickTop, tickRight + 1, rectFit.height() + rectFit.top);
				canvas.drawBitmap(bitmap, this.bitmapSrcRect, this.bitmapDestRect, this.selectedPaint);
				this.pendingBitmaps.put(tickTime, bitmap);
			} else if (startTimecode == -1) {
				startTimecode = tickTime;
			}
			// Times become minutes and zero-padded seconds, so 65 gives 1 and 05, and 600 gives 10
			// and 00.
			final String minutesText = tickTime / 60 + "";
			int seconds = tickTime % 60;
			String secondsText = seconds + "";
			if (seconds < 10) {
				secondsText = "0".concat(secondsText);
			}
			final String timecodeText = androidx.compose.runtime.changelist.a_2.o(minutesText, ":", secondsText);
			final Paint timecodePaint = this.timecodePaint;
			// Baseline 12 px from the top, matching the 12 px text size at textScale 1.
			final float textBaseline = (int)(12 * this.textScale);
			final double measureText = timecodePaint.measureText(timecodeText);
			final int lineTop = 0;
			canvas.drawLine(tickColumn, lineTop, tickColumn, measuredHeight, this.gridPaint);
			// Subtracting half the measured width centres the label on its grid line.
			canvas.drawText(timecodeText, (float) (tickColumn - 0.5 * measureText), textBaseline, timecodePaint);
		}
		// Rebuilt from pendingBitmaps so that entries for ticks that scrolled out of view are
		// dropped.
		this.bitmapCache.clear();
		for (int j = 0; j < this.pendingBitmaps.size(); j++) {
			final int key = this.pendingBitmaps.keyAt(j);
			this.bitmapCache.put(key, this.pendingBitmaps.get(key));
		}
		this.pendingBitmaps.clear();
		// Posted 200 ms later with the first missing key, or with -1 when no tile was found
		// missing.
		this.postDelayed(new DelayedRunnable(this, startTimecode, 0), 200L);
	}

	/**
	 * The scale detector sees every event before the gesture detector, so pinch tracking continues
	 * even when a gesture is consumed. Events the gesture detector leaves are consumed too: values
	 * 0, 1 and 2 are MotionEvent.ACTION_DOWN, ACTION_UP and ACTION_MOVE, and every path returns
	 * true.
	 */
	@Override
	public final boolean onTouchEvent(MotionEvent event) {
		this.scaleDetector.onTouchEvent(event);
		if (this.gestureDetector.onTouchEvent(event)) {
			return true;
		}
		final int action = event.getAction();
		// No listener is ever kept (setListener ignores it), so these events are consumed here.
		if (action == 0) {
			event.getX();
			return true;
		}
		if (action == 1) {
			return true;
		}
		if (action == 2) {
			event.getX();
			return true;
		}
		return true;
	}

	/**
	 * Picks the first level whose threshold the duration fits under and allocates five zero-filled
	 * sample arrays. For example, 45000 gives zoomLevel 1 and 4500 base samples, so the levels
	 * hold 9000, 2250, 1125, 450 and 225 values.
	 */
	public void setDuration(final long duration) {
		this.duration = duration;
		if (duration <= 30000L) {
			this.zoomLevel = 0;
		} else if (duration <= 60000L) {
			this.zoomLevel = 1;
		} else if (duration <= 300000L) {
			this.zoomLevel = 2;
		} else if (duration <= 600000L) {
			this.zoomLevel = 3;
		} else {
			this.zoomLevel = 4;
		}
		final int totalSampleCount = (int) (duration / 10L);

		this.levelCount = 5;
		this.levelSampleCounts = new int[this.levelCount];
		this.levelScales = new double[this.levelCount];
		this.levelSamples = new double[this.levelCount][];
		this.levelSampleCounts[0] = totalSampleCount * 2;
		this.levelScales[0] = 2.0;
		this.levelSampleCounts[1] = totalSampleCount / 2;
		this.levelScales[1] = 0.5;
		this.levelSampleCounts[2] = totalSampleCount / 4;
		this.levelScales[2] = 0.25;
		this.levelSampleCounts[3] = totalSampleCount / 10;
		this.levelScales[3] = 0.1;
		this.levelSampleCounts[4] = totalSampleCount / 20;
		this.levelScales[4] = 0.05;

		for (int i = 0; i < this.levelCount; i++) {
			this.levelSamples[i] = new double[this.levelSampleCounts[i]];

			for (int j = 0; j < this.levelSampleCounts[i]; j++) {
				this.levelSamples[i][j] = 0.0;
			}
		}

		// Nulling cachedPixels makes the next onDraw rebuild it from the new level arrays.
		this.cachedPixels = null;
	}

	public void setListener(final Marker listener) {
	}

	/**
	 * The position is a sample index at the current level; onDraw draws it at column index minus
	 * offset.
	 */
	public void setPlayback(final int playbackPos) {
		this.playbackPos = playbackPos;
	}

	/**
	 * Steps one level at a time so each step applies its own factor, with integer truncation.
	 * Moving to a lower level multiplies the selection and offset by ZOOM_FACTORS of the new
	 * level, so level 1 to 0 turns 100 into 400. Moving up divides by the factor of the old level,
	 * which turns 400 back into 100. The upward walk stops at the level setDuration would choose
	 * for this duration, because each break uses the same threshold as setDuration.
	 */
	public void setZoomLevel(final int zoomLevel) {
		// This loop ends only when zoomLevel reaches the argument, so the argument has to be zero
		// or more.
		while (this.zoomLevel > zoomLevel) {
			if (this.zoomLevel > 0) {
				final float zoomFactor = ZOOM_FACTORS[--this.zoomLevel];
				this.selectionStart = (int) (this.selectionStart * zoomFactor);
				this.selectionEnd = (int) (this.selectionEnd * zoomFactor);
				this.cachedPixels = null;
				this.offset = (int) (this.offset * zoomFactor);
				if (this.offset < 0) {
					this.offset = 0;
				}
				this.invalidate();
			}
		}
		while (this.zoomLevel < zoomLevel) {
			if (this.zoomLevel < this.levelCount - 1) {
				if (this.zoomLevel == 0 && this.duration <= 30000L) {
					break;
				}
				if (this.zoomLevel == 1 && this.duration <= 60000L) {
					break;
				}
				if (this.zoomLevel == 2 && this.duration <= 300000L) {
					break;
				}
				if (this.zoomLevel == 3 && this.duration <= 600000L) {
					break;
				}
				final float zoomFactor = ZOOM_FACTORS[this.zoomLevel];
				++this.zoomLevel;
				this.selectionStart = (int) (this.selectionStart / zoomFactor);
				this.selectionEnd = (int) (this.selectionEnd / zoomFactor);
				this.offset = (int) (this.offset / zoomFactor);
				if (this.offset < 0) {
					this.offset = 0;
				}
				this.cachedPixels = null;
				this.invalidate();
			} else {
				break;
			}
		}
	}

	public int getEnd() {
		return this.selectionEnd;
	}

	public int getOffset() {
		return this.offset;
	}

	public int getPlaybackPos() {
		return this.playbackPos;
	}

	public int getStart() {
		return this.selectionStart;
	}

	public int getZoomLevel() {
		return this.zoomLevel;
	}

	/**
	 * Fits a bitmap into a maxWidth by maxHeight box, keeping its aspect ratio and centring it on
	 * the loose axis. For example, 160x90 into 200x100: the box ratio 2.0 is not below 1.78, so
	 * the height fills 100, the width becomes 177, left is 11 and right is 188.
	 */
	public static Rect computeFitRect(final int bitmapWidth, final int bitmapHeight, final int maxWidth, final int maxHeight) {
		final Rect dst = new Rect();
		final float bitmapRatio = 1.0f * bitmapWidth / bitmapHeight;
		final float dstRatio = 1.0f * maxWidth / maxHeight;
		if (dstRatio < bitmapRatio) {
			dst.left = 0;
			dst.right = maxWidth;
			final int bitmapDstHeight = (int) (1.0f * bitmapHeight / bitmapWidth * dst.width());
			dst.top = (maxHeight - bitmapDstHeight) / 2;
			dst.bottom = dst.top + bitmapDstHeight;
		} else {
			dst.top = 0;
			dst.bottom = maxHeight;
			final int bitmapDstWidth = (int) (1.0f * bitmapWidth / bitmapHeight * dst.height());
			dst.left = (maxWidth - bitmapDstWidth) / 2;
			dst.right = dst.left + bitmapDstWidth;
		}
		return dst;
	}

	/**
	 * Left and top stay 0, and right and bottom are set to each bitmap's size before it is drawn,
	 * so the whole bitmap is always the source.
	 */
	public final Rect bitmapSrcRect = new Rect(0, 0, 50, 50);
	public final RectF bitmapDestRect = new RectF();
	/**
	 * Parallel lists rebuilt each frame: entry j of tickIndices is the column of the tick whose
	 * time is entry j of tickTimes.
	 */
	public final ArrayList<Integer> tickIndices = new ArrayList<>();
	public final ArrayList<Integer> tickTimes = new ArrayList<>();
}
