/*
 * Checks the success screen, started directly on the hub for form "103" with type 2: its message,
 * the read-only reopening of the answers already submitted, and its back button. Back must finish
 * both the success and answer screens and switch the hub's fill list to the finished forms. The
 * list is opened before the success screen starts, so the fill tab's fragment exists for the final
 * wait.
 */
package com.briverex.tdweilaiapp.sf.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.RadioButton;

import com.briverex.tdweilaiapp.sf.SfTest;
import com.briverex.tdweilaiapp.sf.ui.activity.fillin.SfFormFillInActvity;
import com.briverex.tdweilaiapp.sf.ui.activity.fillin.SfFormFillInActvityTest;
import com.briverex.tdweilaiapp.sf.ui.fragment.SfAddFragment;

import org.junit.Test;

/**
 * Success screen after a submission: "查看我提交的表单" reopens my answers read only; back closes
 * the form's screens and the hub shows the finished forms.
 */
public class SfFormSuccessActivityTest extends SfTest {

    @Test
    public void myFormReopensReadOnlyAndBackShowsFinishedForms() {
        SfMainActivity hub = openHub();
        openList(hub);
        // The fill tab is fragment index 1; openList has already loaded it, so addListFragment is
        // not null when it is used below.
        SfAddFragment add = (SfAddFragment) hub.fragments[1];

        SfFormSuccessActivity.start(hub, 2, "103", "", "社区活动报名");
        SfFormSuccessActivity success = next(SfFormSuccessActivity.class);
        assertEquals("你已成功提交社区活动报名", success.content.getText().toString());
        click(success.statistics);
        SfFormFillInActvity mine = next(SfFormFillInActvity.class);
        waitUntil(() -> mine.formDataList != null);
        // Read-only means the submit button is gone, and the first question's "参加" option shows
        // checked but cannot be changed.
        assertEquals(View.GONE, mine.submit.getVisibility());
        RadioButton joined = SfFormFillInActvityTest.row(mine, 0).findViewWithTag("参加");
        assertTrue(joined.isChecked());
        assertFalse(joined.isEnabled());

        click(success.titleBar.getLeftView());
        assertTrue(success.isFinishing());
        assertTrue(mine.isFinishing());
        // The list reloads asynchronously, so the test waits for formType 2 with exactly one
        // finished form before reading its title.
        waitUntil(() -> add.addListFragment.formType == 2 && add.addListFragment.adapter.getData().size() == 1);
        assertEquals("社区活动报名", add.addListFragment.adapter.getData().get(0).getTitle());
        assertEquals(View.VISIBLE, add.rightView.getVisibility());
    }
}
