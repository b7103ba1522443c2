/*
 * Draws a row of daily sign-in cells, each with its point reward, a 1-based day label, a stamp
 * icon and a connector line to the next day. updateData supplies the days together with how many
 * are signed and which index is today, and every bind reads those values. The cell for today can
 * run a progress animation on its connector, started only after layout so that the view has a
 * measured width.
 */
package app.mine.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.briverex.tdweilaiapp.base.widget.progress.ProgressView;
import com.briverex.tdweilaiapp.mine.R;
import com.briverex.tdweilaiapp.mine.http.model.MineCircleScoreEverydaysModel;

import app.common.StringConcat;

import java.util.List;

public class SignInAdapter extends RecyclerView.Adapter<SignInAdapter.SignInViewHolder> {
  private Context context;
  private List<MineCircleScoreEverydaysModel> signInDays;
  private int signedCount;
  private int todayIndex;
  private boolean animateToday;//是否对当天执行进度动画

  /**
   * All four values are replaced together and the whole list is redrawn, so callers pass the full
   * state each time.
   */
  public void updateData(boolean animateToday, List<MineCircleScoreEverydaysModel> signInDays, int signedCount, int todayIndex) {
    this.animateToday = animateToday;
    this.signInDays = signInDays;
    this.signedCount = signedCount;
    this.todayIndex = todayIndex;
    notifyDataSetChanged();
  }

  @Override
  public int getItemCount() {
      return signInDays != null ? signInDays.size() : 0;
  }

  @Override
  public SignInViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    if (context == null) {
      context = parent.getContext();
    }

    View view = View.inflate(context, R.layout.ad_mine_sign_in, null);
    view.setLayoutParams(new RecyclerView.LayoutParams(-2, -2));

    return new SignInViewHolder(view);
  }

  @Override
  public void onBindViewHolder(final SignInViewHolder holder, int beginPosition) {
    int position = beginPosition;
    MineCircleScoreEverydaysModel model = signInDays.get(position);
    holder.integralView.setText(String.format("+%s", model.getCount()));
    holder.numberView.setText(StringConcat.concat("第", position+1, "天"));
    // The first signedCount days show the selected icon, so with signedCount 3 days 0 to 2 are
    // marked.
    holder.integralImgView.setSelected(position < signedCount);
    // The last day has no connector after it.
    holder.lineView.setVisibility(position == signInDays.size()-1 ? View.GONE : View.VISIBLE);

    // Today animates only when animateToday is true; otherwise today falls through to the last
    // branch, with color_ECECEC and no progress view.
    if (todayIndex == position && animateToday) {
      holder.progressView.setVisibility(View.VISIBLE);
      holder.lineView.setBackgroundColor(context.getResources().getColor(R.color.color_ECECEC));

      holder.progressView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
          // The listener removes itself first, so the animation starts once per bind and not on
          // every later layout pass.
          holder.progressView.getViewTreeObserver().removeOnGlobalLayoutListener(this);

          int width = holder.progressView.getMeasuredWidth();
          int height = holder.progressView.getMeasuredHeight();

          // The measured width is passed as the progress value before the animation starts.
          holder.progressView.setProgress(width);
          holder.progressView.startAnimation();
        }
      });
    } else if (todayIndex > position) {//今天之前
      holder.progressView.setVisibility(View.GONE);
      holder.lineView.setBackgroundColor(context.getResources().getColor(R.color.color_FFC5BD));
    } else {//其余情况
      holder.progressView.setVisibility(View.GONE);
      holder.lineView.setBackgroundColor(context.getResources().getColor(R.color.color_ECECEC));
    }
  }

  public class SignInViewHolder extends RecyclerView.ViewHolder {
    private LinearLayout itemLayout;
    private AppCompatTextView integralView;
    private AppCompatImageView integralImgView;
    private AppCompatTextView numberView;
    private View lineView;
    private ProgressView progressView;

    public SignInViewHolder(View itemView) {
      super(itemView);

      itemLayout = (LinearLayout) itemView.findViewById(R.id.itemLayout);
      integralView = (AppCompatTextView) itemView.findViewById(R.id.integral);
      integralImgView = (AppCompatImageView) itemView.findViewById(R.id.integralImg);
      numberView = (AppCompatTextView) itemView.findViewById(R.id.number);
      lineView = itemView.findViewById(R.id.line);
      progressView = (ProgressView) itemView.findViewById(R.id.progressView);
    }
  }
}
