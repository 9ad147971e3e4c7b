/*
 * setVolume and clearDraw change the state that onDraw reads. While animating, each onDraw
 * advances the phase and schedules the next redraw 40 ms later, about 25 frames per second.
 */
package app.browser.core.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/** A wave line whose height follows the volume; it moves while animating. */
public class VoiceWaveView extends View {
    private static final int MAX_VOLUME = 600;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private int volume;
    private float phase;
    private boolean animating;

    public VoiceWaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(4);
    }

    public void setVolume(int volume) {
        // Volume is capped at MAX_VOLUME, so louder input draws the full-height wave.
        this.volume = Math.min(volume, MAX_VOLUME);
        invalidate();
    }

    public void setLineColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    public void startAnim() {
        animating = true;
        invalidate();
    }

    public void stopAnim() {
        // There is no invalidate here: the redraw already scheduled runs once more, sees animating
        // false and schedules no further one.
        animating = false;
    }

    public void clearDraw() {
        volume = 0;
        phase = 0;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float middle = getHeight() / 2f;
        // Amplitude runs from 2 px at volume 0 up to half the height at 600. For a 100 px tall
        // view, middle is 50, and volume 300 gives 2 + 48*300/600 = 26 px.
        float amplitude = 2 + (middle - 2) * volume / MAX_VOLUME;
        path.reset();
        path.moveTo(0, middle);
        // Sampled every 4 px; x/30 gives a wavelength of about 188 px.
        for (int x = 0; x <= getWidth(); x += 4)
            path.lineTo(x, middle + amplitude * (float) Math.sin(x / 30f + phase));
        canvas.drawPath(path, paint);
        if (animating) {
            phase += 0.3f;
            postInvalidateDelayed(40);
        }
    }
}
