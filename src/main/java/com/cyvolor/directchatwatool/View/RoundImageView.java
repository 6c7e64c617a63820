/*
 * Draws an ImageView whose content is clipped to a rounded rectangle the size of the view,
 * rebuilding the clip shape from the current width and height on every draw.
 */
package com.cyvolor.directchatwatool.View;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

public class RoundImageView extends ImageView
{
    /**
     * Raw canvas pixels, not dp, so the visible rounding looks smaller on denser screens; a new
     * value shows only after the next redraw.
     */
    public float cornerRadius = 26.0f;
    public Path clipPath = new Path();
public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        }
    @Override
    public void onDraw(Canvas canvas) {
        RectF rect = new RectF(0, 0, this.getWidth(), this.getHeight());
        clipPath.reset();
        clipPath.addRoundRect(rect,  cornerRadius, cornerRadius, Path.Direction.CW);
        // The clip is set before super.onDraw so the image is cut to the rounded shape; the
        // background is painted by View.draw before onDraw runs and so stays unclipped.
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
    }

    public RoundImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
