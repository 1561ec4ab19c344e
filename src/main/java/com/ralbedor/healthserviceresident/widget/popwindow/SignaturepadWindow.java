/*
 * A Pad view records finger strokes into one Path that the clear and submit buttons share with it.
 * Clearing resets the Path. Submitting checks that something is drawn, renders the Path on white
 * into a PNG and passes its Base64 text to the listener, leaving the window open.
 */
package com.ralbedor.healthserviceresident.widget.popwindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.Base64;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralbedor.healthserviceresident.utils.ToastUtil;

import java.io.ByteArrayOutputStream;

/**
 * Bottom signature pad: the user signs with a finger; 提交 hands the signature on as PNG base64,
 * 清除 starts again.
 */
public class SignaturepadWindow extends BasePopWindow {
    private OnButtonClickListener listener;
    private final Pad pad;

    public interface OnButtonClickListener {
        void onSubmitButtonClick(String imageBase64);
    }

    public SignaturepadWindow(Activity activity) {
        super(activity);
        LinearLayout layout = box(LinearLayout.VERTICAL);
        pad = new Pad(activity);
        TextView clear = button("清除", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Invalidating is needed, or the old strokes stay on screen until the next redraw.
                pad.path.reset();
                pad.invalidate();
            }
        });
        clear.setTextColor(Color.GRAY);
        TextView submit = button("提交", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The path is empty until the first touch, so submitting an unsigned pad shows a
                // toast instead of calling the listener.
                if (pad.path.isEmpty()) {
                    ToastUtil.showShortToast("请先签名");
                } else if (listener != null) {
                    listener.onSubmitButtonClick(pad.toBase64());
                }
            }
        });
        layout.addView(text("请在下方签名", 16, Color.DKGRAY));
        layout.addView(pad, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, dp(240)));
        layout.addView(buttonRow(clear, submit));
        setContentView(layout);
    }

    public void setOnButtonClickListener(OnButtonClickListener listener) {
        this.listener = listener;
    }

    private static class Pad extends View {
        final Path path = new Path();
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        Pad(Context context) {
            super(context);
            setBackgroundColor(0xFFF5F5F5);
            paint.setStyle(Paint.Style.STROKE);
            // 4dp in pixels, e.g. 12px at density 3.
            paint.setStrokeWidth(4 * context.getResources().getDisplayMetrics().density);
            paint.setStrokeCap(Paint.Cap.ROUND);
            paint.setStrokeJoin(Paint.Join.ROUND);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            // DOWN starts a new subpath at the finger so separate strokes are not joined; every
            // other action, including UP, extends the current one.
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                path.moveTo(event.getX(), event.getY());
            } else {
                path.lineTo(event.getX(), event.getY());
            }
            invalidate();
            // Returning true keeps the rest of the gesture coming to this view.
            return true;
        }

        @Override
        protected void onDraw(Canvas canvas) {
            canvas.drawPath(path, paint);
        }

        String toBase64() {
            Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            // The view's grey background is not part of this bitmap, so white is filled in first;
            // strokes use the paint's default black.
            canvas.drawColor(Color.WHITE);
            canvas.drawPath(path, paint);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // PNG is lossless and ignores the quality value; NO_WRAP then keeps the Base64 text on
            // one line without line breaks.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
        }
    }
}
