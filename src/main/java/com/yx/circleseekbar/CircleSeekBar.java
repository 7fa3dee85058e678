/*
 * Renders a seek bar from up to five XML-configured drawables (background, selector, secondary
 * progress, progress, thumb), each with a disabled counterpart, and shows progress by clipping or
 * rotating the canvas according to a shape type. The constructor stores resource ids and settings,
 * onLayout turns the ids into drawables and builds the shared bounds Rects and Path, and onDraw
 * paints the layers from them. Touches flow from onTouchEvent through updateProgressFromPoint into
 * setProgress, which clamps the value, notifies the listener and, when synced, copies it to the
 * secondary progress. Bounds, drawables and the path are only created in onLayout, so drawing and
 * touch handling use what the last layout produced.
 */
package com.yx.circleseekbar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.SeekBar;

import com.yx.circle.R;

/**
 * 支持圆形和矩形及部分自定义图形的进度条
 * 使用的时候，只需在XML配置中配置变量progress_style (rect, sector, nine_patch, rotate)
 * progress_style 为进度显示类型，second_progress_style 为第二显示类型
 *
 * 该控件的绘制类型总共实现了4种，分别如下：
 * RECT：矩形
 * SECTOR：扇形
 * NINE_PATCH：双矩形带圆角的Drawable
 * ROTATE：旋转的Drawable
 *
 */
public class CircleSeekBar extends SeekBar {
	/**
	 * 用以显示进度 进度与第二进度的绘制类型
	 */
	private ShapeType progressShape = ShapeType.RECT;
	/**
	 * Initialised from progressShape while that is still RECT; the constructor replaces it and
	 * falls back to the parsed progressShape when no second style is given.
	 */
	private ShapeType secondProgressShape = progressShape;


	/**
	 * 模式是布局的方向
	 */
	Orientation orientation = Orientation.HORIZONTAL;
	/**
	 * 是否要翻转布局
	 */
	boolean inverse;
	/**
	 * 最大值
	 */
	private float max = 100.0F;
	/**
	 * Angles are in degrees, clockwise from the positive x axis as Android canvas angles are; the
	 * defaults sweep 270 degrees from lower left over the top to lower right, and endAngle may
	 * exceed 360 so that the sweep is simply endAngle - startAngle.
	 */
	int startAngle = 135;
	int endAngle = 405;
	/**
	 * 当前进度
	 */
	private float progress;
	/**
	 * 第二进度的值
	 */
	private float secondaryProgress;
	/**
	 * 是否要支持滑动的动作
	 */
	private boolean isSeekbar;
	/**
	 * 与第二进度是否同步，当有第二进度
	 */
	private boolean isSync;
	/**
	 * 游标
	 */
	protected Drawable thumbDrawable;
	/**
	 * 背景
	 */
	protected Drawable backgroundDrawable;
	/**
	 * 背景颜色选择器
	 */
	protected Drawable selectorDrawable;
	/**
	 * 进度
	 */
	protected Drawable progressDrawable;
	/**
	 * 第二进度
	 */
	protected Drawable secondProgressDrawable;
	/**
	 * 不可用状态时的显示方式
	 */
	protected Drawable backgroundDisableDrawable;
	/**
	 * Loaded in onLayout from the disabled ids, which default to the enabled ids, and drawn by
	 * onDraw in place of the enabled set while isEnabled() is false.
	 */
	protected Drawable progressDisableDrawable;
	protected Drawable secondProgressDisableDrawable;
	protected Drawable thumbDisableDrawable;
	protected Drawable selectorDisableDrawable;

	/**
	 * 背景、进度、第二进度与游标的绘制区域
	 */
	protected Rect backgroundBounds;
	/**
	 * Separate copies of the same Rect built in onLayout; thumbBounds instead starts at the origin
	 * with the thumb's scaled size and is moved by clipRect.
	 */
	protected Rect progressBounds;
	protected Rect secondProgressBounds;
	protected Rect thumbBounds;

	/**
	 * 触摸状态
	 */
	private SeekMode touchState = SeekMode.NORMAL_MODE;

	/**
	 * -1 marks an unset attribute; onLayout skips loading any drawable whose enabled id is -1.
	 */
	protected int backgroundResId;
	protected int progressDrawableResId;
	protected int secondProgressDrawableResId;
	protected int thumbDrawableResId;
	protected int selectorDrawableResId;

	/**
	 * Default to the matching enabled id, so they are -1 only when neither attribute was given.
	 */
	protected int backgroundDisableResId;
	protected int progressDisableResId;
	protected int secondProgressDisableResId;
	protected int thumbDisableResId;
	protected int selectorDisableResId;

	public CircleSeekBar(Context context) {
		this(context, null);
	}

	public CircleSeekBar(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}
	
	/**
	 * Reads the CircleSeekBar attributes into fields; no drawable is loaded and nothing is
	 * measured here.
	 */
	public CircleSeekBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		// 创建一个TypedArray对象，该对象存放自定义CircleSeekBar的属性的集合
		TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.CircleSeekBar, defStyle, 0);
		//所获取的属性赋值给对应变量
		backgroundResId = array.getResourceId(R.styleable.CircleSeekBar_background, -1);
		progressDrawableResId = array.getResourceId(R.styleable.CircleSeekBar_progress_drawable, -1);
		secondProgressDrawableResId = array.getResourceId(R.styleable.CircleSeekBar_second_progress_drawable, -1);
		thumbDrawableResId = array.getResourceId(R.styleable.CircleSeekBar_thumb_drawable, -1);
		selectorDrawableResId = array.getResourceId(R.styleable.CircleSeekBar_selector_drawable, -1);
		// A missing disabled id takes the enabled id, so a bar without disabled drawables shows
		// the same images when disabled.
		backgroundDisableResId= array.getResourceId(R.styleable.CircleSeekBar_background_disable, backgroundResId);
		progressDisableResId= array.getResourceId(R.styleable.CircleSeekBar_progress_drawable_disable, progressDrawableResId);
		secondProgressDisableResId= array.getResourceId(R.styleable.CircleSeekBar_second_progress_drawable_disable, secondProgressDrawableResId);
		thumbDisableResId= array.getResourceId(R.styleable.CircleSeekBar_thumb_drawable_disable, thumbDrawableResId);
		selectorDisableResId= array.getResourceId(R.styleable.CircleSeekBar_selector_drawable_disable, selectorDrawableResId);
		// Unknown or absent values leave progressShape at RECT.
		String progressShapeTag = array.getString(R.styleable.CircleSeekBar_progress_style);
		if ("rect".equals(progressShapeTag)) {
			progressShape = ShapeType.RECT;
		} else if ("sector".equals(progressShapeTag)) {
			progressShape = ShapeType.SECTOR;
		} else if ("nine_patch".equals(progressShapeTag)) {
			progressShape = ShapeType.NINE_PATCH;
		} else if ("rotate".equals(progressShapeTag)) {
			progressShape = ShapeType.ROTATE;
		}
		// Without a valid second style the secondary layer uses the same shape, e.g.
		// progress_style="sector" alone makes both layers SECTOR.
		String secondProgressShapeTag = array.getString(R.styleable.CircleSeekBar_second_progress_style);
		if ("rect".equals(secondProgressShapeTag)) {
			secondProgressShape = ShapeType.RECT;
		} else if ("sector".equals(secondProgressShapeTag)) {
			secondProgressShape = ShapeType.SECTOR;
		} else if ("nine_patch".equals(secondProgressShapeTag)) {
			secondProgressShape = ShapeType.NINE_PATCH;
		} else if ("rotate".equals(secondProgressShapeTag)){
			secondProgressShape = ShapeType.ROTATE;
		} else {
			secondProgressShape = progressShape;
		}
		String orientationTag = array.getString(R.styleable.CircleSeekBar_orientation);
		if ("vertical".equals(orientationTag)) {
			orientation = Orientation.VERTICAL;
		} else if ("horizontal".equals(orientationTag)) {
			orientation = Orientation.HORIZONTAL;
		}
		// Read as int and stored as float; progress is not clamped against max here, only by later
		// setProgress calls.
		max = array.getInt(R.styleable.CircleSeekBar_max, 100);
		progress = array.getInt(R.styleable.CircleSeekBar_progress, 0);
		isSeekbar = array.getBoolean(R.styleable.CircleSeekBar_is_seekbar, false);
		isSync = array.getBoolean(R.styleable.CircleSeekBar_is_sync, false);
		inverse = array.getBoolean(R.styleable.CircleSeekBar_inverse, false);
		startAngle = array.getInt(R.styleable.CircleSeekBar_start_angle,  135);
		endAngle = array.getInt(R.styleable.CircleSeekBar_end_angle,  405);
		//重要，在属性的获取完毕时，把使用的缓存释放掉
		array.recycle();
		// Requests a software layer for this view through the reflective helper, which does
		// nothing where setLayerType is not found.
		SoftwareLayerHelper.setSoftwareLayer(this);
	}


	/**
	 * 更新进度
	 */
	private void updateProgressFromPoint(double touchX, double touchY) {
		// Maps a touch point to a progress value and passes it to setProgress, which does the
		// clamping.
		float newProgress = 0;
		switch (progressShape) {
		case SECTOR:
		case ROTATE:
			// For SECTOR and ROTATE the touch angle around the background centre becomes a share
			// of the start-to-end sweep. With the defaults a touch straight above the centre gives
			// atan2 = -90, which wraps to 270 and yields (270 - 135) / 270 * 100 = 50.
			double dx = touchX - backgroundBounds.centerX();
			double dy = touchY - backgroundBounds.centerY();
			float currentProgress = getProgress();
			double angle = (Math.atan2(dy, dx) / Math.PI) * 180;
			// Raw angles between endAngle + 20 - 360 and startAngle (65 to 135 with the defaults)
			// keep the current progress, so a touch straight below the centre at 90 is ignored,
			// while 50 wraps to 410 and gives about 101.9, which setProgress clamps to max.
			if (angle < startAngle && angle + 360 > endAngle + 20){
				newProgress = currentProgress;
				break;
			} else if (angle < startAngle) {
				angle += 360;
			}
			newProgress = (float) (angle - startAngle);
			newProgress  /= endAngle - startAngle;
			newProgress *= max;
			// 向前跳动过大时保持当前进度
			if (!(newProgress - currentProgress < max * 0.3)){
				// A forward move of 30% of max or more is rejected, e.g. from 10 a touch mapping
				// to 66.7 stays at 10, while backward moves of any size are accepted.
				newProgress = currentProgress;
			}
			break;
		case RECT:
		case NINE_PATCH:
			switch (orientation){
			case VERTICAL:

				// For RECT and NINE_PATCH the touch is measured along the track from its start and
				// scaled by the track length; vertical bars grow upward unless inverse. E.g.
				// height 200, startY 10 and touchY 60 give y = 50 and (200 - 50) / 200 * 100 = 75.
				double y = touchY - getStartY();
				if (inverse) {
						newProgress = (float) (y / getActualHeight() * max);
					} else {
						newProgress = (float) ((getActualHeight() - y) / getActualHeight() * max);
					}
				break;
			case HORIZONTAL:
				// Horizontal bars grow rightward unless inverse; touches before the start or past
				// the end give values below 0 or above max, which setProgress clamps.
				double x = touchX - getStartX();
				if (inverse) {
					newProgress = (float) ((getActualWidth() - x) / getActualWidth() * max);
				} else {
					newProgress = (float) (x / getActualWidth() * max);
				}
				break;
			}
			break;
		}
		// The cast truncates toward zero, so 99.9 becomes 99 and -0.5 becomes 0.
		setProgress((int) newProgress);
	}

	/**
	 * 更新 游标 与背景颜色选择
	 */
	private void updateDrawableStates(double touchX, double touchY, boolean released) {
		// While touchState is TOUCH_MODE the drawables are pressed, so DOWN and MOVE always press
		// them and UP, which resets touchState first and passes released, always clears them; the
		// contains tests only decide for actions reaching onTouchEvent's default branch.
		if (thumbBounds != null && thumbDrawable != null) {
			if ((thumbBounds.contains((int) touchX, (int) touchY) && !released)
				|| touchState == SeekMode.TOUCH_MODE) {
				setDrawableState(thumbDrawable, true);
			} else {
				setDrawableState(thumbDrawable, false);
			}
		}
		// The background rect is the hit area for the selector, background and both progress
		// drawables.
		if(backgroundBounds != null) {
			if ((backgroundBounds.contains((int) touchX, (int) touchY) && !released) || touchState == SeekMode.TOUCH_MODE) {
				setDrawableState(selectorDrawable, true);
				setDrawableState(backgroundDrawable, true);
				setDrawableState(progressDrawable, true);
				setDrawableState(secondProgressDrawable, true);
			} else {
				setDrawableState(selectorDrawable, false);
				setDrawableState(backgroundDrawable, false);
				setDrawableState(progressDrawable, false);
				setDrawableState(secondProgressDrawable, false);
			}
		}
	}

	/**
	 * 设置 游标 与背景颜色选择 状态
	 * 选中与非选中
	 */
	private static void setDrawableState(Drawable drawable, boolean selected) {
		// The pressed array carries both state_focused and state_pressed, so state-list drawables
		// can switch to an item keyed on either; the empty array returns them to their default
		// item.
		if (drawable != null) {
			if (selected) {
				drawable.setState(new int[] { android.R.attr.state_focused, android.R.attr.state_pressed });
			} else {
				drawable.setState(new int[] { /* empty state */});
			}
		}
	}

	/**
	 * 矩形进度：按方向与进度裁剪画布，并移动游标的位置
	 */
	static void clipRect(CircleSeekBar bar, Canvas canvas, float percent) {
		// Clips the canvas to the filled part of the track and moves the shared thumbBounds so its
		// centre sits on the fill edge. Horizontal, width 200, startX 10, percent 0.25: length 50,
		// clip from 10 to 60, thumb centred on x = 60. The minimum sizes keep at least a
		// nine-patch's minimum visible and are 0 for other shapes.
		Rect rect = null;
		switch (bar.orientation) {
		case VERTICAL:
			if (bar.inverse) {
				int length = Math.max((int) (bar.getActualHeight() * percent), bar.minProgressHeight);
				rect = new Rect(bar.getStartX(), bar.getStartY(), bar.getEndX(), bar.getStartY() + length);
				if (bar.thumbBounds != null) {
					int halfHeight = bar.thumbBounds.height() / 2;
					int startY = bar.getStartY();
					bar.thumbBounds.bottom = startY + length + halfHeight;
					bar.thumbBounds.top = length + startY - halfHeight;
				}
				break;
			}
			// Non-inverse vertical bars fill from the bottom: the top edge drops by the unfilled
			// share, capped so at least minProgressHeight stays, e.g. height 200 and percent 0.25
			// give offsetY 150.
			int offsetY = Math.min((int) (bar.getActualHeight() * (1.0F - percent)), bar.getActualHeight() - bar.minProgressHeight);
			rect = new Rect(bar.getStartX(), bar.getStartY() + offsetY, bar.getEndX(), bar.getEndY());
			if (bar.thumbBounds != null) {
				int halfHeight = bar.thumbBounds.height() / 2;
				int startY = bar.getStartY();
				bar.thumbBounds.top = startY + offsetY - halfHeight;
				bar.thumbBounds.bottom = offsetY + startY + halfHeight;
			}
			break;
		case HORIZONTAL:
			if (bar.inverse) {
				// Inverse horizontal bars fill from the right, mirroring the non-inverse vertical
				// case.
				int offsetX = Math.min((int) (bar.getActualWidth() * (1.0F - percent)), bar.getActualWidth() - bar.minProgressWidth);
				rect = new Rect(bar.getStartX() + offsetX, bar.getStartY(), bar.getEndX(), bar.getEndY());
				if (bar.thumbBounds != null) {
					int halfWidth = bar.thumbBounds.width() / 2;
					int startX = bar.getStartX();
					bar.thumbBounds.left = startX + offsetX - halfWidth;
					bar.thumbBounds.right = offsetX + startX + halfWidth;
				}
				break;
			}
			int length = Math.max((int) (bar.getActualWidth() * percent), bar.minProgressWidth);
			rect = new Rect(bar.getStartX(), bar.getStartY(), bar.getStartX() + length, bar.getEndY());
			if (bar.thumbBounds != null) {
				int halfWidth = bar.thumbBounds.width() / 2;
				int startX = bar.getStartX();
				bar.thumbBounds.left = startX + length - halfWidth;
				bar.thumbBounds.right = length + startX + halfWidth;
			}
			break;
		default:
			break;
		}
		canvas.clipRect(rect);
	}

	/**
	 * 扇形进度：从开始角度到当前进度对应的角度裁剪画布
	 */
	static void clipSector(CircleSeekBar bar, Canvas canvas, float percent, Rect rect) {
		// The end angle is startAngle plus the swept share; with the defaults and percent 0.5 it
		// is 135 + 270 * 0.5 = 270, straight up, giving a 135 degree sweep.
		int angle = (int) (bar.startAngle + (bar.endAngle - bar.startAngle) * percent);
		float centerX = rect.centerX();
		float centerY = rect.centerY();
		// centerX and centerY are absolute coordinates, so with a non-negative left and top the
		// radius is at least 1.5 times the larger half-size, beyond the rect's half-diagonal, and
		// the wedge reaches every corner.
		float radius = Math.max(rect.centerX(), rect.centerY()) * 1.5F;
		float start = bar.startAngle;
		// The Path from onLayout is reset and reused on each call rather than allocated per frame.
		bar.path.reset();
		bar.path.moveTo(centerX, centerY);
		bar.path.lineTo((float) (centerX + radius * Math.cos(start * Math.PI / 180.0)),
				(float) (centerY + radius * Math.sin(start * Math.PI / 180.0)));
		bar.path.lineTo((float) (centerX + radius * Math.cos(angle * Math.PI / 180.0)),
				(float) (centerY + radius * Math.sin(angle * Math.PI / 180.0)));
		bar.path.close();
		RectF oval = new RectF(centerX - radius, centerY - radius, centerX + radius, centerY + radius);
		// The clip area combines the closed triangle through the centre and the points at the
		// start and current angles with an arc contour sweeping angle - start degrees on the oval.
		bar.path.addArc(oval, start, angle - start);
		canvas.clipPath(bar.path);
	}

	/**
	 * 旋转进度：按当前进度对应的角度绕控件中心旋转画布
	 */
	static void rotateCanvas(CircleSeekBar bar, Canvas canvas, float percent) {
		// Turns by the swept share only, (int)(start + sweep * percent) - start, about the view's
		// centre rather than the bounds centre; with the defaults percent 0.5 rotates 135 degrees
		// clockwise.
		canvas.rotate((int) (bar.startAngle + (bar.endAngle - bar.startAngle) * percent) - bar.startAngle,
				bar.getWidth() / 2, bar.getHeight() / 2);
	}

	/**
	 * Used to scale the progress to the size of an item on the screen.
	 * 控件的实际高度
	 */
	final int getActualHeight() {
		// In vertical mode this leaves out half the thumb height at each end, so a thumb centred
		// on either end of the track stays inside the padding box.
		return getEndY() - getStartY();
	}

	/**
	 * Used to scale the progress to the size of an item on the screen.
	 * 控件的实际宽度
	 */
	final int getActualWidth() {
		return getEndX() - getStartX();
	}

	/**
	 * 循环的最后的X坐标
	 */
	final int getEndX() {
		// Horizontal bars inset both ends by half the thumb width, e.g. width 300, padding 10 and
		// a 40 wide thumb give startX 30, endX 270 and an actual width of 240; vertical bars use
		// only the padding on this axis.
		int intResult = 0;
		switch (orientation) {
		case VERTICAL:
			intResult = (getWidth() - getPaddingRight());
			break;

		case HORIZONTAL:
			intResult = (getWidth() - getPaddingRight() - getThumbWidth() / 2);
			break;
		}
		return intResult;
	}

	/**
	 * 循环的最后的Y坐标
	 */
	final int getEndY() {
		// The Y counterpart of getEndX: only vertical bars reserve half the thumb height.
		int intResult = 0;
		switch (orientation) {
		case VERTICAL:
			intResult = (getHeight() - getPaddingBottom() - getThumbHeight() / 2);
			break;

		case HORIZONTAL:
			intResult = (getHeight() - getPaddingBottom());
			break;
		}
		return intResult;
	}

	/**
	 * 循环的最开始处的X坐标
	 */
	final int getStartX() {
		int intResult = 0;
		switch (orientation) {
		case VERTICAL:
			intResult = (getPaddingLeft());
			break;

		case HORIZONTAL:
			intResult = (getPaddingLeft() + getThumbWidth() / 2);
			break;
		}
		return intResult;
	}

	/**
	 * 循环的最开始处的Y坐标
	 */
	final int getStartY() {
		int intResult = 0;
		switch (orientation) {
		case VERTICAL:
			intResult = (getPaddingTop() + getThumbHeight() / 2);
			break;

		case HORIZONTAL:
			intResult = (getPaddingTop());
			break;
		}
		return intResult;
	}

	/**
	 * 游标的高度
	 */
	private int getThumbHeight() {
		// Returns 0 before the first layout or without a thumb, so the track then reaches the
		// padding edges.
		if (thumbDrawable == null || thumbBounds == null) {
			return 0;
		}
		return (thumbBounds.bottom - thumbBounds.top);
	}

	/**
	 * 游标的宽度
	 */
	private int getThumbWidth() {
		if (thumbDrawable == null || thumbBounds == null) {
			return 0;
		}
		return (thumbBounds.right - thumbBounds.left);
	}

	/**
	 * 获取最大进度
	 */
	@Override
	public synchronized int getMax() {
		// Returns this class's float max truncated to int.
		return (int) max;
	}

	/**
	 * 获取当前的进度百分比
	 */
	public float getPercent() {
		// Float division, e.g. progress 30 of max 120 gives 0.25.
		return progress / max;
	}

	/**
	 * 获取当前的进度
	 */
	@Override
	public synchronized int getProgress() {
		return (int) progress;
	}

	/**
	 * 获取当前的第二进度
	 */
	@Override
	public synchronized int getSecondaryProgress() {
		return (int) secondaryProgress;
	}

	/**
	 * 在控件刷新的时候，只是重新绘制
	 * 背景
	 * 背景选择器
	 * 第二进度
	 * 进度
	 * 游标
	 * 而不会把 Drawable Path 等对象重新创建
	 */
	@Override
	protected void onDraw(Canvas canvas) {
		// Layers paint in a fixed order, background, selector, secondary progress, progress,
		// thumb, so later ones cover earlier ones; the enabled or disabled drawable of each is
		// chosen per frame.
		boolean isEnabled = this.isEnabled();
		Drawable bgDrawable = isEnabled ? backgroundDrawable : backgroundDisableDrawable;
		if (bgDrawable != null) {
			bgDrawable.setBounds(backgroundBounds);
			bgDrawable.draw(canvas);
		}
		Drawable selectDrawable = isEnabled ? selectorDrawable : selectorDisableDrawable;
		if (selectDrawable != null) {
			selectDrawable.setBounds(backgroundBounds);
			selectDrawable.draw(canvas);
		}
		// save and restore confine each shape's clip or rotation to its own layer, so the
		// secondary layer's clip does not cut the progress layer and neither affects the thumb.
		canvas.save();
		// The fraction passed is value / max, e.g. secondary 80 of max 100 gives 0.8.
		secondProgressShape.prepareCanvas(this, canvas, secondaryProgress / max, secondProgressBounds);
		Drawable secProgressDrawable = isEnabled ? secondProgressDrawable : secondProgressDisableDrawable;
		if (secProgressDrawable != null) {
			secProgressDrawable.setBounds(secondProgressBounds);
			secProgressDrawable.draw(canvas);
		}
		canvas.restore();
		canvas.save();
		progressShape.prepareCanvas(this, canvas, progress / max, progressBounds);
		Drawable progDrawable = isEnabled ? progressDrawable : progressDisableDrawable;
		if (progDrawable != null) {
			progDrawable.setBounds(progressBounds);
			progDrawable.draw(canvas);
		}
		canvas.restore();
		// The thumb is painted last with thumbBounds, which clipRect may have moved during this
		// frame.
		Drawable tDrawable = isEnabled ? thumbDrawable : thumbDisableDrawable;
		if (tDrawable != null) {
			tDrawable.setBounds(thumbBounds);
			tDrawable.draw(canvas);
		}
	}

	/**
	 * Created in onLayout and reused by clipSector.
	 */
	Path path;

	/**
	 * 初始化此布局下的 Drawable path 对象
	 */
	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		// Each layout reloads every drawable from its stored id, so ids changed by the setters,
		// including the disabled ones, take effect here.
		super.onLayout(changed, left, top, right, bottom);
		//初始化绘制实例对象
		if (-1 != backgroundResId) {
			backgroundDrawable = getContext().getResources().getDrawable(backgroundResId);
			backgroundDisableDrawable = getContext().getResources().getDrawable(backgroundDisableResId);
		}
		if (-1 != progressDrawableResId) {
			progressDrawable = getContext().getResources().getDrawable(progressDrawableResId);
			progressDisableDrawable= getContext().getResources().getDrawable(progressDisableResId);
		}
		if (-1 != secondProgressDrawableResId) {
			secondProgressDrawable = getContext().getResources().getDrawable(secondProgressDrawableResId);
			secondProgressDisableDrawable= getContext().getResources().getDrawable(secondProgressDisableResId);
		}
		if (-1 != thumbDrawableResId) {
			thumbDrawable = getContext().getResources().getDrawable(thumbDrawableResId);
			thumbDisableDrawable= getContext().getResources().getDrawable(thumbDisableResId);
		}
		if (-1 != selectorDrawableResId) {
			selectorDrawable = getContext().getResources().getDrawable(selectorDrawableResId);
			selectorDisableDrawable= getContext().getResources().getDrawable(selectorDisableResId);
		}
		// The thumb is scaled by the smaller view-to-thumb ratio, keeping its aspect while fitting
		// the view, e.g. a 40 by 40 thumb in a 300 by 60 view gets ratio 1.5 and becomes 60 by 60.
		// This must precede the track bounds, because the start and end methods read thumbBounds.
		if (thumbDrawable != null) {
			float thumbRatio = Math.min((float) getWidth() / thumbDrawable.getIntrinsicWidth(),
					(float) getHeight() / thumbDrawable.getIntrinsicHeight());
			thumbBounds = new Rect(0, 0, (int) (thumbDrawable.getIntrinsicWidth() * thumbRatio),
					(int) (thumbDrawable.getIntrinsicHeight() * thumbRatio));
		}
		Rect bounds;
		// For SECTOR and ROTATE the background's intrinsic size is scaled to fit the track with
		// its aspect kept and then centred, e.g. a 200 by 200 image on a 240 by 40 track gets
		// scale 5 and a 40 by 40 box; other shapes use the track rect as is.
		if (progressShape == ShapeType.ROTATE || progressShape == ShapeType.SECTOR) {
			int intrinsicWidth = backgroundDrawable.getIntrinsicWidth();
			int intrinsicHeight = backgroundDrawable.getIntrinsicHeight();
		        float scale = Math.max((float) intrinsicWidth / (getEndX() - getStartX()), (float) intrinsicHeight / (getEndY() - getStartY()));
			int scaleWidth = (int) (intrinsicWidth / scale);
			int scaleHeight = (int) (intrinsicHeight / scale);
			bounds = new Rect((getStartX() + getEndX()-scaleWidth) / 2, (getStartY() + getEndY()-scaleHeight) / 2, (scaleWidth + (getStartX() + getEndX())) / 2, (scaleHeight + (getStartY() + getEndY())) / 2);
		} else {
			bounds= new Rect(getStartX(), getStartY(), getEndX(), getEndY());
		}
		// Three separate copies, so changing one rect does not move the others.
		backgroundBounds= new Rect(bounds);
		progressBounds= new Rect(bounds);
		secondProgressBounds = new Rect(bounds);

		path = new Path();
		//九宫格进度图片的最小宽高
		if(progressShape == ShapeType.NINE_PATCH){
			minProgressWidth=((NinePatchDrawable)progressDrawable).getMinimumWidth();
			minProgressHeight = ((NinePatchDrawable)progressDrawable).getMinimumHeight();
		}
	}

	/**
	 * Zero unless the progress shape is NINE_PATCH.
	 */
	int minProgressWidth;
	int minProgressHeight;

	private SeekBar.OnSeekBarChangeListener changeListener;
	/**
	 * Passed to onProgressChanged as the fromUser flag, so progress set during a drag reports
	 * true.
	 */
	private boolean tracking;
	/**
	 * 事件的重写
	 * {@link #updateProgressFromPoint} 与 {@link #updateDrawableStates} 来修改数据刷新刷新UI界面
	 * {@link #changeListener} 的回调
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Returns true for a handled DOWN or MOVE so the rest of the gesture keeps arriving; UP
		// and CANCEL return false.
		boolean handled = false;
		double touchX = event.getX();
		double touchY = event.getY();
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// Listeners hear onStartTrackingTouch before the first progress change of the drag.
			if (isSeekbar && isEnabled()) {
				touchState = SeekMode.TOUCH_MODE;
				tracking = true;
				if (changeListener != null) {
					changeListener.onStartTrackingTouch(this);
				}
				updateProgressFromPoint(touchX, touchY);
				updateDrawableStates(touchX, touchY, false);
				invalidate();
				handled = true;
			}
			break;

		case MotionEvent.ACTION_CANCEL:
		case MotionEvent.ACTION_UP:
			// A drag begun while enabled still ends here; a touch on a disabled view does nothing.
			if (isSeekbar && (isEnabled() || touchState == SeekMode.TOUCH_MODE)) {
				touchState = SeekMode.NORMAL_MODE;
				updateDrawableStates(touchX, touchY, true);
				invalidate();
				tracking = false;
				if (changeListener != null) {
					changeListener.onStopTrackingTouch(this);
				}
				handled = false;
			}
			break;
		case MotionEvent.ACTION_MOVE:
			// MOVE only changes progress after a seek-enabled DOWN has entered TOUCH_MODE, and
			// not once the view is disabled.
			if (isSeekbar && isEnabled() && touchState == SeekMode.TOUCH_MODE) {
				updateProgressFromPoint(touchX, touchY);
				updateDrawableStates(touchX, touchY, false);
				invalidate();
				tracking = true;
				handled = true;
			}
			break;
		default:
			// Any other action, such as an extra pointer, ends tracking without calling
			// onStopTrackingTouch and redraws, even when seeking is off.
			tracking = false;
			touchState = SeekMode.NORMAL_MODE;
			updateDrawableStates(touchX, touchY, false);
			invalidate();
		}
		return handled;
	}

	/**
	 * 根据参数重新设置背景图片与drawable
	 */
	public void setBackground(int resId) {
		// An unset disabled id takes the new one, as the constructor defaults it to the enabled id.
		if (backgroundDisableResId == -1) {
			backgroundDisableResId = resId;
		}
		// Only the enabled drawable is reloaded now; backgroundDisableDrawable is rebuilt from its
		// id at the next onLayout.
		this.backgroundResId = resId;
		backgroundDrawable = getContext().getResources().getDrawable(backgroundResId);
		invalidate();
	}

	/**
	 * 控制是否可用
	 * 并对UI界面进行重绘
	 */
	@Override
	public void setEnabled(boolean enabled) {
		// Redraws so onDraw switches between the enabled and disabled drawable sets.
		super.setEnabled(enabled);
		invalidate();
	}

	/**
	 * 设置最大进度并刷新UI界面
	 */
	@Override
	public synchronized void setMax(int max) {
		// Unlike setProgress, this does not notify the listener of the clamped value.
		this.max = max;
		// Progress above the new max is pulled down to it, as setProgress would.
		progress = Math.min(progress, this.max);
		secondaryProgress = Math.min(secondaryProgress, this.max);
		invalidate();
	}

	/**
	 * 设置进度监听对象
	 */
	@Override
	public void setOnSeekBarChangeListener(SeekBar.OnSeekBarChangeListener changeListener) {
		this.changeListener = changeListener;
	}

	/**
	 * 设置进度，限制在 0 与最大值之间
	 */
	@Override
	public synchronized void setProgress(int newProgress) {
		// Clamps into [0, max], e.g. 130 with max 100 gives 100 and -5 gives 0, then notifies the
		// listener on every call, even when the value did not change.
		progress = Math.min(max, newProgress);
		progress = Math.max(0, progress);
		if (changeListener != null) {
			changeListener.onProgressChanged(this, (int) progress, tracking);
		}
		// With isSync the secondary progress follows, so both layers show the same value.
		if(isSync) {
			setSecondaryProgress((int) progress);
		}
		invalidate();
	}

	/**
	 * Takes a resource id instead of a Drawable; the disabled drawable waits for the next
	 * onLayout, as in setBackground.
	 */
	public void setProgressDrawable(int progressResId) {
		if (progressDisableResId == -1) {
			progressDisableResId = progressResId;
		}
		this.progressDrawableResId = progressResId;
		progressDrawable = getContext().getResources().getDrawable(this.progressDrawableResId);
		invalidate();
	}

	public void setSecondProgressDrawable(int secondProgressResId) {
		if (secondProgressDisableResId == -1) {
			secondProgressDisableResId = secondProgressResId;
		}
		this.secondProgressDrawableResId = secondProgressResId;
		secondProgressDrawable = getContext().getResources().getDrawable(this.secondProgressDrawableResId);
		invalidate();
	}

	@Override
	public synchronized void setSecondaryProgress(int secondaryProgress) {
		// Clamped like setProgress but without any listener call.
		this.secondaryProgress = Math.min(max, secondaryProgress);
		this.secondaryProgress = Math.max(0, this.secondaryProgress);
		invalidate();
	}

	/**
	 * The new thumb keeps the old thumbBounds size until the next onLayout rescales it.
	 */
	public void setThumbDrawable(int thumbResId) {
		if (thumbDisableResId == -1) {
			thumbDisableResId = thumbResId;
		}
		this.thumbDrawableResId = thumbResId;
		thumbDrawable = getContext().getResources().getDrawable(this.thumbDrawableResId);
		invalidate();
	}
}
