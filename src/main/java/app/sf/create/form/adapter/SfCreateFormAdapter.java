/*
 * Drives the editor list for a choice question. Row 0 is a header with a title input and a radio
 * preview of the options. Rows 1 to n are one editable, swipe-to-delete row per option, and the
 * last row is a footer with add, delete and required controls. The caller supplies options through
 * updateOptions, which rebinds every row, and hears of edits only through OnFormActionListener;
 * the adapter never changes the options list itself. Option rows report their 0-based index in
 * options, not their adapter position, and the header's title is kept in currentTitle for
 * getCurrentTitle.
 */
package app.sf.create.form.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import app.log.LogUtils;
import com.chauthai.swipereveallayout.SwipeRevealLayout;
import com.briverex.tdweilaiapp.sf.R;
import com.briverex.tdweilaiapp.sf.http.model.create.SfCreateOrgFormListModel;
import com.briverex.tdweilaiapp.sf.http.model.create.SfCreateOrgOptionListModel;
import com.briverex.tdweilaiapp.sf.weight.SfCreateFormRadioView;

import com.chauthai.swipereveallayout.ViewBinderHelper;

import java.util.List;

public class SfCreateFormAdapter extends RecyclerView.Adapter<SfCreateFormAdapter.FormViewHolder> {

    public SfCreateOrgFormListModel form;
    public List<SfCreateOrgOptionListModel> options;

    /**
     * Keyed by option id, so swipe state follows the option rather than the recycled row.
     */
    public ViewBinderHelper optionHelper = new ViewBinderHelper();//用来调用通过标识获取布局是展开还是隐藏状态
    public int formType;//1单选题2多选题3简答题4打分题5计数题6省市区县选择题7日期题8上传图片题

    public Context context;
    public OnFormActionListener listener;
    /**
     * Index in options whose row takes focus on bind, with the cursor at the end; it is set only
     * by updateOptions, and a value outside 0..n-1 focuses no row.
     */
    public int selectedPosition;

    public SfCreateFormAdapter(int formType, SfCreateOrgFormListModel form) {
        this.formType = formType;
        this.form = form;
    }
    /**
     * Header title as last shown in the preview; null until the header row is first bound.
     */
    public String currentTitle;

    public String getCurrentTitle() {
        return currentTitle;
    }

    /**
     * Swaps the list reference and redraws all rows; null or an empty list leaves only the header
     * and footer.
     */
    public void updateOptions(List<SfCreateOrgOptionListModel> options, int selectedPosition) {
        this.options = options;
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }

    @Override
    public FormViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The context is taken from the first parent and reused for every later row.
        if (context == null) {
            context = parent.getContext();
        }
        View view;
        if (viewType == -1005) {
            view = View.inflate(context, R.layout.ad_sf_create_form_first_start, null);
        } else if (viewType == -1006) {
            view = View.inflate(context, R.layout.ad_sf_create_form_first_end, null);
        } else {
            view = View.inflate(context, R.layout.ad_sf_create_form_first_content, null);
        }
        // View.inflate with a null root keeps no layout params from the XML, so each row is given
        // full width and wrapped height here.
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(params);
        return new FormViewHolder(view, viewType);
    }

    @Override
    public void onBindViewHolder(FormViewHolder holder, int position) {

        int type = getItemViewType(position);
        if (type == -1005) {
            // The radio preview uses one background for formType 1 and another for every other
            // type.
            holder.getRadioView().setOptions(options,
                    formType == 1 ? R.drawable.sf_create_form_first_default : R.drawable.sf_fg_form_more_select_bg,
                    R.color.color_333333);
            // An empty title falls back to a label by type: formType 1 shows "单选题", and any other
            // value shows "多选题". A title typed into the input stays (rows rebind on every option edit).
            if (TextUtils.isEmpty(holder.getTitleInput().getText())) {
                holder.getPreviewTitle().setText(TextUtils.isEmpty(form.getTitle()) ? formType == 1 ? "单选题" : "多选题" : form.getTitle());
            }
            holder.getTitleInput().setHint(TextUtils.isEmpty(form.getTitle()) ?
                            (formType == 1 ? "单选题" : "多选题")
                    : form.getTitle());
            // This is what the preview shows, so getCurrentTitle returns the fallback label until
            // the user types, then what the input shows.
            currentTitle = holder.getPreviewTitle().getText().toString();
            // The old watcher must come off first; otherwise each rebind would add another, and
            // every keystroke would update the preview once per earlier bind.
            if (holder.titleWatcher != null) {
                holder.getTitleInput().removeTextChangedListener(holder.titleWatcher);
            }
            holder.getTitleInput().addTextChangedListener(holder.titleWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    holder.getPreviewTitle().setText(s.toString());
                    currentTitle = s.toString();
                }
            });
            return;
        }
        if (type == -1006) {
            bindFooterItem(holder);
            return;
        }
        bindOptionItem(holder, position);
    }

    public final void bindOptionItem(FormViewHolder holder, int position) {
        // Option rows sit after the header, so adapter position p maps to options index p-1; with
        // 3 options, positions 1, 2 and 3 read indexes 0, 1 and 2.
        int index = position - 1;
        SfCreateOrgOptionListModel option = options.get(index);

        // Binding by option id lets the helper restore each row's open or closed state when a
        // recycled view shows a different option; with open-only-one set, opening one row closes
        // any other open row.
        optionHelper.bind(holder.getSwipeLayout(), option.get_id());
        optionHelper.setOpenOnlyOne(true);

        // The tag records which index this view shows now, and the watcher compares it with the
        // index it captured, so a watcher reports only for the option it was made for.
        holder.getContentInput().setTag(index);
        if (holder.contentWatcher != null) {
            holder.getContentInput().removeTextChangedListener(holder.contentWatcher);
        }
        // Added before the setText below, so that call itself reaches afterTextChanged.
        holder.getContentInput().addTextChangedListener(holder.contentWatcher = new TextWatcher() {

            private String beforeText;
            private String onText;
            private String afterText;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                beforeText = s.toString();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                onText = s.toString();
            }

            @Override
            public void afterTextChanged(Editable s) {
                afterText = s.toString();
                // Logs the text seen at each of the three callbacks for one edit.
                LogUtils.info("测试次数", "beforeTextChanged == " + beforeText + "onTextChanged == " + onText + "afterTextChanged == " + afterText);
                int adapterPosition = (int) holder.getContentInput().getTag();
                // Only text that differs from the option's stored name is reported, which keeps
                // the setText of this bind from being sent back as an edit.
                if (adapterPosition == index && listener != null && !TextUtils.equals(option.getName(), s.toString())) {
                    listener.onOptionTitleChanged(adapterPosition, s.toString());
                }
            }
        });

        holder.getContentInput().setText(option.getName());

        // Gives focus to the option chosen in updateOptions and moves the cursor past its text.
        if (selectedPosition == index) {
            holder.getContentInput().requestFocus();
            holder.getContentInput().setSelection(holder.getContentInput().getText().length());
        }

        // The delete icon only swipes the row open to show the delete button; removal happens on
        // that button.
        holder.getDeleteImage().setOnClickListener(view -> optionHelper.openLayout(option.get_id()));

        // Closes the swipe before reporting the index, so the state stored for this id is closed;
        // with no listener the tap does nothing, not even closing.
        holder.getDeleteButton().setOnClickListener(view -> {
            if (listener != null) {
                optionHelper.closeLayout(option.get_id());
                listener.onRemoveOption(index);
            }
        });
    }

    public final void bindFooterItem(FormViewHolder holder) {
        // The switch is checked when isBt is nonzero.
        holder.getRequiredSwitch().setChecked(form.getIsBt() != 0);
        holder.getAddOptionButton().setOnClickListener(view -> {
            if (listener != null) {
                listener.onAddOption();
            }
        });
        holder.getDeleteOptionButton().setOnClickListener(view -> {
            if (listener != null) {
                listener.onDeleteOption();
            }
        });
        holder.getRequiredSwitch().setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (listener != null) {
                listener.onRequiredChanged(isChecked);
            }
        });
    }

    /**
     * Header and footer get -1005 and -1006; option rows fall through to the default type 0, which
     * onCreateViewHolder and the holder treat as an option row. With 2 options, positions 0 to 3
     * give -1005, 0, 0, -1006.
     */
    @Override
    public int getItemViewType(int position) {
        if (options == null || options.size() == 0) {
            if (position == 0) {
                return -1005;
            }
            if (position == 1) {
                return -1006;
            }
        } else {
            if (position == 0) {
                return -1005;
            }
            if (position == options.size() + 1) {
                return -1006;
            }
        }
        return super.getItemViewType(position);
    }

    /**
     * Header and footer are always present: 2 rows with no options, otherwise 2 plus the option
     * count.
     */
    @Override
    public int getItemCount() {
        if (options == null || options.size() == 0) {
            return 2;
        }
        return 2 + options.size();
    }

    public void setListener(OnFormActionListener listener) {
        this.listener = listener;
    }

    /**
     * Every edit the list offers arrives here; since the adapter changes nothing itself, a change
     * shows only once the caller passes new options to updateOptions.
     */
    public interface OnFormActionListener {
        /**
         * selectedPosition here is the index in options, not the adapter position.
         */
        void onOptionTitleChanged(int selectedPosition, String text);

        void onAddOption();

        void onDeleteOption();

        void onRequiredChanged(boolean isChecked);

        void onRemoveOption(int index);
    }



    /**
     * Finds only the views of its own row type, so the fields for the other two types stay null
     * and each bind path may use only its own type's getters.
     */
    public class FormViewHolder extends RecyclerView.ViewHolder {
        //type为-1005时才有的,不是-1005为null
        public SfCreateFormRadioView radioView;
        public AppCompatTextView previewTitle;

        public AppCompatEditText titleInput;
        //type为-1005时才有的,不是-1005为null

        //type为-1006时才有的,不是-1006为null
        public Switch requiredSwitch;
        public AppCompatTextView addOptionButton;
        public AppCompatTextView deleteOptionButton;
        //type为-1006时才有的,不是-1006为null

        //type不为-1005和-1006时才有的
        public SwipeRevealLayout swipeLayout;
        public AppCompatImageView deleteImage;
        public AppCompatTextView deleteButton;
        public AppCompatEditText contentInput;

        /**
         * The last watcher each input got, kept so the next bind can remove it before adding a new
         * one.
         */
        private TextWatcher titleWatcher;
        private TextWatcher contentWatcher;

        private SfCreateFormRadioView getRadioView() {
            return radioView;
        }

        private AppCompatTextView getPreviewTitle() {
            return previewTitle;
        }

        private AppCompatImageView getDeleteImage() {
            return deleteImage;
        }

        private AppCompatTextView getDeleteButton() {
            return deleteButton;
        }

        private AppCompatEditText getTitleInput() {
            return titleInput;
        }

        private Switch getRequiredSwitch() {
            return requiredSwitch;
        }

        private AppCompatTextView getAddOptionButton() {
            return addOptionButton;
        }

        private AppCompatTextView getDeleteOptionButton() {
            return deleteOptionButton;
        }

        private SwipeRevealLayout getSwipeLayout() {
            return swipeLayout;
        }

        private AppCompatEditText getContentInput() {
            return contentInput;
        }

        public FormViewHolder(View itemView, int type) {
            super(itemView);

            if (type == -1005) {
                previewTitle = itemView.findViewById(R.id.titlePreview);
                radioView = itemView.findViewById(R.id.radioFirst);
                titleInput = itemView.findViewById(R.id.title);
            } else if (type == -1006) {
                addOptionButton = itemView.findViewById(R.id.addOption);
                deleteOptionButton = itemView.findViewById(R.id.deleteOption);
                requiredSwitch = itemView.findViewById(R.id.isRequiredSwitchs);
            } else {
                swipeLayout = itemView.findViewById(R.id.swipeRevealLayout);
                deleteImage = itemView.findViewById(R.id.deleteImg);
                deleteButton = itemView.findViewById(R.id.delete);
                contentInput = itemView.findViewById(R.id.content);
            }
        }
    }
}
