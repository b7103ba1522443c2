package com.hyphenate.media;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Stand-in for the chat SDK's (com.hyphenate) video view: a plain View. EMConferenceManager.subscribe
 * "renders" a stream into it by tagging it with the stream and painting it dark.
 */
public class EMCallSurfaceView extends View {
    public EMCallSurfaceView(Context context) {
        super(context);
    }

    public EMCallSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
