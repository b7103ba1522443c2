/*
 * Score question row: bindContent shows exactly one of two rating bars, picked by the form's
 * score.
 */
package app.sf.create.form.holder;

import android.view.View;

import androidx.appcompat.widget.AppCompatRatingBar;

import com.briverex.tdweilaiapp.sf.R;

public class ScoreFormHolder extends BaseFormHolder {
    public AppCompatRatingBar fiveStarBar;
    public AppCompatRatingBar tenStarBar;

    public ScoreFormHolder(View itemView) {
        super(itemView);
        fiveStarBar = itemView.findViewById(R.id.star5);
        tenStarBar = itemView.findViewById(R.id.star10);
    }

    public void bindContent() {
        // A score of 0 shows the five-star bar, and any other value shows the ten-star bar.
        if (form.getScore() == 0) {
            fiveStarBar.setVisibility(View.VISIBLE);
            tenStarBar.setVisibility(View.GONE);
        } else {
            fiveStarBar.setVisibility(View.GONE);
            tenStarBar.setVisibility(View.VISIBLE);
        }
    }
}
