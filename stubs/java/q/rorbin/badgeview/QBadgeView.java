/* Stand-in for the BadgeView library (not served by Maven Central): a small red badge showing a number at the top end corner of a target view. */
package q.rorbin.badgeview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class QBadgeView extends View {

    private final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private final float density;
    private View target;
    private int badgeNumber;

    public QBadgeView(Context context) {
        super(context);
        density = context.getResources().getDisplayMetrics().density;
        backgroundPaint.setColor(Color.RED);
        backgroundPaint.setStyle(Paint.Style.FILL);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(10 * density);
        setVisibility(GONE);
    }

    /**
     * Places the badge over the top end corner of target: target is wrapped (same index and
     * LayoutParams in its parent) in a FrameLayout that also holds the badge. A target without a
     * parent is only remembered.
     */
    public QBadgeView bindTarget(View target) {
        if (target == null) {
            throw new IllegalArgumentException("QBadgeView: the target view is null");
        }
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
        this.target = target;
        if (target.getParent() instanceof ViewGroup) {
            ViewGroup parent = (ViewGroup) target.getParent();
            FrameLayout holder;
            if (parent instanceof BadgeHolder) {
                holder = (BadgeHolder) parent;
            } else {
                holder = new BadgeHolder(getContext());
                int index = parent.indexOfChild(target);
                ViewGroup.LayoutParams params = target.getLayoutParams();
                parent.removeViewAt(index);
                if (params != null) {
                    parent.addView(holder, index, params);
                } else {
                    parent.addView(holder, index);
                }
                holder.addView(target, new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            }
            holder.addView(this, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.TOP | Gravity.END));
        }
        return this;
    }

    public View getTargetView() {
        return target;
    }

    /** Shows number (over 99 as "99+"); 0 hides the badge. */
    public QBadgeView setBadgeNumber(int number) {
        badgeNumber = number;
        setVisibility(number == 0 ? GONE : VISIBLE);
        requestLayout();
        invalidate();
        return this;
    }

    public int getBadgeNumber() {
        return badgeNumber;
    }

    /** Hides the badge; a later setBadgeNumber shows it again. */
    public void hide(boolean animate) {
        setVisibility(GONE);
    }

    /** The text drawn in the badge. */
    public String getBadgeText() {
        if (badgeNumber > 99) {
            return "99+";
        }
        return badgeNumber > 0 ? String.valueOf(badgeNumber) : "";
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        String text = getBadgeText();
        Paint.FontMetrics metrics = textPaint.getFontMetrics();
        float padding = 4 * density;
        int height = (int) Math.ceil(Math.max(metrics.descent - metrics.ascent + padding, 8 * density));
        int width = text.isEmpty() ? height
                : (int) Math.ceil(Math.max(textPaint.measureText(text) + 2 * padding, height));
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float w = getWidth();
        float h = getHeight();
        if (w <= 0 || h <= 0) {
            return;
        }
        bounds.set(0, 0, w, h);
        float radius = h / 2f;
        canvas.drawRoundRect(bounds, radius, radius, backgroundPaint);
        String text = getBadgeText();
        if (!text.isEmpty()) {
            Paint.FontMetrics metrics = textPaint.getFontMetrics();
            float baseline = h / 2f - (metrics.ascent + metrics.descent) / 2f;
            canvas.drawText(text, w / 2f, baseline, textPaint);
        }
    }

    /** The container made by bindTarget around a target. */
    private static final class BadgeHolder extends FrameLayout {
        BadgeHolder(Context context) {
            super(context);
            setClipChildren(false);
        }
    }
}
