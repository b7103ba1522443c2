/*
 * Outer list row that wraps one question row. The type passed in picks which layout to inflate and
 * which BaseFormHolder subclass to build around it, and that inner row's view is placed into the
 * content container. Types 1 to 8 give single choice, multiple choice, short answer, score, count,
 * province, date and image rows. For any other type contentHolder stays null and the container is
 * left as inflated. The type is fixed for the holder's life, so the inner row never changes kind.
 */
package app.sf.create.form.holder;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.briverex.tdweilaiapp.sf.R;

public class FormContainerHolder extends RecyclerView.ViewHolder {
    public BaseFormHolder contentHolder;
    public Context context;
    public int contentType;
    public RelativeLayout contentLayout;

    public FormContainerHolder(View itemView, int type) {
        super(itemView);
        if (context == null) {
            context = itemView.getContext();
        }
        contentLayout = itemView.findViewById(R.id.content);
        contentType = type;
        // Runs last in the constructor because it reads both contentLayout and contentType.
        createContentHolder();
    }

    public final void createContentHolder() {
        // For example, type 3 inflates the short-answer layout and builds an AnswerFormHolder
        // around it.
        switch (contentType) {
            case 1:
                View firstView = View.inflate(context, R.layout.ad_sf_form_first, null);
                contentHolder = new FirstFormHolder(firstView);
                break;
            case 2:
                View moreView = View.inflate(context, R.layout.ad_sf_form_more, null);
                contentHolder = new MoreFormHolder(moreView);
                break;
            case 3:
                View answerView = View.inflate(context, R.layout.ad_sf_form_questions_answers, null);
                contentHolder = new AnswerFormHolder(answerView);
                break;
            case 4:
                View scoreView = View.inflate(context, R.layout.ad_sf_form_score, null);
                contentHolder = new ScoreFormHolder(scoreView);
                break;
            case 5:
                View numberView = View.inflate(context, R.layout.ad_sf_form_number, null);
                contentHolder = new NumberFormHolder(numberView);
                break;
            case 6:
                View provinceView = View.inflate(context, R.layout.ad_sf_form_province, null);
                contentHolder = new ProvinceFormHolder(provinceView);
                break;
            case 7:
                View dateTimeView = View.inflate(context, R.layout.ad_sf_form_date_time, null);
                contentHolder = new DateTimeFormHolder(dateTimeView);
                break;
            case 8:
                View imageView = View.inflate(context, R.layout.ad_sf_form_img, null);
                contentHolder = new ImageFormHolder(imageView);
                break;
        }
        if (contentHolder != null) {
            // Clears the container first so it holds only the inner row.
            contentLayout.removeAllViews();
            FrameLayout.LayoutParams params
                    = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            params.gravity = Gravity.CENTER;
            contentLayout.addView(contentHolder.itemView, params);
        }
    }
}
