/*
 * Robolectric tests of the profile header and its editor, MineInfoActivity, reached from the mine
 * tab. Edits to the nickname, sex and avatar are checked in two places: the user row in
 * StubServer.db and the header or current user that follows the save. The QR card's row depends on
 * AppContext's show flag, which each test sets before opening the editor.
 */
package com.briverex.tdweilaiapp.mine;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.EditText;

import com.briverex.tdweilaiapp.mine.ui.activity.MineInfoActivity;
import com.briverex.tdweilaiapp.mine.ui.fragment.MineFragment;
import com.luck.picture.lib.PictureSelector;

import java.io.File;
import java.nio.file.Files;

import app.data.UserStore;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

public class ProfileTest extends MineTest {

    @Test
    public void headerShowsMyProfileAndOpensTheEditor() {
        MineFragment mine = openMine("13800000001", "123456");
        assertEquals("张三", mine.mineInfoNickname.getText().toString());
        waitUntil(app.data.AppContext.INTERFACE::isShowHrCode); // the home's head load sets it first
        // The flag is cleared after the head load has set it, so the editor opens with the QR row
        // hidden.
        app.data.AppContext.INTERFACE.setShowHrCode(false);
        MineInfoActivity info = open(mine.mineInfoDetail, MineInfoActivity.class);
        waitUntil(() -> "13800000001".equals(info.infoPhone.getTextView()));
        assertEquals("男", info.infoSex.getTextView());
        assertEquals(android.view.View.GONE, info.infoQrCode.getVisibility());
    }

    @Test
    public void nicknameSexAndAvatarAreSavedAndTheHeaderFollows() throws Exception {
        MineFragment mine = openMine("13800000001", "123456");
        MineInfoActivity info = open(mine.mineInfoDetail, MineInfoActivity.class);
        waitUntil(() -> "张三".equals(info.infoNickname.getTextView()));

        info.infoNickname.performClick();
        EditText name = dialog().findViewById(com.briverex.tdweilaiapp.mine.R.id.editNickname);
        // An empty nickname is refused with a toast and the dialog stays open, so the same
        // EditText is reused for the valid name.
        name.setText("");
        click(dialog(), "确定");
        assertEquals("请输入昵称", ShadowToast.getTextOfLatestToast());
        name.setText("张三丰");
        click(dialog(), "确定");
        waitUntil(() -> "张三丰".equals(mine.mineInfoNickname.getText().toString()));
        // The saved name reaches both the header and the user row.
        assertEquals("张三丰", user("13800000001").get("name").getAsString());

        info.infoSex.performClick();
        click(dialog(), "女");
        waitUntil(() -> "女".equals(info.infoSex.getTextView()));
        // Choosing 女 stores sex as "2".
        assertEquals("2", user("13800000001").get("sex").getAsString());

        // the picked picture comes back from PictureSelector, goes to OSS and becomes the photo
        File picture = File.createTempFile("avatar", ".jpg");
        Files.write(picture.toPath(), new byte[]{1, 2, 3});
        // Request code 10001 with RESULT_OK feeds the picked file to the upload; the user's photo
        // becomes an OSS URL and matches the current user's photo.
        info.onActivityResult(10001, Activity.RESULT_OK, picked(picture));
        waitUntil(() -> user("13800000001").get("photo").getAsString().contains("/oss/example-bucket/"));
        waitUntil(() -> user("13800000001").get("photo").getAsString().equals(UserStore.INTERFACE.getCurrentUser().getPhoto()));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void qrCardShowsWhenTheSettingIsOn() throws Exception {
        MineFragment mine = openMine("13800000001", "123456");
        // With the flag on, the editor's QR row opens the card dialog, and its image decodes to
        // the text asserted below.
        app.data.AppContext.INTERFACE.setShowHrCode(true);
        MineInfoActivity info = open(mine.mineInfoDetail, MineInfoActivity.class);
        info.infoQrCode.performClick();
        android.widget.ImageView qr = dialog().findViewById(com.briverex.tdweilaiapp.mine.R.id.hrCodeImg);
        assertEquals("saoma_M0001", qrText(qr));
    }
}
