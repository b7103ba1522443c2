/*
 * Presents the form being built as a header row followed by one row per field, with no footer, and
 * the header binds only the title and description text. Position 0 is the header and position p
 * shows items[p - 1]. setData supplies the shared form model and list, bindStart keeps the two
 * text fields writing into the model, and bindContent binds each field row by its type and reports
 * taps through SimpleFormListener.
 */
package app.createform;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.briverex.tdweilaiapp.sf.R;
import com.briverex.tdweilaiapp.sf.http.model.create.SfCreateOrgFormListModel;
import com.briverex.tdweilaiapp.sf.http.model.create.SfCreateOrgFormModel;

import app.sf.create.form.holder.BaseFormHolder;
import app.sf.create.form.holder.DateTimeFormHolder;
import app.sf.create.form.holder.FirstFormHolder;
import app.sf.create.form.holder.FormContainerHolder;
import app.sf.create.form.holder.ImageFormHolder;
import app.sf.create.form.holder.MoreFormHolder;
import app.sf.create.form.holder.NumberFormHolder;
import app.sf.create.form.holder.ProvinceFormHolder;
import app.sf.create.form.holder.AnswerFormHolder;
import app.sf.create.form.holder.ScoreFormHolder;

import java.util.List;

public class CreateFormSimpleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Taken from the parent on the first onCreateViewHolder call and reused afterwards.
     */
    public Context context;
    /**
     * Must be set through setData before the header binds, since bindStart and its watchers
     * dereference it.
     */
    public SfCreateOrgFormModel formModel;
    public List<SfCreateOrgFormListModel> items;
    public SimpleFormListener listener;

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (context == null) context = parent.getContext();
        // Only -1005 has its own layout; every field type shares the content container, which
        // receives the type.
        if (viewType == -1005) {
            View view = View.inflate(context, R.layout.ad_sf_create_form_start, null);
            // Inflated without a parent, so width match-parent (-1) and height wrap-content (-2)
            // are set by hand.
            view.setLayoutParams(new RecyclerView.LayoutParams(-1, -2));
            return new SimpleFormHeaderHolder(view, viewType);
        } else {
            View view = View.inflate(context, R.layout.ad_sf_create_form_content, null);
            view.setLayoutParams(new RecyclerView.LayoutParams(-1, -2));
            return new FormContainerHolder(view, viewType);
        }
    }

    /**
     * Replaces both sources and redraws every row.
     */
    public void setData(SfCreateOrgFormModel formModel, List<SfCreateOrgFormListModel> items) {
        this.formModel = formModel;
        this.items = items;
        notifyDataSetChanged();
    }

    /**
     * The watchers are null on a holder's first bind, so removal is skipped then; later binds
     * remove the previous watcher before adding a new one, so each text field keeps a single
     * watcher from this adapter.
     */
    public final void bindStart(SimpleFormHeaderHolder viewHolder) {
        if (viewHolder.titleWatcher != null) viewHolder.titleView.removeTextChangedListener(viewHolder.titleWatcher);
        viewHolder.titleView.addTextChangedListener(viewHolder.titleWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                formModel.setTitle(s.toString());
            }
        });
        if (viewHolder.contentWatcher != null) viewHolder.titleSubmitView.removeTextChangedListener(viewHolder.contentWatcher);
        viewHolder.titleSubmitView.addTextChangedListener(viewHolder.contentWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                formModel.setContent(s.toString());
            }
        });
        // The watchers are already attached, so these setText calls write the shown text back into
        // formModel; null becomes an empty string there.
        viewHolder.titleView.setText(formModel.getTitle());
        viewHolder.titleSubmitView.setText(formModel.getContent());
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Field rows pass position - 1 so bindContent gets a list index, e.g. position 2 binds
        // items[1].
        int type = getItemViewType(position);
        if (type == -1005) {
            bindStart((SimpleFormHeaderHolder) holder);
        } else bindContent(((FormContainerHolder) holder).contentHolder, position - 1);
    }

    /**
     * position indexes items. The holder must be the class matching the model's type or the cast
     * below throws ClassCastException; other types get only bindForm.
     */
    public final void bindContent(BaseFormHolder holder, final int position) {
        // Reads items again at click time with the captured index, while the date and region
        // callbacks pass the model captured at bind time.
        holder.setTitleClickListener(() -> {
            if (listener != null) listener.onItemClick(items.get(position), position);
        });
        SfCreateOrgFormListModel model = items.get(position);
        holder.bindForm(position, model, 1);
        switch (model.getType()) {
            case 1:
                ((FirstFormHolder) holder).bindContent();
                break;
            case 2:
                ((MoreFormHolder) holder).bindContent();
                break;
            case 3:
                ((AnswerFormHolder) holder).bindContent();
                break;
            case 5:
                ((NumberFormHolder) holder).bindContent();
                break;
            case 4:
                ((ScoreFormHolder) holder).bindContent();
                break;
            // Type 7 reports date-picker taps via onFieldClick; type 6 reports region taps via
            // onOptionClick.
            case 7:
                ((DateTimeFormHolder) holder).bindContent();
                ((DateTimeFormHolder) holder).setDateClickListener(() -> {
                    if (listener != null) listener.onFieldClick(model, position);
                });
                break;
            case 6:
                ((ProvinceFormHolder) holder).bindContent();
                ((ProvinceFormHolder) holder).setProvinceClickListener(() -> {
                    if (listener != null) listener.onOptionClick(model, position);
                });
                break;
            case 8:
                ((ImageFormHolder) holder).bindContent();
                break;
        }
    }


    /**
     * With n items, position 0 is the header and 1 to n return the field's type. Both branches
     * give the header at 0; with an empty or null list the count is 1, so position 0 is the only
     * one asked for.
     */
    @Override
    public int getItemViewType(int position) {
        // -1005 is the header row
        if (items == null || items.size() == 0) {
            if (position == 0) return -1005;
        } else {
            if (position == 0) return -1005;
        }
        return items.get(position - 1).getType();
    }

    /**
     * One more than the field count, for the header; a null list counts as empty and gives 1.
     */
    @Override
    public int getItemCount() {
        if (items == null || items.size() == 0) return 1;
        else return 1 + items.size();
    }

    public void setListener(SimpleFormListener listener) {
        this.listener = listener;
    }

    /**
     * Holds the header's two text fields and the watchers bindStart last attached to them.
     */
    public class SimpleFormHeaderHolder extends RecyclerView.ViewHolder {

        public AppCompatEditText titleView;
        public AppCompatEditText titleSubmitView;
        /**
         * Private, but the outer adapter can still read and replace these because the holder is a
         * nested class.
         */
        private TextWatcher titleWatcher;
        private TextWatcher contentWatcher;

        public SimpleFormHeaderHolder(@NonNull View v, int viewType) {
            super(v);
            if (viewType == -1005) {
                AppCompatImageView coverView = v.findViewById(R.id.createFormCover);
                titleView = v.findViewById(R.id.formTitle);
                titleSubmitView = v.findViewById(R.id.formTitleSubmit);
            }
        }
    }

    /**
     * No cover or add callbacks, since this list has neither; the id arguments receive the field's
     * index in items.
     */
    public interface SimpleFormListener {

        void onItemClick(SfCreateOrgFormListModel item, int position);

        void onOptionClick(SfCreateOrgFormListModel item, int id);

        void onFieldClick(SfCreateOrgFormListModel item, int id);

    }

}
