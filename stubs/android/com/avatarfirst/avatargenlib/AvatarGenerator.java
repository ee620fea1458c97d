/*
 * Stand-in for avatargenlib (not served by any registry here): an avatar drawable showing the first
 * letter of a name on a coloured background, round for AvatarConstants.getCIRCLE().
 */
package com.avatarfirst.avatargenlib;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

public class AvatarGenerator {

    public static Drawable avatarImage(Context context, int size, int shape, String name) {
        int pixels = Math.round(size * context.getResources().getDisplayMetrics().density);
        String letter = name == null || name.isEmpty() ? "?" : name.substring(0, 1).toUpperCase();
        return new LetterDrawable(letter, pixels, shape == AvatarConstants.getCIRCLE());
    }

    public static class LetterDrawable extends Drawable {
        public final String letter;
        private final int size;
        private final boolean circle;
        private final Paint background = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Paint text = new Paint(Paint.ANTI_ALIAS_FLAG);

        LetterDrawable(String letter, int size, boolean circle) {
            this.letter = letter;
            this.size = size;
            this.circle = circle;
            background.setColor(Color.rgb(0x15, 0x65, 0xC0));
            text.setColor(Color.WHITE);
            text.setTextAlign(Paint.Align.CENTER);
        }

        @Override
        public void draw(Canvas canvas) {
            Rect bounds = getBounds();
            float radius = Math.min(bounds.width(), bounds.height()) / 2f;
            if (circle) {
                canvas.drawCircle(bounds.exactCenterX(), bounds.exactCenterY(), radius, background);
            } else {
                canvas.drawRect(bounds, background);
            }
            text.setTextSize(radius);
            canvas.drawText(letter, bounds.exactCenterX(), bounds.exactCenterY() - (text.ascent() + text.descent()) / 2, text);
        }

        @Override
        public int getIntrinsicWidth() {
            return size;
        }

        @Override
        public int getIntrinsicHeight() {
            return size;
        }

        @Override
        public void setAlpha(int alpha) {
            background.setAlpha(alpha);
            text.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            text.setColorFilter(colorFilter);
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }
}
