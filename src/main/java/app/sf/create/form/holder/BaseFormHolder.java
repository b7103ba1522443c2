/*
 * Shared base for question rows: it finds the title and required-marker views, forwards title taps
 * to OnTitleClickListener, and in bindForm stores the form and edit mode that each subclass's
 * bindContent reads. bindForm must therefore come before bindContent.
 */
package app.sf.create.form.holder;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import app.common.StringConcat;
import com.briverex.tdweilaiapp.sf.R;
import com.briverex.tdweilaiapp.sf.http.model.create.SfCreateOrgFormListModel;

public class BaseFormHolder extends RecyclerView.ViewHolder {
    public int editMode;
    public SfCreateOrgFormListModel form;
    public AppCompatTextView titleView;
    public AppCompatTextView requiredView;

    public OnTitleClickListener listener;

    public BaseFormHolder(View itemView) {
        super(itemView);
        titleView = itemView.findViewById(R.id.title);
        requiredView = itemView.findViewById(R.id.isRequired);
        // The listener is read at tap time, so it may be set after construction.
        titleView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onTitleClick();
            }
        });
    }

    /**
     * The number shown is position + 1: position 2 with title "Q" and type 1 shows "3、Q（单选）"; type
     * 2 adds "（多选）" instead, and any other type adds no suffix.
     */
    public void bindForm(int position, SfCreateOrgFormListModel form, int editMode) {
        this.form = form;
        this.editMode = editMode;
        // Required questions are marked with "*", which is shown when isBt is nonzero.
        requiredView.setText(form.getIsBt() != 0 ? "*" : "");
        if (form.getType() == 1) {
            titleView.setText(StringConcat.concat(position + 1, "、", form.getTitle(), "（单选）"));
        } else if (form.getType() == 2) {
            titleView.setText(StringConcat.concat(position + 1, "、", form.getTitle(), "（多选）"));
        }else{
            titleView.setText(StringConcat.concat(position + 1, "、", form.getTitle()));
        }
    }

    public void setTitleClickListener(OnTitleClickListener listener) {
        this.listener = listener;
    }

    public interface OnTitleClickListener {
        void onTitleClick();
    }
}
