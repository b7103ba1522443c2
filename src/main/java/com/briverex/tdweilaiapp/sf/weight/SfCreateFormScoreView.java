/*
 * A rating bar whose star count and maximum are set together from one maximum score.
 */
package com.briverex.tdweilaiapp.sf.weight;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatRatingBar;

/**
 * 评分题预览：满分几颗星
 */
public class SfCreateFormScoreView extends AppCompatRatingBar {

    public SfCreateFormScoreView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Both values are set from the same number. For example, 5 gives five stars and a rating range
     * from 0 to 5.
     */
    public void setMaxScore(int maxScore) {
        setNumStars(maxScore);
        setMax(maxScore);
    }
}
