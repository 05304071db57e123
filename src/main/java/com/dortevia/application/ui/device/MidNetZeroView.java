/*
 * Draws an energy-flow dashboard: a central battery frame with charge percent, status, voltage,
 * current and temperature text, surrounded by boxes for solar (top), grid (left), generator
 * (right), and MSA and home boxes along the bottom, joined to the frame by coloured lines.
 * updateUIData and the setters only store display strings and flags in fields. onDraw recomputes
 * the whole layout from width and height on every frame and keeps each box's RectF, which
 * onTouchEvent hit-tests to call the matching listener with a type constant. startAnimator
 * repeatedly sweeps animationPercent from 0 to 1 and redraws, and the dot drawers use it to slide
 * a dot along each line whose power value is nonzero.
 */
package com.dortevia.application.ui.device;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.dortevia.application.data.NetZeroDataBean;
import com.dortevia.icannetzero.R;

/**
 * description ：中间表盘页面
 */

public class MidNetZeroView extends View {

    private static final String TAG = "MidNetZeroView";

    /**
     * These type strings are what onTouchEvent passes to the listeners; TIME_RECT_ID is passed for
     * a tap on the time box.
     */
    public static final String CIR_TYPE_SOLAR = "Solar";
    public static final String CIR_TYPE_GRID = "Grid";
    public static final String CIR_TYPE_GEN = "Generator";
    public static final String CIR_TYPE_LOAD = "Load";
    public static final String CIR_TYPE_BAT = "Battery";
    public static final String CIR_TYPE_MSA = "MSA";
    public static final String TIME_RECT_ID = "TIME_RECT";

    private final float expandWidth = getResources().getDimension(R.dimen.dp_18); // 矩形区域宽度扩展大小
    /**
     * Boxes are rectWidth by rectHeight, so at density 1 a box is 128 by 110 px. These
     * initializers can call getResources() because field initializers run after the View super
     * constructor.
     */
    private final float rectWidth = getResources().getDimension(R.dimen.dp_110) + expandWidth;
    public float rectHeight = getResources().getDimension(R.dimen.dp_110);
    private float paddingLeft;
    private float margintop;
    /**
     * width and height are set in onMeasure and again in onLayout, and every position computed in
     * onDraw derives from them.
     */
    public int height;
    public int width;
    public float paddingtop;
    private float paddingbottom;
    /**
     * Half the battery frame's height. drawCircle sets it on each draw, so it stays 0 until the
     * first draw.
     */
    public float radius;
    private RectF solarRectF;     // solar板子绘制区域
    private RectF batRectF;     // BAT 板子绘制区域
    private RectF gridRectF;     // GRID 板子绘制区域
    private RectF generRectF;     // GENE 板子绘制区域
    private RectF homeRectF;     // HOM 板子绘制区域
    private RectF msaRectF;     // msa 板子绘制区域
    private RectF timeRectF;     // time 板子绘制区域
    private RectF leftTimeRectF;     // left time 板子绘制区域

    private ValueAnimator valueAnimator = null;
    private final int fontSize = (int) getResources().getDimension(R.dimen.sp_30);
    private final int kwFontSize = (int) getResources().getDimension(R.dimen.sp_20);
    private Paint iconPaint = new Paint();
    private Paint textPaint = new Paint();
    private final Paint paintRect = new Paint();
    private final Paint paintPoint = new Paint();
    private final Paint paintLine = new Paint();
    private final Paint paintCircle = new Paint();
    private final Paint percentTextPaint = new Paint();
    private final Paint kwTextPaint = new Paint();
    private ChildViewClickListener solarListener;
    private ChildViewClickListener gridListener;
    private ChildViewClickListener generatorListener;
    private ChildViewClickListener homeListener;
    private ChildViewClickListener zeroListener;
    private ChildViewClickListener zeroTimeListener;
    private ChildViewClickListener msaListener;

    private Bitmap solarIcon;
    private Bitmap gridIcon;
    private Bitmap generatorIcon;
    private Bitmap homeIcon;
    private Bitmap relayIcon;
    /**
     * Both are written only by the animator's update listener. animationPercent is the fraction of
     * the current 3000 ms cycle, from 0 to 1.
     */
    public int animationLength = 0;
    public float animationPercent = 0;

    /**
     * 横向线长的二分之一;从两端到中间线的距离
     */
    private double leftlinelong_and_centerline_padding;

    /**
     * Every colour string is passed to Color.parseColor at draw time, so a value from
     * setColorCenter must be in a format that method accepts.
     */
    private String colorCenter = "#259B24";
    private final String colorLeft = "#00ec3e";
    private final String colorRight = "#6f6f6f";
    private final String colorBottom = "#0064d4";
    private final String colorTop = "#d8db00";

    private boolean showTopAnimation = false;//上面的动画是否显示
    private boolean showBottomAnimation = false;//下面的动画是否显示
    private boolean showLeftAnimation = false;//左面的动画是否显示
    private boolean showRightAnimation = false;//右面的动画是否显示
    private boolean showCenterAnimation = false;//中间的动画是否显示

    private String SolarPw = "--";
    private String GridPw = "--";
    private String GeneraPw = "--";
    private String HomeUsagePw = "--";
    private String msaVoltage = "--";

    private String zeroPercent = " 00 ";
    private String zeroVoltage = "--";
    private String zeroAmpere = "--";
    private String zeroStatus = "--";
    private String zeroLeftTime = "";
    private String zeroTemperature = "";
    private String maxZeroTemperature = "";
    private String zeroTime = "";

    /**
     * Each input flag is true when the matching power value is positive. It chooses whether that
     * line's dot moves toward the battery or away from it.
     */
    private boolean gridInput = true;
    private boolean solarInput = true;
    private boolean genInput = true;
    private boolean loadInput = true;

    /**
     * 初始化数据和图层
     */
    public MidNetZeroView(Context context) {
        super(context);
        initData();
    }

    public MidNetZeroView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initData();
    }

    public MidNetZeroView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initData();
    }

    public String getColorCenter() {
        return colorCenter;
    }

    public void setColorCenter(String colorCenter) {
        this.colorCenter = colorCenter;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        // AT_MOST ignores the parent's limit and uses dp_500. EXACTLY and UNSPECIFIED take the
        // spec size, and a resulting 0 falls back to dp_500 below.
        switch (widthMode) {
            case MeasureSpec.AT_MOST:
                width = (int) (getResources().getDimension(R.dimen.dp_500));
                break;
            case MeasureSpec.EXACTLY:
            case MeasureSpec.UNSPECIFIED:
                width = MeasureSpec.getSize(widthMeasureSpec);
                break;
        }
        if (width == 0) {
            width = (int) (getResources().getDimension(R.dimen.dp_500));
        }

        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        // Height follows the same modes as width but has no fallback for a zero size, so an
        // UNSPECIFIED spec of 0 leaves height at 0.
        switch (heightMode) {
            case MeasureSpec.AT_MOST:
                height = (int) (getResources().getDimension(R.dimen.dp_500));
                break;
            case MeasureSpec.EXACTLY:
                height = MeasureSpec.getSize(heightMeasureSpec);
                break;
            case MeasureSpec.UNSPECIFIED:
                height = MeasureSpec.getSize(heightMeasureSpec);
                break;
        }

        setMeasuredDimension(width, height);
    }

    /**
     * 数据初始化
     */
    void initData() {
        // Runs once from each constructor. It decodes the five icon resources and stores scaled
        // copies, which drawRect reuses on every frame.
        Bitmap inputBitmap;
        {
            inputBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.zero_solar);
            int iconWidth = inputBitmap.getWidth();
            int iconHeight = inputBitmap.getHeight();
            // Each icon is decoded at resource size and scaled to 80 % of its width and height,
            // e.g. 100×50 px becomes 80×40.
            solarIcon = scaleMatrix(inputBitmap, (float) (iconWidth * 0.8), (float) (iconHeight * 0.8));

            inputBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.zero_grid);
            iconWidth = inputBitmap.getWidth();
            iconHeight = inputBitmap.getHeight();
            gridIcon = scaleMatrix(inputBitmap, (float) (iconWidth * 0.8), (float) (iconHeight * 0.8));

            inputBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.zero_generator);
            iconWidth = inputBitmap.getWidth();
            iconHeight = inputBitmap.getHeight();
            generatorIcon = scaleMatrix(inputBitmap, (float) (iconWidth * 0.8), (float) (iconHeight * 0.8));

            inputBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.zero_home);
            iconWidth = inputBitmap.getWidth();
            iconHeight = inputBitmap.getHeight();
            homeIcon = scaleMatrix(inputBitmap, (float) (iconWidth * 0.8), (float) (iconHeight * 0.8));
            inputBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.relay);
            iconWidth = inputBitmap.getWidth();
            iconHeight = inputBitmap.getHeight();
            relayIcon = scaleMatrix(inputBitmap, (float) (iconWidth * 0.8), (float) (iconHeight * 0.8));

        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Re-reads the final measured size so that onDraw uses what the parent accepted, not only
        // what onMeasure computed.
        width = getMeasuredWidth();
        height = getMeasuredHeight();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Paints are rebuilt on every draw. iconPaint is replaced here, so drawRect always draws
        // icons with a default paint.
        iconPaint = new Paint();
        textPaint = new Paint();
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(fontSize);

        /**
         * 顶上距离
         */
        paddingtop = height / 2 - getResources().getDimension(R.dimen.dp_85) * 4;
        /**
         * 底部距离
         */
        paddingbottom = height / 2 + getResources().getDimension(R.dimen.dp_80) * 4 - rectHeight;
        /**
         * 左右两边到中间距离
         */
        paddingLeft = rectWidth + getResources().getDimension(R.dimen.dp_40);
        /**
         * 上下两边到中间距离
         */
        margintop = rectHeight - getResources().getDimension(R.dimen.dp_50);
        // 绘制太阳能界面
        solarRectF = drawRect((width - rectWidth) / 2.0f, paddingtop, canvas, colorTop, SolarPw, solarIcon, "kW");
        //绘制左边的grid
        gridRectF = drawRect((width - rectWidth) / 2.0f - paddingLeft, paddingtop + margintop, canvas, colorLeft, GridPw, gridIcon, "kW");
        //绘制右边的Generator
        generRectF = drawRect((width - rectWidth) / 2.0f + paddingLeft, paddingtop + margintop, canvas, colorRight, GeneraPw, generatorIcon, "kW");
        // Worked layout with height 1000 and density 1: paddingtop = 500 − 340 = 160,
        // paddingbottom = 500 + 320 − 110 = 710, paddingLeft = 128 + 40 = 168, margintop = 110 −
        // 50 = 60. The solar box is centred at the top, and the grid and generator boxes sit 168
        // px to either side and 60 px lower. height / 2 is integer division, so height 1001 also
        // gives 500.
        batRectF = null;
        // drawCircle sets radius as a side effect, so it has to run before the connector lines
        // below, which all end at height / 2 ± radius. Its returned rect must also exist before
        // drawNZText, which reads batRectF.right.
        batRectF = drawCircle(canvas, colorCenter, zeroStatus, zeroVoltage + "V   " + zeroAmpere + "A", zeroPercent);
        // draw HOM
        homeRectF = null;
        // width / 4 is integer division before the multiply, so width 1002 gives 250 × 3.0 = 750,
        // not 751.5. The box is centred on the same x as the right-hand bottom line.
        homeRectF = drawRect(width / 4 * 3.0f - rectWidth / 2.0f, paddingbottom , canvas, colorBottom , HomeUsagePw , homeIcon , "kW");
        // draw msa
        msaRectF = null;
        // The MSA box is centred on width / 4, the x of the left-hand bottom line, and labels its
        // value with "V" instead of "kW".
        msaRectF = drawRect(width / 4 - rectWidth / 2.0f, paddingbottom, canvas, colorBottom, msaVoltage, relayIcon, "V");
        // draw time
        float textSize = getResources().getDimension(R.dimen.sp_25);
        timeRectF = null;
        // Color.parseColor reads "#000000ff" as alpha 00, so the box border is fully transparent
        // and only the time text shows. The box is anchored at the generator box's left edge and
        // dp_15 below paddingtop.
        timeRectF = drawNZText(((width - rectWidth) / 2.0f + paddingLeft), paddingtop + getResources().getDimension(R.dimen.dp_15), canvas, "#000000ff", zeroTime, textSize, Typeface.SANS_SERIF);
        //上下中的竖
        drawLine(canvas, colorTop, width / 2, paddingtop + rectHeight, width / 2, height / 2 - radius);
        //底部有两条线
        drawLine(canvas, colorBottom, width / 4, height / 2 + radius, width / 4, paddingbottom);
        // With the line above, joins the battery frame's lower edge to the tops of the MSA box (x
        // = width / 4) and the home box (x = width / 4 × 3).
        drawLine(canvas, colorBottom, width / 4 * 3, height / 2 + radius, width / 4 * 3, paddingbottom);
        /***
         * 左右竖线
         */
        drawLine(canvas, colorLeft, (width - rectWidth) / 2.0f - paddingLeft + rectWidth / 2.0f, paddingtop + margintop + rectHeight, (width - rectWidth) / 2.0f - paddingLeft + rectWidth / 2.0f, height / 2 - radius);
        // The side lines drop from the middle of the grid and generator boxes' lower edges, at
        // paddingtop + margintop + rectHeight, to the battery frame's top. The x is each box's
        // left plus rectWidth / 2.
        drawLine(canvas, colorRight, (width - rectWidth) / 2.0f + paddingLeft + rectWidth / 2.0f, paddingtop + margintop + rectHeight, (width - rectWidth) / 2.0f + paddingLeft + rectWidth / 2.0f, height / 2 - radius);
        //进行中间表盘略图关于移动的动画
        drawPointTop(canvas, colorTop,solarInput);
        // The dots are drawn after every line so that they sit on top. Each drawer returns at once
        // unless its show flag is set.
        drawPointBottom(canvas, colorBottom, loadInput);
        drawPointForLeft(canvas, colorLeft, gridInput);
        drawPointForRight(canvas, colorRight, genInput);

    }

    /**
     * 进行中间表盘略图关于移动的动画
     */
    public void startAnimator() {
        if (valueAnimator == null) {
            // The range is captured only on the first call, from the current height, radius,
            // paddingtop and rectHeight. Later size changes do not update it, and a call before
            // the first onDraw sees radius and paddingtop still at 0.
            valueAnimator = ValueAnimator.ofInt(-(height / 2 - ((int) radius) - (int) paddingtop - (int) rectHeight));
            // With an infinite repeat count and a linear interpolator, animationPercent climbs
            // evenly from 0 to 1 every 3000 ms and then restarts. invalidate() on each update is
            // what makes onDraw run once per animation frame.
            valueAnimator.setDuration(3000);
            valueAnimator.addUpdateListener(animation -> {
                animationLength = (int) animation.getAnimatedValue();
                animationPercent = animation.getAnimatedFraction();
                invalidate();
            });
            valueAnimator.setRepeatCount(ValueAnimator.INFINITE);
            valueAnimator.setInterpolator(new LinearInterpolator());
            valueAnimator.start();
        } else {
            valueAnimator.start();
        }
    }

    public void stopAnimator() {
        // end() leaves the animator object in place, so a later startAnimator restarts it with the
        // range it captured on its first call.
        if (valueAnimator != null)
            valueAnimator.end();
    }

    //移动的点 input 获取电量动能
    private void drawPointTop(Canvas canvas, String circleColor , boolean input ) {

        if (!showTopAnimation) return;
        // Travel distance, e.g. height 1000, radius 110, paddingtop 160, margintop 60, rectHeight
        // 110: (500 − 110 − 160 − 60 − 110 + 55) = 115 px, scaled by animationPercent.
        float haveAnimationLength = (height / 2 - radius - paddingtop - margintop - rectHeight + rectHeight / 2) * animationPercent;
        Paint paint = new Paint();
        paint.setAntiAlias(true);//设置抗锯齿
        paint.setStrokeWidth(getResources().getDimension(R.dimen.dp_1));
        paint.setColor(Color.parseColor(circleColor));
        paint.setStyle(Paint.Style.FILL);
        // A positive solar value moves the dot down from the solar box's lower edge. Otherwise it
        // moves up from the battery frame's top. Both branches add dp_3, the dot's radius, to the
        // y.
        if (input){
            canvas.drawCircle(width / 2, paddingtop  + rectHeight + haveAnimationLength + getResources().getDimension(R.dimen.dp_3), getResources().getDimension(R.dimen.dp_3), paint);
        }else {
            canvas.drawCircle(width / 2, height / 2 - radius - haveAnimationLength + getResources().getDimension(R.dimen.dp_3), getResources().getDimension(R.dimen.dp_3), paint);
        }

    }

    private void drawPointBottom(Canvas canvas, String circleColor, boolean input ) {
        if (!showBottomAnimation) return;
        // The bottom dot is skipped for the frame whenever the battery's lower edge plus animationLength
        // and dp_3 lies below paddingbottom.
        if (height / 2 + radius + animationLength + getResources().getDimension(R.dimen.dp_3) > paddingbottom)return;
        // Gap between the battery frame's lower edge and the home box's top, e.g. 710 − 500 − 110
        // = 100 px. In that example the skip test above needs animationLength above 97 to hide the
        // dot.
        float centoffset = paddingbottom - height / 2 - radius;
        float haveAnimationLength = (paddingbottom - height / 2 - radius) * animationPercent;
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStrokeWidth(getResources().getDimension(R.dimen.dp_1));
        paint.setColor(Color.parseColor(circleColor));
        paint.setStyle(Paint.Style.FILL);
        if (input){
            // A positive home-usage value moves the dot down the x = 3/4 width line, from the
            // battery frame toward the home box.
            canvas.drawCircle(width / 4 * 3, height / 2 + radius + haveAnimationLength + getResources().getDimension(R.dimen.dp_3), getResources().getDimension(R.dimen.dp_3), paint);
        }else {
            // With input false the dot starts at paddingbottom, since radius plus centoffset
            // reaches it, and moves back up toward the battery.
            canvas.drawCircle(width / 4 * 3, height / 2 + radius +centoffset - haveAnimationLength + getResources().getDimension(R.dimen.dp_3), getResources().getDimension(R.dimen.dp_3), paint);
        }
    }

    private void drawPointForLeft(Canvas canvas, String circleColor, boolean input) {
        if (!showLeftAnimation) return;
        // This is exactly the side line's length, e.g. 500 − 110 − 160 − 60 − 110 = 60 px, so at
        // animationPercent 1 the dot reaches the far end.
        float haveAnimationLength = (height / 2 - radius - paddingtop - margintop - rectHeight) * animationPercent;
        Paint paint = new Paint();
        paint.setAntiAlias(true);//设置抗锯齿
        paint.setStrokeWidth(getResources().getDimension(R.dimen.dp_1));
        paint.setColor(Color.parseColor(circleColor));
        paint.setStyle(Paint.Style.FILL);
        if (input){
            // A positive grid value runs the dot from the grid box down to the battery frame. A
            // negative value runs it from the frame back up.
            canvas.drawCircle((width - rectWidth) / 2.0f - paddingLeft + rectWidth / 2.0f, paddingtop + margintop + rectHeight + haveAnimationLength + getResources().getDimension(R.dimen.dp_3), getResources().getDimension(R.dimen.dp_3), paint);
        }else {
            canvas.drawCircle((width - rectWidth) / 2.0f - paddingLeft + rectWidth / 2.0f, height / 2 - radius  - haveAnimationLength + getResources().getDimension(R.dimen.dp_3), getResources().getDimension(R.dimen.dp_3), paint);
        }

    }

    private void drawPointForRight(Canvas canvas, String circleColor, boolean input) {
        if (!showRightAnimation)return;
        Paint paint = new Paint();
        paint.setAntiAlias(true);//设置抗锯齿
        paint.setStrokeWidth(getResources().getDimension(R.dimen.dp_1));
        paint.setColor(Color.parseColor(circleColor));
        paint.setStyle(Paint.Style.FILL);
        // Mirrors drawPointForLeft on the generator side, using the same travel length and the
        // generator box's centre x.
        float haveAnimationLength = (height / 2 - radius - paddingtop -  margintop -  rectHeight) * animationPercent;
        if (input){
            canvas.drawCircle((width - rectWidth) / 2.0f + paddingLeft + rectWidth / 2.0f, paddingtop +  margintop +  rectHeight + haveAnimationLength + getResources().getDimension(R.dimen.dp_3), getResources().getDimension(R.dimen.dp_3), paint);
        }else {
            canvas.drawCircle((width - rectWidth) / 2.0f + paddingLeft + rectWidth / 2.0f, height / 2 - radius - haveAnimationLength + getResources().getDimension(R.dimen.dp_3), getResources().getDimension(R.dimen.dp_3), paint);
        }
    }

    /**
     * 表盘中间画线
     *
     * @param canvas 画布
     * @param color  颜色
     * @param startX x轴开始的位置
     * @param startY y轴开始的位置
     * @param stopX  x轴结束的位置
     * @param stopY  y轴结束的位置
     */
    private void drawLine(Canvas canvas, String color, float startX, float startY, float stopX, float stopY) {
        // A fresh 2 dp paint is built on every call, so callers pass only a colour string and
        // never share paint state.
        Paint paint = new Paint();
        paint.setAntiAlias(true);//设置抗锯齿
        paint.setStrokeWidth(getResources().getDimension(R.dimen.dp_2));
        paint.setColor(Color.parseColor(color));
        paint.setStyle(Paint.Style.FILL);
        canvas.drawLine(startX, startY, stopX, stopY, paint);

    }

    /**
     * Draws a two-segment path that bends at (m, n), using the same 2 dp stroke as the straight
     * version.
     */
    private void drawLine(Canvas canvas, String color, float startX, float startY, float m, float n, float stopX, float stopY) {
        //画折线
        Paint paint = new Paint();
        paint.setAntiAlias(true);//设置抗锯齿
        paint.setStrokeWidth(getResources().getDimension(R.dimen.dp_2));
        paint.setColor(Color.parseColor(color));
        paint.setStyle(Paint.Style.STROKE);
        canvas.drawLine(startX, startY, m, n, paint);
        canvas.drawLine(m, n, stopX, stopY, paint);
    }

    /**
     * zero bat 为圆角矩形
     *
     * @param canvas 画布        View参数：onDraw 函数的入参
     * @param color  颜色
     */
    private RectF drawCircle(Canvas canvas, String color, String text, String text2, String percent) {
        // The frame's half-height is fixed at dp_110 on every draw. Writing it here is what lets
        // the line and dot code that runs later use the current value.
        radius = getResources().getDimension(R.dimen.dp_110);
        int bigTextSize = (int) this.getResources().getDimension(R.dimen.dp_120);
        int smallTextSize = (int) this.getResources().getDimension(R.dimen.dp_25);
        Paint paint = new Paint();
        paint.setAntiAlias(true);//设置抗锯齿
        paint.setStrokeWidth(getResources().getDimension(R.dimen.dp_2));
        paint.setColor(Color.parseColor(color));
        paint.setStyle(Paint.Style.STROKE);
        // The battery frame spans 1/12 to 11/12 of the width and 2 × radius in height, centred
        // vertically. This rect is also the tap target for CIR_TYPE_BAT.
        RectF rectf = new RectF(width / 12, height / 2 - radius, width * 11 / 12, height / 2 + radius);
        canvas.drawRoundRect(rectf, getResources().getDimension(R.dimen.dp_9), getResources().getDimension(R.dimen.dp_9), paint);
        if (showCenterAnimation) {
            // The ripple fades and grows together. At animationPercent 0.5 its alpha is 127 and
            // each edge sits 5 dp outside the frame. At 1 it is invisible 10 dp out. Changing the
            // shared paint is safe only because the frame was already drawn above.
            paint.setAlpha((int) (255f * (1 - animationPercent)));
            paint.setStrokeWidth(getResources().getDimension(R.dimen.dp_5));
            float scaleRadius = getResources().getDimension(R.dimen.dp_10);
            RectF scaledRectf = new RectF(width / 12 - scaleRadius * animationPercent, height / 2 - radius - scaleRadius * animationPercent, width * 11 / 12 + scaleRadius * animationPercent, height / 2 + radius + scaleRadius * animationPercent);
            canvas.drawRoundRect(scaledRectf, getResources().getDimension(R.dimen.dp_9), getResources().getDimension(R.dimen.dp_9), paint);
        }

        /*draw text */
        Paint smallTextPaint = new Paint();
        smallTextPaint.setColor(Color.WHITE);
        smallTextPaint.setTextSize(smallTextSize);

        Rect bounds3 = new Rect();
        smallTextPaint.getTextBounds(text2, 0, text2.length(), bounds3);
        // height1 is the height of the voltage/current text. It sets the vertical offsets of the
        // status line, the voltage line, and the upper row beside the percent.
        int height1 = bounds3.height();

        float textstartXx = width / 2 - smallTextPaint.measureText(text) / 2;
        // Status is centred horizontally with its baseline radius − dp_50 above the centre, less
        // height1 / 2. With radius 110 and height 1000, that is 440 − height1 / 2.
        canvas.drawText(text, textstartXx, height / 2 - (radius - getResources().getDimension(R.dimen.dp_50)) - height1 / 2, smallTextPaint);

        canvas.drawText(text2, width / 2 - smallTextPaint.measureText(text2) / 2, height / 2 + (radius - getResources().getDimension(R.dimen.dp_30)) + height1 / 2, smallTextPaint);
        Paint bigTextPaint = new Paint();
        bigTextPaint.setColor(Color.parseColor(color));
        bigTextPaint.setTextSize(bigTextSize);
        bigTextPaint.setTextAlign(Paint.Align.LEFT);
        Rect bounds2 = new Rect();
        bigTextPaint.getTextBounds(percent, 0, percent.length(), bounds2);
        int height2 = bounds2.height();
        // Centres the percent text, but clamps its start at x = 0 when the text is wider than the
        // view.
        float textstartXx1 = width / 2 - bigTextPaint.measureText(percent) / 2 < 0 ? 0 : width / 2 - bigTextPaint.measureText(percent) / 2;
        canvas.drawText(percent, textstartXx1, height / 2 + height2 / 2, bigTextPaint);

        smallTextPaint.setColor(Color.parseColor(color));
        // The "%" uses the small paint recoloured to the frame colour and starts exactly at the
        // percent text's right edge.
        canvas.drawText("%", width / 2 + bigTextPaint.measureText(percent) / 2, height / 2 + height2 / 2, smallTextPaint);

        // The left-time text follows the "%". Its baseline is on the upper row, height1 below the
        // top of the percent digits.
        canvas.drawText(zeroLeftTime, width / 2 + bigTextPaint.measureText(percent) / 2 + smallTextPaint.measureText("%"), height / 2 - height2 / 2 + height1, smallTextPaint);

        // wl and wh are measured at the dp_25 size, before the paint shrinks to dp_20. The L and H
        // labels are then drawn smaller but offset by these larger widths.
        float wl = smallTextPaint.measureText("L: " + zeroTemperature);
        float wh = smallTextPaint.measureText("H: " + maxZeroTemperature);
        smallTextPaint.setTextSize((int) this.getResources().getDimension(R.dimen.dp_20));
        // L sits on the upper row and H on the percent baseline. Both end left of the percent text
        // by the "%" width measured at dp_20.
        canvas.drawText("L: " + zeroTemperature, width / 2 - bigTextPaint.measureText(percent) / 2 - smallTextPaint.measureText("%") - wl, height / 2 - height2 / 2 + height1, smallTextPaint);
        canvas.drawText("H: " + maxZeroTemperature, width / 2 - bigTextPaint.measureText(percent) / 2 - smallTextPaint.measureText("%") - wh, height / 2 + height2 / 2, smallTextPaint);

        return rectf;
    }

    /**
     * solar，grid，HOME，generator 为box 长方体绘制
     *
     * @param canvas              画布：：View参数：onDraw 函数的入参
     * @param borderColor         边线颜色
     * @param batteryVoltageValue 显示的数值
     * @param typeName            单位
     * @param bitmap              图标
     */
    private RectF drawRect(float leftrect, float top, Canvas canvas, String borderColor, String batteryVoltageValue, Bitmap bitmap, String typeName) {
        // 位图矩形框 paint
        Paint paintRectf = new Paint();//1.创建一个画笔
        paintRectf.setAntiAlias(true);//设置抗锯齿
        paintRectf.setStrokeWidth(getResources().getDimension(R.dimen.dp_2));
        paintRectf.setColor(Color.parseColor(borderColor));//3.设置颜色
        paintRectf.setStyle(Paint.Style.STROKE);
        // 文字 paint
        Paint paintText = new Paint();//1.创建一个画笔
        paintText.setColor(Color.WHITE);
        paintText.setTextSize(fontSize);
        // 单位 paint
        Paint paintTypeName = new Paint();//1.创建一个画笔
        paintTypeName.setColor(Color.WHITE);
        paintTypeName.setTextSize(kwFontSize);
        // Each box is rectWidth by rectHeight from (leftrect, top). The returned rect is both the
        // drawn frame and the tap target for onTouchEvent.
        RectF rectF = new RectF(leftrect, top, rectWidth + leftrect, rectHeight + top);
        canvas.drawRoundRect(rectF, getResources().getDimension(R.dimen.dp_9), getResources().getDimension(R.dimen.dp_9), paintRectf);

        // 画位图图标
        if (bitmap != null) {
            // The icon is centred horizontally. Vertically it sits dp_18 below the box's middle,
            // leaving room for the value text above it.
            float n1 = rectF.left + (rectF.width() - bitmap.getWidth()) / 2.0f;
            float n2 = getResources().getDimension(R.dimen.dp_18) + rectF.top + (rectF.height() - bitmap.getHeight()) / 2.0f;
            canvas.drawBitmap(bitmap, n1, n2, iconPaint);
        }
        // write battery voltage value text

        float v1 = paintText.measureText(batteryVoltageValue);
        // The centring width always uses " kW", whatever typeName is. The "V" unit of the MSA box
        // is therefore centred as if it were " kW".
        float v2 = paintTypeName.measureText(" kW");
        float v = (v1 + v2);
        // The baseline is fontSize + dp_10 below the box top, which keeps the value above the
        // icon.
        canvas.drawText(batteryVoltageValue, rectF.left + (rectF.width() - v) / 2.0f, rectF.top + fontSize + getResources().getDimension(R.dimen.dp_10), paintText);
        // The unit is drawn right after the value text, at the same baseline, in the smaller
        // kwFontSize.
        canvas.drawText(typeName, rectF.left + (rectF.width() - v) / 2.0f + paintText.measureText(batteryVoltageValue), rectF.top + fontSize + getResources().getDimension(R.dimen.dp_10), paintTypeName);

        return rectF;
    }

    private RectF drawNZText(float left, float top, Canvas canvas, String borderColor, String batteryVoltageValue, float textSize,Typeface font) {
        // 位图矩形框 paint
        Paint paintRectf = new Paint();//1.创建一个画笔
        paintRectf.setAntiAlias(true);//设置抗锯齿
        paintRectf.setStrokeWidth(getResources().getDimension(R.dimen.dp_2));
        paintRectf.setColor(Color.parseColor(borderColor));//3.设置颜色
        paintRectf.setStyle(Paint.Style.STROKE);
        // 文字 paint
        Paint paintText = new Paint();//1.创建一个画笔
        paintText.setColor(Color.WHITE);
        paintText.setTextSize(textSize);
        paintText.setTypeface(font);
        float length = paintText.measureText(batteryVoltageValue);
        // The box's right edge is 15 raw pixels past the battery frame's right edge. It needs
        // batRectF to be set for this frame.
        float leftPos = batRectF.right + 15;
        // The box is 56 raw pixels tall. That height is not scaled by density, unlike the dp
        // values around it.
        RectF rectF = new RectF(left, top , leftPos, top + 56);
        canvas.drawRoundRect(rectF, getResources().getDimension(R.dimen.dp_9), getResources().getDimension(R.dimen.dp_9), paintRectf);

        // draw the text at the end
        canvas.drawText(batteryVoltageValue, batRectF.right - length, rectF.top + getResources().getDimension(R.dimen.dp_10), paintText);
        return rectF;
    }

    /**
     * 处理位图大小  让他所有放在同一尺寸
     */
    private Bitmap scaleMatrix(Bitmap source, float inputw, float inputh) {
        int sourcew = source.getWidth();
        int sourceh = source.getHeight();
        Matrix matrix = new Matrix();
        // The scale factors are target size over source size, e.g. 80 / 100 = 0.8. The true flag
        // in createBitmap turns on filtering for smoother scaling.
        matrix.postScale(inputw / sourcew, inputh / sourceh);
        return Bitmap.createBitmap(source, 0, 0, sourcew, sourceh, matrix, true);
    }

    /**
     * Gesture state carried between touch events: whether the current press still counts as a tap,
     * and where it went down.
     */
    private boolean isDown = false;
    private float x = 0;
    private float y = 0;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            //创建两点之间的距离，如果点击过程中出现距离移动，那么就不处理点击事件
            double x1 ;
            double y1;
            x1 = Math.pow((event.getX() - x), 2);
            y1 = Math.pow((event.getY() - y), 2);
            double sqrt = Math.sqrt(x1 + y1);
            // Any move more than 10 px from the down point cancels the tap. A move of 6 px across
            // and 8 px down is exactly 10 and still counts.
            if (sqrt > 10) {
                isDown = false;

            }
        }
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            isDown = true;
            x = event.getX();
            y = event.getY();
        }
        if ((event.getAction() == MotionEvent.ACTION_UP) && isDown) {
            isDown = false;
            float currentX= event.getX();
            float currentY = event.getY();
            // All the rects are null until the first onDraw. onDraw assigns them in one pass, so
            // once solarRectF is set the others are set too.
            if(solarRectF == null) return true;
            // Tests run in the order solar, grid, home, generator, battery, time, MSA, and the
            // first rect containing the point wins where boxes overlap. A hit with no listener is
            // still consumed.
            if (solarRectF.contains(currentX,currentY)) {
                if (solarListener != null)
                    solarListener.onclick(CIR_TYPE_SOLAR);
            } else if (gridRectF.contains(currentX,currentY)) {
                if (gridListener != null)
                    gridListener.onclick(CIR_TYPE_GRID);
            } else if (homeRectF.contains(currentX,currentY)) {
                if (homeListener != null)
                    homeListener.onclick(CIR_TYPE_LOAD);
            } else if (generRectF.contains(currentX,currentY)) {
                if (generatorListener != null)
                    generatorListener.onclick(CIR_TYPE_GEN);
            } else if (batRectF.contains(currentX,currentY)) {
                if (zeroListener != null)
                    zeroListener.onclick(CIR_TYPE_BAT);
            }else if (timeRectF.contains(currentX,currentY)) {
                if (zeroTimeListener != null)
                    zeroTimeListener.onclick(TIME_RECT_ID);
            }else if (msaRectF != null && msaRectF.contains(currentX,currentY)) {
                if (msaListener != null)
                    msaListener.onclick(CIR_TYPE_MSA);
            } else {
                // false is returned only for a tap that lands outside every box.
                return false;
            }
        }
        // Returning true for ACTION_DOWN is what keeps Android delivering the later MOVE and UP
        // events of the gesture to this view.
        return true;
    }

    /**
     * 设置上面的动画是否显示
     */
    public void setShowSolarAnimation(boolean needshow) {
        // Like the other setters, this only stores the flag and does not redraw. updateUIData
        // overwrites it from the bean's solar value.
        this.showTopAnimation = needshow;
    }

    /**
     * 设置下面的动画是否显示
     */
    public void setShowHomeUsageAnimation(boolean neeedShow) {
        // Overwritten by updateUIData from the bean's home-usage value.
        this.showBottomAnimation = neeedShow;
    }


    /**
     * 设置左面的动画是否显示
     */
    public void setShowGridAnimation(boolean needShow) {
        // Overwritten by updateUIData from the bean's grid value.
        this.showLeftAnimation = needShow;
    }

    /**
     * 设置右面的动画是否显示
     */
    public void setShowGenerAnimation(boolean needShow) {
        // Overwritten by updateUIData from the bean's generator value.
        this.showRightAnimation = needShow;
    }

    /**
     * 设置中间的动画是否显示
     */
    public void setShowZeroAnimation(boolean needShow) {
        // Controls the fading ripple around the battery frame. updateUIData sets it whenever any
        // of the four side flags is set.
        this.showCenterAnimation = needShow;
    }

    /**
     * These power strings are drawn exactly as given, followed by "kW". Formatting is up to the
     * caller, and updateUIData replaces them.
     */
    public void setSolarPw(String solarPw) {
        SolarPw = solarPw;
    }

    public void setGridPw(String gridPw) {
        GridPw = gridPw;
    }

    public void setGeneraPw(String generaPw) {
        GeneraPw = generaPw;
    }

    public void setHomeUsagePw(String homeUsagePw) {
        HomeUsagePw = homeUsagePw;
    }


    /**
     * drawCircle appends "%" itself, so the value should be only the number.
     */
    public void setZeroPercent(String zeroPercent) {
        this.zeroPercent = zeroPercent;
    }

    public void setZeroVoltage(String zeroVoltage) {
        this.zeroVoltage = zeroVoltage;
    }

    public void setZeroAmpere(String zeroAmpere) {
        this.zeroAmpere = zeroAmpere;
    }

    public void setZeroStatus(String zeroStatus) {
        this.zeroStatus = zeroStatus;
    }

    /**
     * updateUIData does not touch left time or either temperature, so values set through these
     * setters persist across data updates.
     */
    public void setZeroLeftTime(String zeroLeftTime) {
        this.zeroLeftTime = zeroLeftTime;
    }

    public void setZeroTemperature(String zeroTemperature) {
        this.zeroTemperature = zeroTemperature;
    }

    public void setMaxZeroTemperature(String maxZeroTemperature) {
        this.maxZeroTemperature = maxZeroTemperature;
    }

    /**
     * Also left alone by updateUIData. The text is drawn right-aligned inside the time box.
     */
    public void setZeroTime(String time) {
        this.zeroTime = time;
    }

    public void setZeroTimeListener(ChildViewClickListener zeroTimeListener) {
        this.zeroTimeListener = zeroTimeListener;
    }

    public String getZeroTime() {
        return zeroTime;
    }

    /**
     * null before the first draw. Each draw replaces it with a new rect, so a caller holding an
     * old one does not see later layout changes.
     */
    public RectF getTimeRectF() {
        return this.timeRectF;
    }

    /**
     * Each listener is called with its own type constant, only after a tap that passes the 10 px
     * movement test.
     */
    public void setSolarListener(ChildViewClickListener solarListener) {
        this.solarListener = solarListener;
    }

    public void setGridListener(ChildViewClickListener gridListener) {
        this.gridListener = gridListener;
    }

    public void setGeneratorListener(ChildViewClickListener generatorListener) {
        this.generatorListener = generatorListener;
    }

    public void setHomeListener(ChildViewClickListener homeListener) {
        this.homeListener = homeListener;
    }

    public void setZeroListener(ChildViewClickListener zeroListener) {
        this.zeroListener = zeroListener;
    }
    /**
     * Called with CIR_TYPE_MSA. The MSA test is last in the hit order, so an overlapping earlier
     * box takes the tap.
     */
    public void setMsaVoltageListener(ChildViewClickListener msaListener){
        this.msaListener=msaListener;
    }
    /**
     * The argument is one of the CIR_TYPE_ constants or TIME_RECT_ID, telling a shared listener
     * which box was tapped.
     */
    public interface ChildViewClickListener {
        void onclick(String cirType);
    }

    /**
     * Replaces every power, voltage, percent and status string and all direction and visibility
     * flags in one call. The view is not invalidated here, so the change shows on the next draw,
     * which the running animator triggers on every frame.
     */
    public void updateUIData(NetZeroDataBean bean) {

        SolarPw = parsePw(bean.getSolarPw(),1000);
        GridPw = parsePw(bean.getGridPw(),1000);
        GeneraPw = parsePw(bean.getGeneraPw(),1000);
        HomeUsagePw = parsePw(bean.getHomeUsagePw(),1000);
        // Tenths to one decimal, e.g. 2305 becomes "230.5". String.format uses the default locale,
        // so the decimal separator follows it.
        msaVoltage = String.format("%.1f",bean.getMsaVoltage() / 10.0);
        // String concatenation, e.g. 87 becomes "87". drawCircle adds the "%".
        zeroPercent = bean.getZeroPercent() + "";
        // Voltage and current are scaled by 100, e.g. 5123 becomes "51.23".
        zeroVoltage  = parsePw(bean.getZeroVoltage(),100);
        zeroAmpere  = parsePw(bean.getZeroAmpere(),100);
        zeroStatus = bean.getZeroStatus();

        // The sign sets direction: positive values move the dot from the box toward the battery
        // frame, and zero or negative values move it back.
        gridInput = bean.getGridPw() > 0 ;
        solarInput = bean.getSolarPw() > 0 ;
        genInput = bean.getGeneraPw() > 0 ;
        loadInput = bean.getHomeUsagePw() > 0 ;

        // A value of exactly 0 hides that line's dot. Any nonzero value, positive or negative,
        // shows it.
        showLeftAnimation = bean.getGridPw() != 0 ;
        showRightAnimation = bean.getGeneraPw() != 0 ;
        showTopAnimation = bean.getSolarPw() != 0;
        showBottomAnimation = bean.getHomeUsagePw() != 0;
        showCenterAnimation = (showBottomAnimation || showLeftAnimation || showRightAnimation || showTopAnimation);
    }

    /**
     * Divides and keeps two decimals, e.g. 1234 with n = 1000 becomes "1.23", and −500 becomes
     * "-0.50". Like the MSA value, it follows the default locale's decimal separator.
     */
    private String parsePw(int pw,double n){
        double kw = pw / n;
        return String.format("%.2f", kw);
    }
}
