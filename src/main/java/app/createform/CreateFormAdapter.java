/*
 * Presents a form being built as one scrolling list: a header row that edits the form's title,
 * description text and cover, one row per form field, and a footer row with an add button. setData
 * supplies the shared form model and field list. getItemCount and getItemViewType map adapter
 * positions onto them, onCreateViewHolder picks a layout by view type, and onBindViewHolder sends
 * each row to bindStart, the footer click or bindContent. Header text edits are written straight
 * back into the form model, while taps are only reported through the CreateFormListener.
 */
package app.createform;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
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

import app.image.ImageLoadUtils;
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

public class CreateFormAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Taken from the parent on the first onCreateViewHolder call and reused for every later
     * inflation.
     */
    public Context context;
    /**
     * Header state: bindStart reads it and its text watchers write into it, so it must be set
     * through setData before the header row is bound.
     */
    public SfCreateOrgFormModel formModel;
    /**
     * Field rows in display order; adapter position p shows items[p - 1] because the header takes
     * position 0. The caller's list is kept by reference, so later changes to it only show after
     * setData or a notify call.
     */
    public List<SfCreateOrgFormListModel> items;
    public CreateFormListener listener;

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (context == null) context = parent.getContext();
        // -1005 and -1006 are the header and footer view types; every other value is a field type
        // and gets the shared content container, which is handed that type.
        if (viewType == -1005) {
            View view = View.inflate(context, R.layout.ad_sf_create_form_start, null);
            // View.inflate with a null root leaves the view without layout params, so full width
            // (-1) and wrap-content height (-2) are set by hand.
            view.setLayoutParams(new RecyclerView.LayoutParams(-1, -2));
            return new FormEdgeViewHolder(view, viewType);
        } else if (viewType == -1006) {
            View view = View.inflate(context, R.layout.ad_sf_create_form_end, null);
            view.setLayoutParams(new RecyclerView.LayoutParams(-1, -2));
            return new FormEdgeViewHolder(view, viewType);
        } else {
            View view = View.inflate(context, R.layout.ad_sf_create_form_content, null);
            view.setLayoutParams(new RecyclerView.LayoutParams(-1, -2));
            return new FormContainerHolder(view, viewType);
        }
    }

    /**
     * Replaces both sources and redraws every row; there is no finer-grained update.
     */
    public void setData(SfCreateOrgFormModel formModel, List<SfCreateOrgFormListModel> items) {
        this.formModel = formModel;
        this.items = items;
        notifyDataSetChanged();
    }

    /**
     * A recycled header is rebound here, so each watcher added on the previous bind is removed
     * first; without that, every bind would stack one more watcher on the same EditText.
     */
    public final void bindStart(FormEdgeViewHolder viewHolder) {
        viewHolder.titleView.removeTextChangedListener(viewHolder.titleWatcher);
        viewHolder.titleWatcher = new TextWatcher() {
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
        };
        viewHolder.titleView.addTextChangedListener(viewHolder.titleWatcher);
        viewHolder.titleSubmitView.removeTextChangedListener(viewHolder.contentWatcher);
        viewHolder.contentWatcher = new TextWatcher() {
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
        };
        viewHolder.titleSubmitView.addTextChangedListener(viewHolder.contentWatcher);
        // The watchers are attached before setText, so these calls fire afterTextChanged and write
        // the shown text back into formModel; a null title or content comes back as an empty
        // string, since a TextView shows null as empty text.
        viewHolder.titleView.setText(formModel.getTitle());
        viewHolder.titleSubmitView.setText(formModel.getContent());
        // With no cover URL the submit overlay is shown as the prompt; with one, the overlay is
        // hidden and the image is loaded into coverView.
        if (TextUtils.isEmpty(formModel.getCoverUrl())) viewHolder.coverSubmitView.setVisibility(View.VISIBLE);
        else {
            viewHolder.coverSubmitView.setVisibility(View.GONE);
            ImageLoadUtils.loadImage(viewHolder.coverView, formModel.getCoverUrl());
        }
        // A tap only notifies the listener; a new cover appears only when formModel's cover URL
        // has changed and bindStart runs again.
        viewHolder.coverView.setOnClickListener(v -> {
            if (listener != null) listener.onCoverClick();
        });
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Field rows pass position - 1 so bindContent works with list indices, e.g. adapter
        // position 3 binds items[2].
        int type = getItemViewType(position);
        if (type == -1005) {
            bindStart((FormEdgeViewHolder) holder);
        } else if (type == -1006) {
            ((FormEdgeViewHolder) holder).bottomAddView.setOnClickListener(v -> {
                if (listener != null) listener.onAddClick();
            });
        } else bindContent(((FormContainerHolder) holder).contentHolder, position - 1);
    }

    /**
     * position is an index into items, not an adapter position. The holder's concrete class must
     * match the model's type, because the switch casts to the class for that type and a mismatch
     * throws ClassCastException; types outside 1 to 8 get only bindForm.
     */
    public final void bindContent(BaseFormHolder holder, final int position) {
        // This lambda reads items again at click time with the captured index, while the date and
        // region callbacks below pass the model captured at bind time.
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
            // Type 7 rows report taps on their date picker through onFieldClick; type 6 rows
            // report region taps through onOptionClick.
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
     * With an empty or null list, positions 0 and 1 are header and footer. With n items, position
     * 0 is the header, n + 1 the footer, and 1 to n return the item's own type; e.g. n = 3 gives
     * header 0, items 1 to 3, footer 4.
     */
    @Override
    public int getItemViewType(int position) {
        // -1005 is the header row, -1006 the footer row
        if (items == null || items.size() == 0) {
            if (position == 0) return -1005;
            else if (position == 1) return -1006;
        } else {
            if (position == 0) return -1005;
            else if (position == items.size() + 1) return -1006;
        }
        return items.get(position - 1).getType();
    }

    /**
     * Always two more than the field count for the header and footer; a null list counts as empty
     * and gives 2.
     */
    @Override
    public int getItemCount() {
        if (items == null || items.size() == 0) return 2;
        else return 2 + items.size();
    }

    public void setListener(CreateFormListener listener) {
        this.listener = listener;
    }

    /**
     * One holder class serves both edge rows; only the views for the given type are looked up, so
     * the other type's fields stay null.
     */
    public class FormEdgeViewHolder extends RecyclerView.ViewHolder {

        public AppCompatImageView coverView;
        public AppCompatImageView coverSubmitView;
        public AppCompatEditText titleView;
        public AppCompatEditText titleSubmitView;
        public AppCompatImageView bottomAddView;
        /**
         * Kept on the holder so bindStart can remove the exact watcher it attached last time.
         */
        public TextWatcher titleWatcher;
        public TextWatcher contentWatcher;

        public FormEdgeViewHolder(@NonNull View v, int viewType) {
            super(v);
            if (viewType == -1005) {
                coverView = v.findViewById(R.id.createFormCover);
                coverSubmitView = v.findViewById(R.id.createFormCoverSubmit);
                titleView = v.findViewById(R.id.formTitle);
                titleSubmitView = v.findViewById(R.id.formTitleSubmit);
            } else if (viewType == -1006) {
                bottomAddView = v.findViewById(R.id.createFormBottomAdd);
            }
        }
    }

    /**
     * Callbacks for cover, footer and field-row taps; the id argument of onOptionClick and
     * onFieldClick receives the field's index in items.
     */
    public interface CreateFormListener {

        void onCoverClick();

        void onItemClick(SfCreateOrgFormListModel item, int position);

        void onAddClick();

        void onOptionClick(SfCreateOrgFormListModel item, int id);

        void onFieldClick(SfCreateOrgFormListModel item, int id);

    }

}
