/*
 * Stand-in for MagicIndicator (net.lucode.hackware.magicindicator), which no registry here serves:
 * a rounded line at the bottom under the selected title that slides with the pager; its width is
 * the title's (MODE_MATCH_EDGE), its text's (MODE_WRAP_CONTENT) or a fixed one (MODE_EXACTLY).
 */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.animation.ArgbEvaluator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class LinePagerIndicator extends View implements IPagerIndicator {
    public static final int MODE_MATCH_EDGE = 0;
    public static final int MODE_WRAP_CONTENT = 1;
    public static final int MODE_EXACTLY = 2;

    private int mMode = MODE_MATCH_EDGE;
    private float mLineHeight;
    private float mLineWidth;
    private float mRoundRadius;
    private List<Integer> mColors = new ArrayList<>();
    private List<PositionData> mPositions = new ArrayList<>();
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mLineRect = new RectF();
    private final ArgbEvaluator mArgb = new ArgbEvaluator();
    private int mScrollState;

    public LinePagerIndicator(Context context) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        mLineHeight = 3 * density;
        mLineWidth = 10 * density;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawRoundRect(mLineRect, mRoundRadius, mRoundRadius, mPaint);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (mPositions.isEmpty()) return;
        // A position outside the list is clamped to the first or last title, so the line stops
        // there; the library instead works out imagined title slots beyond either end.
        int current = Math.max(0, Math.min(position, mPositions.size() - 1));
        int next = Math.min(current + 1, mPositions.size() - 1);
        PositionData from = mPositions.get(current), to = mPositions.get(next);
        mLineRect.left = left(from) + (left(to) - left(from)) * positionOffset;
        mLineRect.right = right(from) + (right(to) - right(from)) * positionOffset;
        // The line sits flush at the bottom and its edges move linearly, while the library's
        // indicator also shifts it by a Y offset and eases the edges through start and end
        // interpolators.
        mLineRect.bottom = getHeight();
        mLineRect.top = getHeight() - mLineHeight;
        if (!mColors.isEmpty()) {
            int fromColor = mColors.get(current % mColors.size()), toColor = mColors.get(next % mColors.size());
            mPaint.setColor((Integer) mArgb.evaluate(positionOffset, fromColor, toColor));
        }
        invalidate();
    }

    private float left(PositionData data) {
        if (mMode == MODE_EXACTLY) return data.horizontalCenter() - mLineWidth / 2;
        return mMode == MODE_WRAP_CONTENT ? data.mContentLeft : data.mLeft;
    }

    private float right(PositionData data) {
        if (mMode == MODE_EXACTLY) return data.horizontalCenter() + mLineWidth / 2;
        return mMode == MODE_WRAP_CONTENT ? data.mContentRight : data.mRight;
    }

    @Override
    public void onPageSelected(int position) {
        if (mScrollState == 0) onPageScrolled(position, 0f, 0);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        mScrollState = state;
    }

    @Override
    public void onPositionDataProvide(List<PositionData> dataList) {
        mPositions = dataList;
    }

    public void setMode(int mode) {
        mMode = mode;
    }

    public void setLineHeight(float lineHeight) {
        mLineHeight = lineHeight;
    }

    public void setLineWidth(float lineWidth) {
        mLineWidth = lineWidth;
    }

    public void setRoundRadius(float roundRadius) {
        mRoundRadius = roundRadius;
    }

    public void setColors(Integer... colors) {
        mColors = Arrays.asList(colors);
        if (colors.length > 0) mPaint.setColor(colors[0]);
    }
}
