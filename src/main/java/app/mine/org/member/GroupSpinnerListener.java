/*
 * Reacts to a choice in the group spinner on the member-review screen. The chosen group becomes
 * the activity's current group and moves to the front of the activity's group list, so the
 * spinner, reset to index 0, keeps showing it.
 */
package app.mine.org.member;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;

import com.briverex.tdweilaiapp.mine.ui.activity.org.MineOrgMemberReviewActivity;

/**
 * 分组选择的回调
 */
public class GroupSpinnerListener implements AdapterView.OnItemSelectedListener {

    public final MineOrgMemberReviewActivity activity;
    public final Spinner spinner;

    public GroupSpinnerListener(MineOrgMemberReviewActivity activity, Spinner spinner) {
        this.activity = activity;
        this.spinner = spinner;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
        // The chosen index comes from the parameter i, so resetting the spinner first does not
        // change which group is taken.
        spinner.setSelection(0);
        MineOrgMemberReviewActivity.setOrgGroup(activity, MineOrgMemberReviewActivity.getGroups(activity).get(i));
        // Example: groups [A, B, C] with i = 2 give current group C and list [C, A, B]. Picking
        // index 0 leaves the order unchanged.
        MineOrgMemberReviewActivity.getGroups(activity).remove(i);
        MineOrgMemberReviewActivity.getGroups(activity).add(0, MineOrgMemberReviewActivity.getOrgGroup(activity));
        MineOrgMemberReviewActivity.getGroupAdapter(activity).setGroups(MineOrgMemberReviewActivity.getGroups(activity));
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
        // do nothing
    }

}
