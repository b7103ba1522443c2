/*
 * Publishes the form built by createForm through the config screen and checks what StubServer
 * stored. The first test turns on repeating days, a reminder time and a closing date a year ahead.
 * It then checks the sfForm, sfQuestion and sfRecipient rows, and that another member of
 * organisation 101 who signs in sees the form to fill. The second test picks a closing date and
 * then switches closing off, which must store an empty endTime; firstWheel finds the year wheel in
 * the date dialog.
 */
package com.briverex.tdweilaiapp.sf.ui.activity.create;

import static com.briverex.tdweilaiapp.sf.ui.activity.create.SfCreateFormActivityTest.createForm;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;

import com.briverex.tdweilaiapp.sf.R;
import com.briverex.tdweilaiapp.sf.SfTest;
import com.briverex.tdweilaiapp.sf.ui.activity.SfFormSuccessActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.LocalDate;
import java.util.Map;

import app.data.AppContext;
import stub.server.StubServer;

/**
 * Publish: all members, repeat days, reminder and closing time; the form, its questions and its
 * recipients reach the stand-in, the success screen shows, and a recipient finds it to fill.
 */
public class SfCreateFormCompleteConfigActivityTest extends SfTest {

    @Test
    public void publishedFormReachesItsRecipients() {
        SfCreateFormActivity create = createForm();
        click(create.findViewById(R.id.createSuccess));
        SfCreateFormCompleteConfigActivity config = next(SfCreateFormCompleteConfigActivity.class);
        click(config.repeatFormSwitchs);
        // With repeating on, tapping day position 5 leads to the stored repetitionTime
        // "1,2,3,4,5,6" checked below.
        click(config.sendDateSelectRv.findViewHolderForAdapterPosition(5).itemView);
        click(config.remindDate);
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE));
        click(config.formCloseDateSwitchs);
        click(config.formCloseDateSelect);
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        // The first NumberPicker in the dialog's tree is taken as the year; adding one makes
        // endTime start with next year's number.
        NumberPicker year = firstWheel(picker.getWindow().getDecorView());
        year.setValue(year.getValue() + 1);
        click(picker.getButton(AlertDialog.BUTTON_POSITIVE));
        // The reminder text is read after its dialog was confirmed; it must match HH:mm and equal
        // the stored informTime.
        String remind = config.remindDate.getTextView();

        click(config.findViewById(R.id.goPublish));
        SfFormSuccessActivity success = next(SfFormSuccessActivity.class);
        assertEquals("已成功发布表单标题\n并发送工作通知提醒所选人员填写", success.content.getText().toString());

        JsonObject form = StubServer.db.find("sfForm", "title", "植树活动报名");
        String id = form.get("id").getAsString();
        assertEquals("周六上午九点集合", form.get("content").getAsString());
        assertEquals("1,2,3,4,5,6", form.get("repetitionTime").getAsString());
        assertEquals(remind, form.get("informTime").getAsString());
        assertTrue(remind.matches("\\d\\d:\\d\\d"));
        assertTrue(form.get("endTime").getAsString().startsWith(String.valueOf(LocalDate.now().getYear() + 1)));
        assertEquals(3, StubServer.db.select("sfQuestion", Map.of("formId", id)).get(0).getAsJsonArray("option").size());
        // Publishing to all members yields two sfRecipient rows for this form here.
        assertEquals(2, StubServer.db.select("sfRecipient", Map.of("formId", id)).size());

        click(success.titleBar.getLeftView());
        assertTrue(config.isFinishing());
        assertTrue(create.isFinishing());

        // Signing in as another user of organisation 101 replaces the current user, so openList
        // loads that member's forms, with the new form first.
        signIn("13800000003", "abc123");
        AppContext.INTERFACE.setOrgId("101");
        assertEquals("植树活动报名", openList(openHub()).adapter.getData().get(0).getTitle());
    }

    @Test
    public void closingTurnedOffAgainPublishesNoClosingTime() {
        SfCreateFormActivity create = createForm();
        click(create.findViewById(R.id.createSuccess));
        SfCreateFormCompleteConfigActivity config = next(SfCreateFormCompleteConfigActivity.class);
        click(config.formCloseDateSwitchs);
        click(config.formCloseDateSelect);
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE));
        // Switching closing off after a date was picked must drop the date: endTime is then stored
        // as "".
        click(config.formCloseDateSwitchs);

        click(config.findViewById(R.id.goPublish));
        next(SfFormSuccessActivity.class);
        assertEquals("", StubServer.db.find("sfForm", "title", "植树活动报名").get("endTime").getAsString());
    }

    /**
     * A depth-first search through children in order: it returns the view itself if it is a
     * NumberPicker, otherwise the first one found below, or null when the tree holds none.
     */
    static NumberPicker firstWheel(View view) {
        if (view instanceof NumberPicker) return (NumberPicker) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            NumberPicker found = firstWheel(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }
}
