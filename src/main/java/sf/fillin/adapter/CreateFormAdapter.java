/*
 * Lays out a form in a RecyclerView. Row 0 is a read-only header built from the form's title,
 * content and cover, and each later row is one question whose view type is the question's type
 * number. FormContainerHolder supplies a typed content holder for each row. onBindViewHolder casts
 * that holder by type, binds it, writes input back into the question model, and then forwards the
 * change to the CreateFormListener when one is set. Only mode 1, given to the constructor, enables
 * inputs and click handlers. setData must be called first, because a null form yields zero rows.
 */
package sf.fillin.adapter;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.RatingBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.RecyclerView;

import com.briverex.tdweilaiapp.sf.R;
import com.briverex.tdweilaiapp.sf.http.model.SfFormFillInModel;
import com.briverex.tdweilaiapp.sf.http.model.create.SfCreateOrgFormListModel;

import app.image.ImageLoadUtils;
import app.sf.create.form.holder.AnswerFormHolder;
import app.sf.create.form.holder.BaseFormHolder;
import app.sf.create.form.holder.DateTimeFormHolder;
import app.sf.create.form.holder.FirstFormHolder;
import app.sf.create.form.holder.FormContainerHolder;
import app.sf.create.form.holder.ImageFormHolder;
import app.sf.create.form.holder.MoreFormHolder;
import app.sf.create.form.holder.NumberFormHolder;
import app.sf.create.form.holder.ProvinceFormHolder;
import app.sf.create.form.holder.ScoreFormHolder;

import java.util.List;
import java.util.Set;

/**
 * 填写表单：第一行是封面、标题和说明，其后每个问题一行（问题类型的编号同 FormContainerHolder）。
 * type 1 可以作答，其他只读。作答的同时写进问题的 answer，重新绑定时仍显示。
 */
public class CreateFormAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Mode value: 1 allows answering, while any other value turns the rating bars into indicators,
     * disables the number field and removes the click handlers.
     */
    public int type;
    public SfFormFillInModel form;
    public List<SfCreateOrgFormListModel> items;
    public CreateFormListener listener;

    public CreateFormAdapter(int type) {
        this.type = type;
    }

    public void setData(SfFormFillInModel form, List<SfCreateOrgFormListModel> items) {
        this.form = form;
        this.items = items;
        notifyDataSetChanged();
    }

    public void setListener(CreateFormListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        // -1005 marks the header row, and question rows use their question type, so position 3
        // reads the type of items[2].
        return position == 0 ? -1005 : items.get(position - 1).getType();
    }

    @Override
    public int getItemCount() {
        // One header row plus the questions; a null form gives no rows at all, even when items are
        // present.
        return form == null ? 0 : 1 + (items == null ? 0 : items.size());
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The view type alone picks the layout, so header and question rows never share recycled
        // views.
        View view = View.inflate(parent.getContext(), viewType == -1005 ? R.layout.ad_sf_create_form_start : R.layout.ad_sf_create_form_content, null);
        view.setLayoutParams(new RecyclerView.LayoutParams(-1, -2));
        // The header holder is an anonymous subclass only because RecyclerView.ViewHolder is
        // abstract; it keeps no fields of its own.
        return viewType == -1005 ? new RecyclerView.ViewHolder(view) {
        } : new FormContainerHolder(view, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (position == 0) {
            bindHead(holder.itemView, form.getTitle(), form.getContent(), form.getCoverUrl());
            return;
        }
        // Index into items, shifted past the header; this is the position passed to every listener
        // callback for the row.
        int pos = position - 1;
        SfCreateOrgFormListModel model = items.get(pos);
        BaseFormHolder formHolder = ((FormContainerHolder) holder).contentHolder;
        // A row whose container built no content holder is left unbound.
        if (formHolder == null) return;
        // The shared binding runs first, and each case below then fills the part specific to its
        // type.
        formHolder.bindForm(pos, model, type);
        switch (model.getType()) {
            case 1:
                FirstFormHolder first = (FirstFormHolder) formHolder;
                first.bindContent();
                first.setSelectListener((RadioGroup group, int checkedId) -> {
                    // The tag of the checked button, turned into a string, becomes the stored
                    // answer.
                    model.setAnswer(String.valueOf(group.findViewById(checkedId).getTag()));
                    if (listener != null) listener.onRadioChanged(pos, group, checkedId);
                });
                break;
            case 2:
                MoreFormHolder more = (MoreFormHolder) formHolder;
                more.bindContent();
                more.setMoreListener((Set<String> checked) -> {
                    // Checked values are stored comma-joined, so the set {A, C} becomes "A,C" in
                    // the set's own iteration order.
                    model.setAnswer(TextUtils.join(",", checked));
                    if (listener != null) listener.onCheckChanged(pos, checked);
                });
                break;
            case 3:
                AnswerFormHolder answer = (AnswerFormHolder) formHolder;
                // Clearing the listener before bindContent and setting it again afterwards keeps
                // anything bindContent changes from reaching answer.
                answer.setAnswerListener(null);
                answer.bindContent();
                answer.setAnswerListener((text, overLimit) -> answer(model, pos, text, overLimit));
                break;
            case 4:
                ScoreFormHolder score = (ScoreFormHolder) formHolder;
                score.bindContent();
                // A score of 0 selects the five-star bar, and any other score selects the ten-star
                // bar.
                RatingBar bar = model.getScore() == 0 ? score.fiveStarBar : score.tenStarBar;
                // Detached before setRating so that restoring the stored answer does not call
                // answer again.
                bar.setOnRatingBarChangeListener(null);
                // An empty answer means no rating yet; otherwise the stored string, such as "4",
                // is parsed back into four stars.
                bar.setRating(TextUtils.isEmpty(model.getAnswer()) ? 0 : Float.parseFloat(model.getAnswer()));
                bar.setIsIndicator(type != 1);
                // The rating is cut to an int before storing, so 3.5 stars is saved as "3".
                bar.setOnRatingBarChangeListener((ratingBar, rating, fromUser) -> answer(model, pos, String.valueOf((int) rating), false));
                break;
            case 5:
                NumberFormHolder number = (NumberFormHolder) formHolder;
                number.bindContent();
                bindNumber(number.numberInput, model, pos);
                break;
            case 6:
                ProvinceFormHolder province = (ProvinceFormHolder) formHolder;
                province.bindContent();
                // Outside mode 1 the listener is null, so the region picker cannot be opened.
                province.setProvinceClickListener(type != 1 ? null : () -> {
                    if (listener != null) listener.onEditClick(model, pos);
                });
                break;
            case 7:
                DateTimeFormHolder date = (DateTimeFormHolder) formHolder;
                date.bindContent();
                // Date questions report a tap through onSubmitClick.
                date.setDateClickListener(type != 1 ? null : () -> {
                    if (listener != null) listener.onSubmitClick(model, pos);
                });
                break;
            case 8:
                ImageFormHolder image = (ImageFormHolder) formHolder;
                image.bindContent();
                // Image questions report a tap through onItemClick, and only in mode 1.
                image.imageView.setOnClickListener(type != 1 ? null : v -> {
                    if (listener != null) listener.onItemClick(model, pos);
                });
                break;
        }
    }

    /**
     * 表单头（封面、标题、说明）只读显示；填写和按日期填写的列表共用
     */
    public static void bindHead(View view, String formTitle, String formContent, String coverUrl) {
        AppCompatEditText title = view.findViewById(R.id.formTitle);
        AppCompatEditText content = view.findViewById(R.id.formTitleSubmit);
        title.setText(formTitle);
        content.setText(formContent);
        // Both header fields are disabled, so the header stays read-only in every mode.
        title.setEnabled(false);
        content.setEnabled(false);
        // This cover view is always hidden, and the cover image loads only when a URL is given;
        // otherwise the layout's own image stays.
        view.findViewById(R.id.createFormCoverSubmit).setVisibility(View.GONE);
        if (!TextUtils.isEmpty(coverUrl)) ImageLoadUtils.loadImage(view.findViewById(R.id.createFormCover), coverUrl);
    }

    /**
     * 数字题：输入框的 tag 记着它的监听，重新绑定时先拿掉，免得监听叠加
     */
    public final void bindNumber(AppCompatEditText input, SfCreateOrgFormListModel model, int pos) {
        // The tag holds the watcher added by the last bind. Removing it first stops a recycled
        // field from writing into another question's model, and stops the setText below from
        // firing that watcher.
        if (input.getTag() instanceof TextWatcher) input.removeTextChangedListener((TextWatcher) input.getTag());
        // Set before the new watcher is attached, so restoring the answer is not reported as an
        // edit.
        input.setText(model.getAnswer());
        input.setEnabled(type == 1);
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Number answers always report overLimit as false.
                answer(model, pos, s.toString(), false);
            }
        };
        // Kept in the tag so that the next bind of this field can remove it.
        input.setTag(watcher);
        input.addTextChangedListener(watcher);
    }

    public final void answer(SfCreateOrgFormListModel model, int pos, String text, boolean overLimit) {
        // The model is updated before the listener is called, so the answer survives rebinding
        // even when no listener is set.
        model.setAnswer(text);
        if (listener != null) listener.onTextChanged(pos, text, overLimit);
    }

    public interface CreateFormListener {
        /** 省市区题：选择地区 */
        void onEditClick(SfCreateOrgFormListModel model, int position);

        /** 图片题：选择并上传图片 */
        void onItemClick(SfCreateOrgFormListModel model, int position);

        /** 日期题：选择日期 */
        void onSubmitClick(SfCreateOrgFormListModel model, int position);

        void onRadioChanged(int formPos, RadioGroup radioGroup, int checkId);

        void onCheckChanged(int formPos, Set<String> checkSet);

        void onTextChanged(int formPos, String answerContent, boolean exitOverWords);
    }
}
