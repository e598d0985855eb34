/*
 * Turns an EditText into a row of boxed cells for a fixed-length secret code, drawing a mask
 * symbol or a filled circle for each typed character instead of the text. The constructor reads
 * sizes and colors from XML attributes, limits input to count characters and builds the paints
 * once. onSizeChanged computes startX so the row is centered, and the drawing methods place cell i
 * at startX + i * (height + spaceWidth). Each text change updates position, calls
 * OnFinishListener.onFinish when exactly count characters are present and onInput otherwise, and
 * then triggers a redraw.
 */
package ca.jalvabex.android.payment.dropin.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;

import ca.jalvabex.android.payment.R;

public class PwdEditText extends AppCompatEditText {
    /**
     * Used as both the width and the height of each square cell, in pixels.
     */
    private int height = 40;// 单个单元格宽度
    /**
     * Also used as the maximum input length through the length filter set in the constructor.
     */
    private int count = 6;// 单元格个数
    private int lineWidth = 1;// 单元格边框宽度
    private int lineColor = Color.WHITE;// 边框颜色
    private int stokesColor = Color.WHITE;// 背景颜色
    private int focusStokeColor=Color.WHITE;
    private int focusLineColor=Color.WHITE;

    private int textColor= Color.WHITE;// 字体颜色
    private int textSize=64;// 字体大小

    private Paint borderPaint;
    private Paint fillPaint;
    private Paint focusBorderPaint;
    private Paint focusFillPaint;
    /**
     * Index just past the most recent edit, set in onTextChanged.
     */
    private int position = 0;// 当前位置
    private boolean isDrawLine = true;// 是否画分割线
    private int spaceWidth = 0;// 间隔
    private boolean isDrawCircle=false;//是否画实心圆
    private int circleRadius=10;//实心圆的半径
    private int circleColor=Color.WHITE;//实心圆颜色
    private Paint paintCircle;//实心圆
    private Paint paintText;//画文字

    /**
     * Replaced in the constructor by 4 dp converted to pixels.
     */
    private int rectRadius=0;//圆角

    public PwdEditText(@NonNull Context context) {
        this(context,null);
    }

    public PwdEditText(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray=context.obtainStyledAttributes(attrs,R.styleable.PwdEditText);
        if(typedArray!=null){
            height = typedArray.getDimensionPixelSize(R.styleable.PwdEditText_height, height);
            count = typedArray.getInt(R.styleable.PwdEditText_count, count);
            lineWidth = typedArray.getDimensionPixelSize(R.styleable.PwdEditText_lineWidth, lineWidth);
            lineColor = typedArray.getColor(R.styleable.PwdEditText_lineColor, lineColor);//正常时
            focusLineColor = typedArray.getColor(R.styleable.PwdEditText_focusLineColor, focusLineColor);//獲取焦點，外框顏色
            focusStokeColor=typedArray.getColor(R.styleable.PwdEditText_focusStokeColor,focusStokeColor);//獲取焦點，背景顏色
            stokesColor = typedArray.getColor(R.styleable.PwdEditText_stokesColor, stokesColor);//正常时，背景颜色
            textColor = typedArray.getColor(R.styleable.PwdEditText_textColor, textColor);//字体颜色
            spaceWidth = typedArray.getDimensionPixelSize(R.styleable.PwdEditText_spaceWidth, spaceWidth);//间隔
            textSize = typedArray.getDimensionPixelSize(R.styleable.PwdEditText_textSize, textSize);//字体大小
            isDrawCircle = typedArray.getBoolean(R.styleable.PwdEditText_isDrawCircle, isDrawCircle);//是否画实心圆
            isDrawLine=  typedArray.getBoolean(R.styleable.PwdEditText_isDrawLine, isDrawLine);//是否画分割线
            circleRadius = typedArray.getDimensionPixelSize(R.styleable.PwdEditText_circleRadius, circleRadius);//实心圆的半径
            circleColor = typedArray.getColor(R.styleable.PwdEditText_circleColor, circleColor);//画实心圆时，颜色
            typedArray.recycle();
        }
        // Rounded corners are always 4 dp; no attribute controls them.
        rectRadius=dp2px(context,4);
        setBackgroundColor(Color.TRANSPARENT);
        setCursorVisible(false);
        // setFilters replaces any filters set earlier, so this length limit is the only filter.
        setFilters(new InputFilter[] { new InputFilter.LengthFilter(count) });
        init();
    }

    public void setOnFinishListener(OnFinishListener onFinishListener) {
        this.onFinishListener = onFinishListener;
    }

    private OnFinishListener onFinishListener;
    private void init() {
        initPaint();
    }
    /**
     * Creates only one of paintText or paintCircle, matching isDrawCircle; onDraw branches on the
     * same flag, so the other paint is never used.
     */
    private void initPaint(){
        // 单元格边框画笔
        borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        borderPaint.setStrokeWidth(lineWidth);
        borderPaint.setColor(lineColor);
        borderPaint.setAntiAlias(true);
        borderPaint.setStyle(Paint.Style.STROKE);

        // 填充色画笔
        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillPaint.setAntiAlias(true);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(stokesColor);
        // 单元格选中时边框画笔
        focusBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        focusBorderPaint.setStrokeWidth(lineWidth);
        focusBorderPaint.setColor(focusLineColor);
        focusBorderPaint.setAntiAlias(true);
        focusBorderPaint.setStyle(Paint.Style.STROKE);

        // 填充选中色画笔
        focusFillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        focusFillPaint.setAntiAlias(true);
        focusFillPaint.setStyle(Paint.Style.FILL);
        focusFillPaint.setColor(focusStokeColor);
        if(!isDrawCircle){
            paintText = new Paint(Paint.ANTI_ALIAS_FLAG);
            paintText.setTextAlign(Paint.Align.CENTER);
            paintText.setAntiAlias(true);
            paintText.setTextSize(textSize);
            paintText.setColor(textColor);
        }else{
            paintCircle = new Paint(Paint.ANTI_ALIAS_FLAG);
            paintCircle.setAntiAlias(true);
            paintCircle.setStrokeWidth(2);
            paintCircle.setStyle(Paint.Style.FILL);
            paintCircle.setColor(circleColor);
        }
    }
    /**
     * Left edge of the first cell in pixels, recomputed each time the size changes.
     */
    private int startX;

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        if (w > 0) {
            // spaceWidth is not part of this check, and a width of 0 skips it.
            if (count * height > w) {
                throw new IllegalArgumentException("View must be less than the width of the screen!" + w + "->" + (count * height));
            }
        }
        // 起始位置
        startX = (w - height * count - (count - 1) * spaceWidth) / 2;

    }

    /**
     * super.onDraw is not called, so the typed characters themselves never appear; only cells and
     * masks are drawn.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        drawRectBorder(canvas);
        if(!isDrawCircle){
            drawText(canvas);//画星号
        }else{
            drawCircle(canvas);//画实心圆
        }
    }

    private void drawCircle(Canvas canvas){
        char[] chars = getText().toString().toCharArray();
        for (int i = 0; i < chars.length; i++) {
            // One circle per typed character, centered in its cell; with startX = 55, height = 40
            // and spaceWidth = 10, the third circle (i = 2) sits at x = 55 + 80 + 20 + 20 = 175, y
            // = 20.
            canvas.drawCircle(startX + i * height + spaceWidth * i + height / 2, height/2, circleRadius, paintCircle);
        }
    }

    private void drawText(Canvas canvas){
        char[] chars = getText().toString().toCharArray();
        for (int i = 0; i < chars.length; i++) {
            Paint.FontMetrics fontMetrics = paintText.getFontMetrics();
            // 获取baseline
            int baseline = (int)(height/2 - fontMetrics.top/2 - fontMetrics.bottom/2);//获取坐标
            canvas.drawText("✱", startX + i * height + spaceWidth * i + height / 2, baseline, paintText);//画星号
        }
    }

    private void drawRectBorder(Canvas canvas) {
        // All count cells are drawn whatever the text length, so empty cells stay visible.
        for (int i = 0; i < count; i++) {
            if (isDrawLine) {
                //画框框
                canvas.drawRoundRect(startX + i * height + i * spaceWidth, 1, startX + i * height + spaceWidth * i + height, height,rectRadius,rectRadius, borderPaint);//画边框
            } else {
                // Filled cells are inset by lineWidth on every side instead of being outlined.
                canvas.drawRoundRect(startX + i * height + i * spaceWidth + lineWidth, lineWidth + 1,
                        startX + i * height + spaceWidth * i + height - lineWidth, height - lineWidth,rectRadius,rectRadius,
                        fillPaint);
            }
        }
    }

    //獲取焦點，矩形區域
    private void drawRectFocused(Canvas canvas, int position) {
        // A position past the last cell, as happens once every cell is filled, draws nothing.
        if (position > count - 1)
            return;
        if (isDrawLine) {
            canvas.drawRoundRect(startX + position * height + position * spaceWidth, 1, startX + position * height + position * spaceWidth + height,
                    height, rectRadius,rectRadius,focusBorderPaint);
        } else {
            canvas.drawRoundRect(startX + position * height + position * spaceWidth + lineWidth, lineWidth + 1,
                    startX + position * height + position * spaceWidth + height - lineWidth, height - lineWidth,rectRadius,rectRadius,
                    focusFillPaint);
        }
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // Typing the third character gives start = 2 and lengthAfter = 1, so position becomes 3.
        position = start + lengthAfter;
        // Length can never exceed count because of the length filter, so onFinish fires exactly
        // when the last cell is filled; deleting from a full code reports the shorter text through
        // onInput.
        if (!TextUtils.isEmpty(text) && text.toString().length() == count) {
            if (onFinishListener != null)
                onFinishListener.onFinish(text.toString());
        } else {
            if (onFinishListener != null)
                onFinishListener.onInput(text.toString());
        }
        invalidate();
    }

    //傳參法則 dp-->px
    public int dp2px(Context context,float num){
        // Rounds to the nearest pixel; 4 dp at density 2.75 gives 11.0 + 0.5 = 11.5, truncated to
        // 11.
        final float scale = context.getResources().getDisplayMetrics().density;//獲取像素密度
        return (int)(num*scale+0.5f);
    }

    /**
     * onFinish receives the complete code of count characters, and onInput receives the text after
     * every other change, including an empty string.
     */
    public interface OnFinishListener {
        void onFinish(String str);
        void onInput(String str);
    }
}
