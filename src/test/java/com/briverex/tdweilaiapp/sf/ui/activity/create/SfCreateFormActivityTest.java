/*
 * Tests the form builder screen reached from the hub's create button. createForm builds a
 * two-question form, a single choice with three options plus a text question, and the publishing
 * tests reuse it. addQuestion opens the type dialog and taps the row whose text matches, after
 * which the editor for that type is taken with next. Finished editors add to create.formItems,
 * which the tests read together with the rows of createFormRv, where row 0 holds the title and
 * cover and question n sits at row n.
 */
package com.briverex.tdweilaiapp.sf.ui.activity.create;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.briverex.tdweilaiapp.sf.R;
import com.briverex.tdweilaiapp.sf.SfTest;
import com.briverex.tdweilaiapp.sf.http.model.create.SfCreateOrgFormListModel;
import com.briverex.tdweilaiapp.sf.ui.activity.create.form.SfCreateFormFirstActivity;
import com.briverex.tdweilaiapp.sf.ui.activity.create.form.SfCreateFormQuestionsAndAnswersActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.stream.Collectors;

import stub.server.StubServer;

/**
 * Create a form: title and intro, a cover from the gallery (uploaded to OSS), questions added from the type dialog and edited in their
 * editors (a choice keeps at least two options; every type), a question deleted, the preview, and
 * leaving asks to confirm.
 */
public class SfCreateFormActivityTest extends SfTest {

    /** "添加问题", then a type from the dialog */
    static void addQuestion(SfCreateFormActivity create, String type) {
        // The type list comes from DialogManager's dialog; each row is searched with find, and
        // only the first matching row is tapped. If no row matches, nothing is tapped and the
        // caller's following next() times out.
        click(create.findViewById(R.id.createAdd));
        RecyclerView types = dialogView().findViewById(R.id.dialogFormTypeRv);
        for (int i = 0; i < types.getAdapter().getItemCount(); i++) {
            if (find(row(types, i), type) != null) {
                click(row(types, i));
                return;
            }
        }
    }

    /** the create screen, from the hub's button */
    static SfCreateFormActivity openCreate() {
        // Relies on the hub opening on its create tab, where createAddBg is shown.
        click(openHub().findViewById(R.id.createAddBg));
        return next(SfCreateFormActivity.class);
    }

    /**
     * Returns the create screen after both editors have completed; the title and intro are typed
     * straight into the fields of header row 0.
     */
    public static SfCreateFormActivity createForm() {
        SfCreateFormActivity create = openCreate();
        ((TextView) row(create.createFormRv, 0).findViewById(R.id.formTitle)).setText("植树活动报名");
        ((TextView) row(create.createFormRv, 0).findViewById(R.id.formTitleSubmit)).setText("周六上午九点集合");

        addQuestion(create, "单选题");
        SfCreateFormFirstActivity single = next(SfCreateFormFirstActivity.class);
        ((TextView) row(single.sFCreateFormFirst, 0).findViewById(R.id.title)).setText("参加哪一场");
        // With only two options, deleting one is refused with a toast. Row 3 holds the add-option
        // control, and after the tap the same position holds the new third option, whose text is
        // then set.
        click(row(single.sFCreateFormFirst, 1).findViewById(R.id.delete));
        assertEquals("最少需要两个选项", ShadowToast.getTextOfLatestToast());
        click(row(single.sFCreateFormFirst, 3).findViewById(R.id.addOption));
        ((TextView) row(single.sFCreateFormFirst, 3).findViewById(R.id.content)).setText("下午场");
        // Lets the work posted by the text change run before complete is tapped.
        shadowOf(Looper.getMainLooper()).idle();
        click(single.findViewById(R.id.complete));

        addQuestion(create, "问答题");
        SfCreateFormQuestionsAndAnswersActivity text = next(SfCreateFormQuestionsAndAnswersActivity.class);
        text.title.setText("备注");
        click(text.findViewById(R.id.complete));
        return create;
    }

    @Test
    public void questionsAddedEditedDeletedPreviewedAndLeavingAsks() {
        SfCreateFormActivity create = createForm();
        // formItems holds two questions, and the list shows them after the header, numbered from 1
        // with the type in brackets.
        assertEquals(2, create.formItems.size());
        assertEquals("参加哪一场", create.formItems.get(0).getTitle());
        assertEquals(3, create.formItems.get(0).getOption().size());
        assertEquals("下午场", create.formItems.get(0).getOption().get(2).getName());
        assertEquals("1、参加哪一场（单选）", ((TextView) row(create.createFormRv, 1).findViewById(R.id.title)).getText().toString());

        // Tapping a question's title reopens its editor with the saved title, and deleteOption
        // there removes the whole question, leaving one.
        click(row(create.createFormRv, 2).findViewById(R.id.title));
        SfCreateFormQuestionsAndAnswersActivity edit = next(SfCreateFormQuestionsAndAnswersActivity.class);
        assertEquals("备注", edit.title.getText().toString());
        click(edit.findViewById(R.id.deleteOption));
        assertEquals(1, create.formItems.size());

        click(create.findViewById(R.id.createPreview));
        SfFormPreviewActivity preview = next(SfFormPreviewActivity.class);
        assertEquals("植树活动报名", ((TextView) row(preview.createFormRv, 0).findViewById(R.id.formTitle)).getText().toString());
        assertEquals("1、参加哪一场（单选）", ((TextView) row(preview.createFormRv, 1).findViewById(R.id.title)).getText().toString());

        // Back asks for confirmation through the app's dialog, and confirming finishes the create
        // screen.
        click(create.titleBar.getLeftView());
        View dialog = dialogView();
        assertTrue(find(dialog, "返回后内容将不会保存，确定要返回么？") != null);
        click(find(dialog, "确定"));
        assertTrue(create.isFinishing());
    }

    @Test
    public void otherQuestionTypesAddedFromTheDialogShowInTheForm() throws Exception {
        SfCreateFormActivity create = openCreate();
        // Each type opens a different editor class, so nextScreen builds whatever class the intent
        // names; each editor is completed unchanged.
        for (String type : List.of("评分", "数字", "省市区", "时间", "图片")) {
            addQuestion(create, type);
            Activity editor = nextScreen();
            click(editor.findViewById(R.id.complete));
        }
        // The questions keep the order they were added, with type codes 4 to 8, and each shows its
        // own input at rows 1 to 5.
        assertEquals(List.of(4, 5, 6, 7, 8), create.formItems.stream().map(SfCreateOrgFormListModel::getType).collect(Collectors.toList()));
        assertEquals(View.VISIBLE, row(create.createFormRv, 1).findViewById(R.id.star5).getVisibility());
        assertEquals("请输入数字", ((TextView) row(create.createFormRv, 2).findViewById(R.id.number)).getHint().toString());
        click(row(create.createFormRv, 3).findViewById(R.id.province));
        // Confirms the region dialog with its initial selection, which shows as 北京市北京市东城区.
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE));
        assertEquals("北京市北京市东城区", ((TextView) row(create.createFormRv, 3).findViewById(R.id.province)).getText().toString());
        assertEquals("请选择", ((TextView) row(create.createFormRv, 4).findViewById(R.id.selectDateTime)).getHint().toString());
    }

    @Test
    public void coverFromTheGalleryIsUploaded() throws Exception {
        // The permissions are granted first, so that choosing a cover can start the gallery.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        SfCreateFormActivity create = openCreate();
        click(row(create.createFormRv, 0).findViewById(R.id.createFormCover));
        // The photo-source dialog's "图片" choice starts the gallery for a result; its intent is
        // kept so the result can be delivered back to it.
        click(dialogView().findViewWithTag("图片"));
        Intent gallery = shadowOf(create).getNextStartedActivityForResult().intent;

        File image = File.createTempFile("cover", ".jpg");
        Files.write(image.toPath(), new byte[]{7, 8, 9});
        // picked(image) wraps the temp file as the gallery's answer; the upload is asynchronous,
        // so the test waits until coverUrl is set.
        shadowOf(create).receiveResult(gallery, Activity.RESULT_OK, picked(image));
        waitUntil(() -> create.orgForm.getCoverUrl() != null);
        // The cover URL is SERVER followed by an object key; removing that prefix gives the key in
        // StubServer's objects, whose bytes must be the three written.
        assertArrayEquals(new byte[]{7, 8, 9}, StubServer.db.objects.get(create.orgForm.getCoverUrl().substring(SERVER.length())).bytes());
        shadowOf(Looper.getMainLooper()).idle();
        // Once a cover is set, the header hides createFormCoverSubmit.
        assertEquals(View.GONE, row(create.createFormRv, 0).findViewById(R.id.createFormCoverSubmit).getVisibility());
    }
}
