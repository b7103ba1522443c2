package com.briverex.tdweilaiapp.sf.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.briverex.tdweilaiapp.sf.R;
import com.briverex.tdweilaiapp.sf.SfTest;
import com.briverex.tdweilaiapp.sf.ui.fragment.SfAddFragment;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;

import app.model.TaggedValue;

/**
 * Form hub job: "/sf/main/activity" opens on the create tab; its buttons show the forms to fill
 * (with the count badge) and the statistics tab; a published form's event shows the forms to fill.
 */
public class SfMainActivityTest extends SfTest {

    @Test
    public void tabsShowCreateFillAndStatistics() {
        SfMainActivity hub = openHub();
        assertTrue(hub.findViewById(R.id.createAddBg).isShown());

        openList(hub);
        SfAddFragment add = (SfAddFragment) hub.fragments[1];
        assertFalse(hub.findViewById(R.id.createAddBg).isShown());
        assertEquals(2, add.addListFragment.adapter.getItemCount());
        assertEquals("2", hub.number.getText().toString());
        assertEquals(View.VISIBLE, hub.number.getVisibility());

        click(hub.statistics);
        assertEquals("我创建的", hub.titleBar.getCenterView().getText().toString());
        assertTrue(hub.fragments[2].isVisible());
        assertFalse(add.isVisible());

        EventBus.getDefault().post(new TaggedValue("device_sf_form_success", 1));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, hub.currentIndex);
        assertTrue(add.isVisible());
    }
}
