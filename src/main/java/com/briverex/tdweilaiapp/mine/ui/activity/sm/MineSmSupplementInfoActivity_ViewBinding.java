/*
 * Binds the name and ID inputs, the submit button and the hint text into the activity, and sends
 * button clicks to the activity's onClick. unbind clears the fields and detaches the click
 * listener, and throws if it is called a second time.
 */
package com.briverex.tdweilaiapp.mine.ui.activity.sm;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briverex.tdweilaiapp.mine.R;

public class MineSmSupplementInfoActivity_ViewBinding implements Unbinder {
    public MineSmSupplementInfoActivity target;

    public View submitView;

    public MineSmSupplementInfoActivity_ViewBinding(MineSmSupplementInfoActivity target, View source) {
        this.target = target;

        target.et_supplement_name = Utils.findRequiredViewAsType(source, R.id.et_supplement_name, "field 'et_supplement_name'", EditText.class);
        target.et_supplement_idcard = Utils.findRequiredViewAsType(source, R.id.et_supplement_idcard, "field 'et_supplement_idcard'", EditText.class);
        // The button is found once as a plain View because it serves two purposes: castView
        // assigns it to the field, and the same reference is kept for the listener.
        View view = Utils.findRequiredView(source, R.id.btn_supplement_submit, "field 'btn_supplement_submit' and method 'onClick'");
        target.btn_supplement_submit = Utils.castView(view, R.id.btn_supplement_submit, "field 'btn_supplement_submit'", Button.class);
        submitView = view;
        // DebouncingOnClickListener ignores rapid repeat clicks, so a double tap cannot start two
        // uploads.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tv_supplement_text = Utils.findRequiredViewAsType(source, R.id.tv_supplement_text, "field 'tv_supplement_text'", TextView.class);
    }

    @Override
    public void unbind() {
        MineSmSupplementInfoActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.et_supplement_name = null;
        target.et_supplement_idcard = null;
        target.btn_supplement_submit = null;
        target.tv_supplement_text = null;

        // The listener is detached from the kept view, because the activity's field has already
        // been nulled.
        submitView.setOnClickListener(null);
        submitView = null;
    }
}
