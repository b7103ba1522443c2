/*
 * Fills in form 101 question by question, submits it, and reads the saved answers from
 * StubServer's sfAnswer table. A second test leaves required questions empty and checks that
 * nothing is saved. open starts the fill-in screen from the hub and waits for its questions; row
 * maps question i to list position i + 1, and pick confirms the latest picker dialog. answers keys
 * member 1's answers for a form by question id.
 */
package com.briverex.tdweilaiapp.sf.ui.activity.fillin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import com.briverex.tdweilaiapp.sf.R;
import com.briverex.tdweilaiapp.sf.SfTest;
import com.briverex.tdweilaiapp.sf.ui.activity.SfFormSuccessActivity;
import com.briverex.tdweilaiapp.sf.ui.activity.SfMainActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.LocalDate;
import java.util.Map;
import java.util.stream.Collectors;

import stub.server.StubServer;

/**
 * Fill in and submit: each question type of the seeded form answered, region and date from their
 * pickers, the image from the gallery (uploaded to OSS); a required question left empty blocks submit; the answers reach the stand-in and the
 * success screen opens.
 */
public class SfFormFillInActvityTest extends SfTest {

    /**
     * Questions arrive asynchronously, so the screen is returned only once formDataList is set.
     */
    public static SfFormFillInActvity open(String formId, String time, int type) {
        SfMainActivity hub = openHub();
        SfFormFillInActvity.start(hub, formId, time, type);
        SfFormFillInActvity fill = next(SfFormFillInActvity.class);
        waitUntil(() -> fill.formDataList != null);
        return fill;
    }

    /** question i's row, scrolled into view */
    public static View row(SfFormFillInActvity fill, int i) {
        // Calls AppTest's row(RecyclerView, int), which the argument types select, so question 0
        // is list position 1.
        return row(fill.fillInFormRv, i + 1);
    }

    static void pick() {
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        // Confirms, then idles so the chosen value is written back to the row before the next
        // step.
        picker.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Collectors.toMap throws IllegalStateException on a repeated questionId, so each question
     * must have at most one answer row for member 1.
     */
    static Map<String, String> answers(String formId) {
        return StubServer.db.select("sfAnswer", Map.of("formId", formId, "memberId", "1")).stream()
                .collect(Collectors.toMap(a -> a.get("questionId").getAsString(), a -> a.get("answer").getAsString()));
    }

    @Test
    public void everyTypeAnsweredAndSubmitted() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        SfFormFillInActvity fill = open("101", "", 1);
        click(row(fill, 0).findViewWithTag("是"));
        // Taps two options of the multiple-choice question; their names are stored comma-joined,
        // as "发热,咳嗽".
        click(((android.view.ViewGroup) row(fill, 1).findViewById(R.id.formSelectView)).getChildAt(0));
        click(((android.view.ViewGroup) row(fill, 1).findViewById(R.id.formSelectView)).getChildAt(1));
        ((TextView) row(fill, 2).findViewById(R.id.questionAnswerInput)).setText("无");
        ((RatingBar) row(fill, 3).findViewById(R.id.star5)).setRating(4);
        ((TextView) row(fill, 4).findViewById(R.id.number)).setText("36.5");
        // The region and date pickers are confirmed with their initial values, which give
        // 北京市北京市东城区 and today's date.
        click(row(fill, 5).findViewById(R.id.province));
        pick();
        click(row(fill, 6).findViewById(R.id.selectDateTime));
        pick();
        click(row(fill, 7).findViewById(R.id.img));
        File image = File.createTempFile("answer", ".jpg");
        Files.write(image.toPath(), new byte[]{1, 2});
        shadowOf(fill).receiveResult(shadowOf(fill).getNextStartedActivityForResult().intent, Activity.RESULT_OK, picked(image));
        // The image upload is asynchronous; the answer becomes a URL under SERVER + "oss/" once it
        // finishes.
        waitUntil(() -> fill.formDataList.get(7).getAnswer().startsWith(SERVER + "oss/"));
        assertEquals("北京市北京市东城区", ((TextView) row(fill, 5).findViewById(R.id.province)).getText().toString());
        assertEquals("无", ((TextView) row(fill, 2).findViewById(R.id.questionAnswerInput)).getText().toString());

        click(fill.submit);
        // A successful submit finishes the screen and starts the success screen, whose formName
        // extra names the form.
        waitUntil(() -> fill.isFinishing());
        Intent success = shadowOf(fill).getNextStartedActivity();
        assertEquals(SfFormSuccessActivity.class.getName(), success.getComponent().getClassName());
        assertEquals("社区防疫信息登记", success.getStringExtra("formName"));
        Map<String, String> answers = answers("101");
        assertEquals("是", answers.get("201"));
        assertEquals("发热,咳嗽", answers.get("202"));
        assertEquals("无", answers.get("203"));
        assertEquals("4", answers.get("204"));
        assertEquals("36.5", answers.get("205"));
        assertEquals("北京市北京市东城区", answers.get("206"));
        assertEquals(LocalDate.now().toString(), answers.get("207"));
        assertEquals(fill.formDataList.get(7).getAnswer(), answers.get("208"));
    }

    @Test
    public void requiredQuestionLeftEmptyBlocksSubmit() {
        SfFormFillInActvity fill = open("101", "", 1);
        // Only questions 0, 4 and 5 are answered and the others stay empty, so submit shows the
        // toast, the screen stays open and no answer rows are written.
        click(row(fill, 0).findViewWithTag("是"));
        ((TextView) row(fill, 4).findViewById(R.id.number)).setText("36.5");
        click(row(fill, 5).findViewById(R.id.province));
        pick();

        click(fill.submit);
        assertEquals("请将必填选项全部填写完成", ShadowToast.getTextOfLatestToast());
        assertFalse(fill.isFinishing());
        assertTrue(answers("101").isEmpty());
    }
}
