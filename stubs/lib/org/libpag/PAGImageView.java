// Stand-in for libpag's org.libpag.PAGImageView (an animation renderer not served here): a plain view in a placeholder
// colour that keeps the composition, frame, repeat count and playing state. play() runs the composition repeatCount
// times (0 = endlessly) on the main looper's clock and then rests on the last frame.
package org.libpag;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

public class PAGImageView extends View {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable end = this::onPlayEnd;
    private PAGFile composition;
    private int repeatCount = 1;
    private int currentFrame;
    private boolean playing;

    public PAGImageView(Context context) {
        this(context, null);
    }

    public PAGImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PAGImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setBackgroundColor(Color.parseColor("#4CAF50")); // placeholder: battery green
    }

    public void setComposition(PAGFile composition) {
        handler.removeCallbacks(end);
        playing = false;
        this.composition = composition;
        currentFrame = 0;
    }

    public PAGFile getComposition() {
        return composition;
    }

    public int getRepeatCount() {
        return repeatCount;
    }

    public void setRepeatCount(int repeatCount) {
        this.repeatCount = Math.max(0, repeatCount);
    }

    public int getCurrentFrame() {
        return currentFrame;
    }

    public void setCurrentFrame(int frame) {
        currentFrame = composition == null ? 0 : Math.max(0, Math.min(frame, composition.numFrames() - 1));
    }

    public boolean isPlaying() {
        return playing;
    }

    public void play() {
        if (composition == null || playing) return;
        playing = true;
        if (repeatCount > 0) handler.postDelayed(end, composition.duration() / 1000 * repeatCount);
    }

    /** Shows the current frame; true when there is a composition to show. */
    public boolean flush() {
        invalidate();
        return composition != null;
    }

    private void onPlayEnd() {
        playing = false;
        currentFrame = composition.numFrames() - 1;
        invalidate();
    }
}
