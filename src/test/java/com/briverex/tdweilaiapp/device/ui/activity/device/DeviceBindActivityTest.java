/*
 * Binds a device by code the way the scanner hands it over. The org list refuses to go on until an
 * org is chosen, the bind screen requires a name, and a successful bind stores the name, returns
 * to MainActivity and adds the code to the home grid. A second bind of the same code must be
 * refused, must keep its screen open, and must leave a single device record.
 */
package com.briverex.tdweilaiapp.device.ui.activity.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.briverex.tdweilaiapp.activity.MainActivity;
import com.briverex.tdweilaiapp.device.DeviceTest;
import com.briverex.tdweilaiapp.device.R;
import com.briverex.tdweilaiapp.device.ui.fragment.DeviceMainFragment;

import java.util.Map;


import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import stub.server.StubServer;

public class DeviceBindActivityTest extends DeviceTest {

    @Test
    public void aScannedDeviceIsBoundToAnOrgICreatedAndShowsOnTheHome() {
        signIn("13800000001", "123456");
        DeviceMainFragment tab = deviceTab();
        // The select screen gets the code as an extra and is usable only after its adapter has
        // items.
        DeviceSelectListActivity select = open(DeviceSelectListActivity.class, new Intent().putExtra("code", "DEV000901"));
        waitUntil(() -> select.adapter.items != null);
        select.titleBar.getRightView().performClick();
        assertEquals("请选择组织", ShadowToast.getTextOfLatestToast());
        RecyclerView orgs = select.deviceSelectRv;
        // Two orgs are offered. Choosing position 0 passes org 101 to the bind screen.
        assertEquals(2, orgs.getAdapter().getItemCount());
        orgs.findViewHolderForAdapterPosition(0).itemView.performClick();
        select.titleBar.getRightView().performClick();
        Intent next = nextStarted(DeviceBindActivity.class);
        assertEquals("101", next.getStringExtra("orgId"));

        DeviceBindActivity bind = open(DeviceBindActivity.class, next);
        click(bind.findViewById(R.id.save));
        assertEquals("请输入设备名", ShadowToast.getTextOfLatestToast());
        bind.inputOrgName.setText("新大门");
        click(bind.findViewById(R.id.save));
        waitUntil(bind::isFinishing);
        assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());
        // This consumes the start of MainActivity that follows a successful bind, so later lookups
        // for started screens begin after it.
        nextStarted(MainActivity.class);
        assertEquals("新大门", StubServer.db.find("device", "code", "DEV000901").get("deviceName").getAsString());
        // bind_service_success: the home reloads with the new device on its last page
        waitUntil(() -> homeCodes(tab).contains("DEV000901"));

        // the same device can't be bound twice
        DeviceBindActivity again = open(DeviceBindActivity.class, next);
        // The same intent is reused, so this bind carries the same code and org.
        again.inputOrgName.setText("又一个门");
        click(again.findViewById(R.id.save));
        waitUntil(() -> "该设备已绑定".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(!again.isFinishing());
        // Exactly one device record with that code remains after the refused bind.
        assertEquals(1, StubServer.db.select("device", Map.of("code", "DEV000901")).size());
    }
}
