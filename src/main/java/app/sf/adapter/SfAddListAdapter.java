/*
 * Lists form entries with title, optional weekly fill-in days, publisher, status badge and an
 * action button. When the list is null or empty it shows one full-size placeholder instead. View
 * type 1000 marks that placeholder: getItemCount returns 1, and onCreateViewHolder and
 * FormViewHolder branch on the type to inflate and look up the matching layout. One status value,
 * set with the list through setData, styles every row's button and badge. Button clicks go to the
 * registered OnFormClickListener.
 */
package app.sf.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.briverex.tdweilaiapp.sf.R;
import com.briverex.tdweilaiapp.sf.http.model.SfAddListModel;

import app.common.DrawableFactory;
import app.common.StringConcat;
import app.ui.ScreenMetrics;
import app.util.numeral.NumeralConverter;

import java.util.Arrays;
import java.util.List;

public class SfAddListAdapter extends RecyclerView.Adapter<SfAddListAdapter.FormViewHolder> {

    public List<SfAddListModel> list;
    public Context context;
    public OnFormClickListener listener;
    /**
     * 1 renders rows as collecting with a fill-in action; any other value renders them as ended
     * with a view action.
     */
    public int status;

    /**
     * List and status are replaced together and every row is redrawn, so status never lags behind
     * the data.
     */
    public void setData(List<SfAddListModel> list, int status) {
        this.list = list;
        this.status = status;
        notifyDataSetChanged();
    }

    public List<SfAddListModel> getData() {
        return this.list;
    }

    @Override
    public FormViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        View view;
        // There is no constructor, so the context is taken from the first parent and kept.
        if (context == null) {
            context = parent.getContext();
        }
        if (i == 1000) {
            // View.inflate with a null root gives no layout params, so they are set here: the
            // placeholder fills the RecyclerView, a form row wraps its content.
            view = View.inflate(context, R.layout.ad_empty, null);
            view.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.MATCH_PARENT));
        } else {
            view = View.inflate(context, R.layout.ad_sf_add_list, null);
            view.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        }
        // The view type tells the holder which layout it holds; fields of the other layout stay
        // null.
        return new FormViewHolder(view, i);
    }

    @Override
    public void onBindViewHolder(FormViewHolder vh, int position) {
        // Uses the same type rule as creation, so a placeholder holder only touches its empty
        // views.
        if (getItemViewType(position) == 1000) {
            vh.getEmptyImage(vh).setImageResource(R.drawable.no_data);
            vh.getEmptyText(vh).setText("暂无数据～");
        } else {
            final SfAddListModel model = list.get(position);
            vh.getFormTitle(vh).setText(model.getTitle());
            //是否重复提交
            if (TextUtils.isEmpty(model.getRepetitionTime())) {
                vh.getFormDate(vh).setVisibility(View.GONE);
            } else {
                vh.getFormDate(vh).setVisibility(View.VISIBLE);
                // repetitionTime is a comma-separated list; e.g. "1,3" becomes ["1","3"] before
                // formatWeekdays turns it into the text after the prefix.
                vh.getFormDate(vh).setText(StringConcat.concat("填写时间：每周", NumeralConverter.formatWeekdays(Arrays.asList(model.getRepetitionTime().split(",")))));
            }
            vh.getFormPublishName(vh).setText(StringConcat.concat("发布人：", model.getName()));
            vh.getFormTitleSubmit(vh).setBackgroundDrawable(DrawableFactory.INTERFACE.createDrawable(context, ScreenMetrics.INTERFACE.dpToPx(8.0F), R.color.white, ScreenMetrics.INTERFACE.dpToPx(1.0F), R.color.color_1FB981));

            // The lambda captures this bind's model, and the listener is checked at click time, so
            // it may be registered after binding.
            vh.getFillInNow(vh).setOnClickListener(v -> {
                if (listener != null) {
                    listener.onFormClick(model);
                }
            });
            //是否重复提交
            vh.getRepetitionImage(vh).setVisibility(model.getRepetition() == 0 ? View.GONE : View.VISIBLE);
            // Button and badge text both follow the adapter-wide status, not a field of the item.
            vh.getFillInNow(vh).setText(status == 1 ? "立即填写" : "查看");
            vh.getFormTitleSubmit(vh).setText(status == 1 ? "收集中" : "已结束");
            // Badge text is green while collecting and grey otherwise.
            vh.getFormTitleSubmit(vh).setTextColor(context.getResources().getColor(status == 1 ? R.color.color_1FB981 : R.color.color_D8D8D8));
            // The two drawables differ only in their last color argument, which matches the badge
            // text color chosen above.
            vh.getFormTitleSubmit(vh).setBackgroundDrawable(status == 1 ? DrawableFactory.INTERFACE.createDrawable(context, ScreenMetrics.INTERFACE.dpToPx(8.0F), R.color.white, ScreenMetrics.INTERFACE.dpToPx(1.0F), R.color.color_1FB981) :
                    DrawableFactory.INTERFACE.createDrawable(context, ScreenMetrics.INTERFACE.dpToPx(8.0F), R.color.white, ScreenMetrics.INTERFACE.dpToPx(1.0F), R.color.color_D8D8D8));
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Null or empty data makes every position the placeholder type; otherwise
        // RecyclerView.Adapter's default type 0 is used.
        if (list ==null || list.size() == 0) {
            return 1000;
        } else {
            return super.getItemViewType(position);
        }
    }

    @Override
    public int getItemCount() {
        // A list of 3 gives 3 rows; a null or empty list gives 1 row, which getItemViewType marks
        // as 1000.
        return list!=null&&list.size()>0?list.size():1;
    }

    /**
     * Holds fields for both layouts; only the set matching the view type passed to the constructor
     * is filled.
     */
    public class FormViewHolder extends RecyclerView.ViewHolder {

        public AppCompatTextView formTitle;
        public AppCompatTextView formDate;
        public AppCompatImageView repetitionImage;
        public AppCompatTextView formPublishName;
        public AppCompatTextView formTitleSubmit;
        public AppCompatTextView fillInNow;
        public AppCompatTextView emptyText;
        public AppCompatImageView emptyImage;

        /**
         * These getters return the field of the holder passed in; bind code passes the holder
         * itself.
         */
        public AppCompatTextView getFormTitle(FormViewHolder vh) {
            return vh.formTitle;
        }

        public AppCompatTextView getFormDate(FormViewHolder vh) {
            return vh.formDate;
        }

        public AppCompatTextView getFormPublishName(FormViewHolder vh) {
            return vh.formPublishName;
        }

        public AppCompatTextView getFormTitleSubmit(FormViewHolder vh) {
            return vh.formTitleSubmit;
        }

        public AppCompatTextView getFillInNow(FormViewHolder vh) {
            return vh.fillInNow;
        }

        public AppCompatImageView getRepetitionImage(FormViewHolder vh) {
            return vh.repetitionImage;
        }

        public AppCompatImageView getEmptyImage(FormViewHolder vh) {
            return vh.emptyImage;
        }

        public AppCompatTextView getEmptyText(FormViewHolder vh) {
            return vh.emptyText;
        }

        public FormViewHolder(View itemView, int i) {
            super(itemView);
            if (i == 1000) {
                emptyImage = itemView.findViewById(R.id.emptyImg);
                emptyText = itemView.findViewById(R.id.emptyText);
            } else {
                formTitle = itemView.findViewById(R.id.formTitle);
                formDate = itemView.findViewById(R.id.formDate);
                formPublishName = itemView.findViewById(R.id.formPublishName);
                formTitleSubmit = itemView.findViewById(R.id.formTitleSubmit);
                fillInNow = itemView.findViewById(R.id.fillInNow);
                repetitionImage = itemView.findViewById(R.id.repetitionImg);
            }
        }
    }

    /**
     * The listener may be replaced or cleared at any time; clicks with no listener do nothing.
     */
    public void setOnFormClickListener(OnFormClickListener listener) {
        this.listener = listener;
    }

    /**
     * Receives the model of the row whose action button was tapped.
     */
    public interface OnFormClickListener {
        void onFormClick(SfAddListModel item);
    }
}
