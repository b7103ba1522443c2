/*
 * Tests the schedule-and-attendance screen for the role picked in the home dialog. The headmaster
 * role gets three tabs and the lecturer role two. Each test enters through classes. listed waits
 * until a list holds an exact number of real rows, not the empty placeholder row. The tests check
 * class switching, each role's lessons, editing the class intro, listing students, ending a class,
 * and setting and undoing a make-up sign-in. Role and class choices are confirmed through the
 * static fields DeviceMainFragment.selectedRoleType and DeviceStActivity.currentClassId.
 */
package com.briverex.tdweilaiapp.device.ui.activity.st;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.briverex.tdweilaiapp.device.DeviceTest;
import com.briverex.tdweilaiapp.device.R;
import com.briverex.tdweilaiapp.device.ui.fragment.DeviceMainFragment;
import com.briverex.tdweilaiapp.device.weight.CustomTextView;

import java.lang.reflect.Field;
import java.time.Duration;
import java.time.LocalDate;

import org.junit.Test;

import stub.server.StubServer;

public class DeviceStActivityTest extends DeviceTest {

    /** schedule and attendance as the home's button opens it, for the role picked in the dialog */
    static DeviceStActivity classes(String role) {
        DeviceMainFragment tab = deviceTab();
        header(tab).findViewById(R.id.scheduleAttendance).performClick();
        View roles = dialogView();
        assertTrue(find(roles, "学生") != null && find(roles, "任课老师") != null);
        tap(roles, role);
        return open(DeviceStActivity.class, nextStarted(DeviceStActivity.class));
    }

    /**
     * Selects the tab and then returns the view of the fragment at the same index, so fragments
     * must be in tab order.
     */
    static View page(DeviceStActivity screen, int tab) {
        screen.tabLayout.getTabAt(tab).select();
        return screen.fragments.get(tab).getView();
    }

    /**
     * Polls until the adapter holds exactly count items, the last position is bound, and that row
     * has no emptyText view. This way a single empty-placeholder row does not satisfy count 1.
     * Each poll first lets 100 ms of main-looper time pass.
     */
    static RecyclerView listed(View page, int id, int count) {
        RecyclerView list = page.findViewById(id);
        waitUntil(() -> {
            // the pager's scroll to the tab runs on frames: let time pass
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return list.getAdapter().getItemCount() == count && list.findViewHolderForAdapterPosition(count - 1) != null
                    && list.findViewHolderForAdapterPosition(count - 1).itemView.findViewById(R.id.emptyText) == null;
        });
        return list;
    }

    @Test
    public void headmasterSeesMyClassAndSwitchesIt() {
        signIn("13800000001", "123456");
        DeviceStActivity screen = classes("班主任");
        // Picking 班主任 sets the static role type to 1.
        assertEquals(1, DeviceMainFragment.selectedRoleType);
        assertEquals(3, screen.tabLayout.getTabCount());
        waitUntil(() -> "四年级二班".equals(screen.myClass.getText().toString()));
        screen.myClass.performClick();
        DeviceStMyClassActivity mine = open(DeviceStMyClassActivity.class, nextStarted(DeviceStMyClassActivity.class));
        // The activity's content view serves as the page searched for the class list.
        RecyclerView classes = listed(mine.findViewById(android.R.id.content), R.id.myClassRv, 2);
        classes.findViewHolderForAdapterPosition(1).itemView.performClick();
        // Choosing the second class closes the picker, renames the class on the main screen and
        // sets the static class id to 803.
        assertTrue(mine.isFinishing());
        assertEquals("五年级三班", screen.myClass.getText().toString());
        assertEquals("803", DeviceStActivity.currentClassId);
    }

    @Test
    public void scheduleListsTheDaysLessonsForTheRoleAndOpensALesson() {
        signIn("13800000001", "123456");
        DeviceStActivity student = classes("学生");
        RecyclerView lessons = listed(student.fragments.get(0).getView(), R.id.courseRv, 1);
        assertEquals("语文", text(lessons.findViewHolderForAdapterPosition(0).itemView, R.id.content));
        lessons.findViewHolderForAdapterPosition(0).itemView.performClick();
        DeviceStMsDetailActivity lesson = open(DeviceStMsDetailActivity.class, nextStarted(DeviceStMsDetailActivity.class));
        // The lesson detail may load after opening, so the wait checks that the className view
        // exists before reading it.
        waitUntil(() -> lesson.findViewById(R.id.className) != null && text(lesson.findViewById(android.R.id.content), R.id.className).contains("三年级一班"));
        assertTrue(text(lesson.findViewById(android.R.id.content), R.id.teacherName).contains("李四"));

        DeviceStActivity lecturer = classes("任课老师");
        // The lecturer role gets one tab fewer than the headmaster.
        assertEquals(2, lecturer.tabLayout.getTabCount());
        lessons = listed(lecturer.fragments.get(0).getView(), R.id.courseRv, 1);
        assertEquals("数学", text(lessons.findViewHolderForAdapterPosition(0).itemView, R.id.content));
    }

    @Test
    public void classTabEditsTheIntroListsStudentsAndEndsTheClass() throws Exception {
        signIn("13800000001", "123456");
        DeviceStActivity screen = classes("班主任");
        // The class tab's checks and its stored remark belong to class 802, so the tests wait
        // until that id is current.
        waitUntil(() -> "802".equals(DeviceStActivity.currentClassId));
        View myClass = page(screen, 1);
        waitUntil(() -> text(myClass, R.id.className).contains("四年级二班"));
        assertTrue(text(myClass, R.id.classStudentNum).contains("2"));

        // the intro's 编辑 is drawn into the text: tap where it is drawn
        CustomTextView intro = myClass.findViewById(R.id.classDesc);
        waitUntil(() -> intro.getWidth() > 0 && intro.getHeight() > 0);
        // The intro is drawn once into an offscreen bitmap before the test reads clickX and
        // clickY. The touch lands 2 px inside that point.
        intro.draw(new Canvas(Bitmap.createBitmap(intro.getWidth(), intro.getHeight(), Bitmap.Config.ARGB_8888)));
        float x = field(intro, "clickX") + 2, y = field(intro, "clickY") + 2;
        long now = SystemClock.uptimeMillis();
        // Only ACTION_DOWN is dispatched, and the edit dialog is expected to be open right after
        // it.
        intro.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        View dialog = dialogView();
        ((TextView) dialog.findViewById(R.id.reason)).setText("新学期新气象");
        dialog.findViewById(R.id.confirm).performClick();
        // The edited intro is stored as the remark of class 802.
        waitUntil(() -> "新学期新气象".equals(StubServer.db.byId("schoolClass", "802").get("remark").getAsString()));

        click(myClass.findViewById(R.id.studyDetail));
        DeviceStMcTeacherDetailActivity students = open(DeviceStMcTeacherDetailActivity.class, nextStarted(DeviceStMcTeacherDetailActivity.class));
        listed(students.findViewById(android.R.id.content), R.id.attendanceRv, 2);

        click(myClass.findViewById(R.id.endClass));
        tap(dialogView(), "确认");
        // After ending the class, its end button is hidden and the status reads 已结课.
        waitUntil(() -> myClass.findViewById(R.id.endClass).getVisibility() == View.GONE);
        assertTrue(text(myClass, R.id.classStatus).contains("已结课"));
    }

    /**
     * Reads a declared, possibly private, numeric field by reflection and widens it to float
     * through Number. getDeclaredField looks only at the object's own class, so a field inherited
     * from a superclass throws NoSuchFieldException.
     */
    static float field(Object view, String name) throws Exception {
        Field f = view.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return ((Number) f.get(view)).floatValue();
    }

    @Test
    public void attendanceForAStudentAndMakeUpSignInForATeacher() {
        signIn("13800000001", "123456");
        DeviceStActivity student = classes("学生");
        // The student's attendance tab is tab 2 and lists one record.
        listed(page(student, 2), R.id.attendanceRv, 1);

        DeviceStActivity headmaster = classes("班主任");
        waitUntil(() -> "802".equals(DeviceStActivity.currentClassId));
        // yesterday's lesson (today's may not have begun, and those don't open)
        View attendance = page(headmaster, 2);
        click(attendance.findViewById(R.id.classDate));
        // Computed from the device clock, so on the first of a month the wheels are set to the
        // last day of the previous month.
        LocalDate yesterday = LocalDate.now().minusDays(1);
        pickWheels(yesterday.getYear(), yesterday.getMonthValue(), yesterday.getDayOfMonth());
        click(attendance.findViewById(R.id.search));
        RecyclerView lessons = listed(attendance, R.id.attendanceRv, 1);
        lessons.findViewHolderForAdapterPosition(0).itemView.performClick();
        DeviceStMaTeacherDetailActivity detail = open(DeviceStMaTeacherDetailActivity.class, nextStarted(DeviceStMaTeacherDetailActivity.class));
        RecyclerView students = listed(detail.findViewById(android.R.id.content), R.id.attendanceRv, 2);
        View first = students.findViewHolderForAdapterPosition(0).itemView;
        // The first student starts as 旷课. A confirmed make-up sets it to 补签成功, and a second
        // confirm in the same dialog, now labelled 取消补签, sets it back.
        assertEquals("旷课", text(first, R.id.title3));
        first.findViewById(R.id.title4Layout).performClick();
        View dialog = dialogView();
        assertEquals("补签", text(dialog, R.id.retroactive));
        ((TextView) dialog.findViewById(R.id.reason)).setText("请假补签");
        dialog.findViewById(R.id.confirm).performClick();
        waitUntil(() -> "补签成功".equals(text(students.findViewHolderForAdapterPosition(0).itemView, R.id.title3)));
        students.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.title4Layout).performClick();
        assertEquals("取消补签", text(dialogView(), R.id.retroactive));
        dialogView().findViewById(R.id.confirm).performClick();
        waitUntil(() -> "旷课".equals(text(students.findViewHolderForAdapterPosition(0).itemView, R.id.title3)));
    }
}
