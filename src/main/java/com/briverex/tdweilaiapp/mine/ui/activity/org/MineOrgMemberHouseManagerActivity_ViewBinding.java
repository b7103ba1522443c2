/*
 * Binds the house-management screen's views and its search click for ButterKnife. The constructor
 * finds each required view by id and casts it to the field type, failing with the field name if it
 * is missing. The search view also gets a debouncing listener that forwards to target.onClick.
 * That view is kept in viewOrgMemberSearch so unbind can detach the listener after clearing the
 * fields.
 */
package com.briverex.tdweilaiapp.mine.ui.activity.org;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briverex.tdweilaiapp.base.widget.ListTextView;
import com.briverex.tdweilaiapp.base.widget.title.TD_TitleView;
import com.briverex.tdweilaiapp.mine.R;

public class MineOrgMemberHouseManagerActivity_ViewBinding implements Unbinder {
    private MineOrgMemberHouseManagerActivity target;

    /**
     * Kept separately because unbind nulls the target's field, yet the listener on this view must
     * still be removed.
     */
    private View viewOrgMemberSearch;

    public MineOrgMemberHouseManagerActivity_ViewBinding(MineOrgMemberHouseManagerActivity target, View source) {
        this.target = target;

        View view;
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TD_TitleView.class);
        // Found as a plain View first so the same object can take the listener and also be cast
        // into the field.
        view = Utils.findRequiredView(source, R.id.orgMemberSearch, "field 'orgMemberSearch' and method 'onClick'");
        target.orgMemberSearch = Utils.castView(view, R.id.orgMemberSearch, "field 'orgMemberSearch'", TextView.class);
        viewOrgMemberSearch = view;
        // The debouncing listener ignores a click that comes before the previous one has been
        // handled, so a quick double tap opens the search screen once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.orgMemberName = Utils.findRequiredViewAsType(source, R.id.orgMemberName, "field 'orgMemberName'", ListTextView.class);
        target.orgMemberRV = Utils.findRequiredViewAsType(source, R.id.orgMemberRV, "field 'orgMemberRV'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        MineOrgMemberHouseManagerActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBar = null;
        target.orgMemberSearch = null;
        target.orgMemberName = null;
        target.orgMemberRV = null;

        // Removing the listener stops the view from holding a reference to the old target through
        // the anonymous class.
        viewOrgMemberSearch.setOnClickListener(null);
        viewOrgMemberSearch = null;
    }
}
