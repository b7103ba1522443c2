/*
 * Exercises the points mall from the mine tab: the goods list with its paging, sorting and
 * banners, exchanging goods for points, the order's tracking, and the shipping-address screens.
 * `mall` opens the mall and `goodsList` waits until the goods adapter has loaded its data. `order`
 * goes from a goods item through its detail page to the order screen, and `first` reads the title
 * of the first loaded goods. Results are checked against the stub server's `goods`, `shopOrder`
 * and `memberAddr` rows. Some of these rows are held as `JsonObject`s and re-read after an action.
 */
package com.briverex.tdweilaiapp.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.briverex.tdweilaiapp.mine.ui.activity.pm.MineConvertRecordActivity;
import com.briverex.tdweilaiapp.mine.ui.activity.pm.MinePmaDetailActivity;
import com.briverex.tdweilaiapp.mine.ui.activity.pm.MinePointMallaActivity;
import com.briverex.tdweilaiapp.mine.ui.activity.pm.address.MineAddAddressActivity;
import com.briverex.tdweilaiapp.mine.ui.activity.pm.address.MineAddressListActivity;
import com.briverex.tdweilaiapp.mine.ui.activity.pm.order.MineOrderLogisticsActivity;
import com.briverex.tdweilaiapp.mine.ui.activity.pm.order.MinePmOrderActivity;
import com.briverex.tdweilaiapp.mine.ui.activity.pm.order.MinePmOrderDetailActivity;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.Map;

import app.api.MemberApi;
import mine.adapter.MineCommodityAdapter;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import stub.server.StubServer;

public class MallTest extends MineTest {

    static RecyclerView goodsList(MinePointMallaActivity mall) {
        RecyclerView list = mall.findViewById(R.id.commodity);
        // Null means the first page has not come back yet. The adapter holds the header and the
        // goods, so the list is cast to `MineCommodityAdapter`.
        waitUntil(() -> ((MineCommodityAdapter) list.getAdapter()).getCommodities() != null);
        return list;
    }

    static String first(RecyclerView list) {
        // Reads the adapter's data rather than a view, so the sort order can be checked without
        // scrolling.
        return ((MineCommodityAdapter) list.getAdapter()).getCommodities().get(0).getTitle();
    }

    /** the points mall from the mine tab */
    static MinePointMallaActivity mall(String phone, String password) {
        return open(openMine(phone, password).minePointMall, MinePointMallaActivity.class);
    }

    /** from the mall, a goods' detail page, then its order screen */
    static MinePmOrderActivity order(MinePointMallaActivity mall, String goods) {
        click(goodsList(mall), goods);
        MinePmaDetailActivity detail = next(MinePmaDetailActivity.class);
        return open(detail.findViewById(R.id.nowConvert), MinePmOrderActivity.class);
    }

    @Test
    public void mallShowsMyPointsBannersAndGoodsPageByPageInEachOrder() {
        MinePointMallaActivity mall = mall("13800000001", "123456");
        RecyclerView list = goodsList(mall);
        MineCommodityAdapter adapter = (MineCommodityAdapter) list.getAdapter();
        // The header shows the member's point total from the server, and the waits cover both the
        // banners and the goods.
        waitUntil(() -> find(list, String.valueOf(points("1"))) != null && adapter.banners != null && adapter.getCommodities() != null);
        assertEquals(10, adapter.getCommodities().size());
        assertEquals("保温杯", first(list));
        scrollToEnd(list);
        // The first page holds 10 goods, and scrolling to the end appends a second page, making
        // 12.
        waitUntil(() -> adapter.getCommodities().size() == 12);

        // Each click on the points header changes the order: the first click puts one goods first,
        // the second another, and the "全部" entry restores the default order.
        click(list, "积分");
        waitUntil(() -> "电饭煲".equals(first(list)));
        click(list, "积分");
        waitUntil(() -> "拖鞋".equals(first(list)));
        click(list, "全部");
        waitUntil(() -> "保温杯".equals(first(list)));
        // The header sits at adapter position 0, and its banner adapter reports 2 * 40 = 80 items.
        assertEquals(2 * 40, ((MineCommodityAdapter.HeaderViewHolder) list.findViewHolderForAdapterPosition(0)).bannerAdapter.getCount());
    }

    @Test
    public void exchangeSpendsThePointsAndOpensTheOrderAndItsTracking() {
        MinePointMallaActivity mall = mall("13800000001", "123456");
        int before = points("1");
        JsonObject umbrella = StubServer.db.byId("goods", "202");
        // The stock is read from the same `JsonObject` checked after the exchange, so the test
        // relies on the stub server changing this object in place.
        int stock = umbrella.getAsJsonObject("scoreCenter").get("stock").getAsInt();
        click(goodsList(mall), "折叠雨伞");
        MinePmaDetailActivity detail = next(MinePmaDetailActivity.class);
        // The detail page loads `nativeDetailUrl` followed by goods id 202 and "/1".
        assertEquals(MemberApi.nativeDetailUrl + "202/1", shadowOf((WebView) detail.findViewById(R.id.wv_banner_ad)).getLastLoadedUrl());
        MinePmOrderActivity order = open(detail.findViewById(R.id.nowConvert), MinePmOrderActivity.class);
        // The order screen fills in the default address's receiver once it has loaded, and the
        // quantity and pay controls are used only after that.
        waitUntil(() -> "张三".equals(order.userName.getText().toString()));

        order.findViewById(R.id.mineCommodityAdd).performClick();
        advance(1); // ButterKnife takes the next click once the looper has run
        // One click on add raises the quantity from 1 to 2, so the total of 240 points means 120
        // per umbrella.
        assertEquals("240积分", order.totalIntegral.getText().toString());
        order.mineCommodityRemark.setText("轻".repeat(250));
        // A 250-character remark is cut to 200 with a toast, and the counter shows 200/200.
        assertEquals("最多只能输入200字", ShadowToast.getTextOfLatestToast());
        assertEquals("200/200", order.mineCommodityRemarkNum.getText().toString());
        order.findViewById(R.id.pay).performClick();
        click(dialog(), "确认");
        waitUntil(() -> find(dialog(), "商品兑换成功") != null);
        assertEquals(before - 240, points("1"));
        // Paying for quantity 2 takes 240 points off the member and 2 off the goods' stock.
        assertEquals(stock - 2, umbrella.getAsJsonObject("scoreCenter").get("stock").getAsInt());
        click(dialog(), "查看订单");

        MinePmOrderDetailActivity placed = next(MinePmOrderDetailActivity.class);
        waitUntil(() -> "x2".equals(placed.commodityNum.getText().toString()));
        assertEquals("240", placed.integral.getText().toString());
        // The remark kept on the order is the 200 characters left after the cut, not the 250
        // typed.
        assertEquals("轻".repeat(200), placed.remark.getText().toString());
        assertEquals("订单已提交，等待商家发货", placed.logistics.getText().toString());

        // a shipped order's express steps, newest first
        MinePmOrderDetailActivity shipped = Robolectric.buildActivity(MinePmOrderDetailActivity.class,
                new android.content.Intent().putExtra(MinePmOrderDetailActivity.EXTRA_ID, "501")).setup().get();
        waitUntil(() -> "已签收".equals(shipped.logistics.getText().toString()));
        MineOrderLogisticsActivity tracking = open(shipped.logistics, MineOrderLogisticsActivity.class);
        // The tracking screen lists all 4 express steps of order 501.
        assertEquals(4, tracking.logisticsRv.getAdapter().getItemCount());
    }

    @Test
    public void noAddressIsRefusedAndRecordsListMyOrders() {
        MinePointMallaActivity mall = mall("13800000003", "abc123");
        MinePmOrderActivity order = order(mall, "保温杯");
        // Account 13800000003 has no address, so the receiver field shows the prompt in place of a
        // name.
        waitUntil(() -> "请填写收货地址".equals(order.userName.getText().toString()));
        order.findViewById(R.id.pay).performClick();
        assertEquals("请填写收货地址", ShadowToast.getTextOfLatestToast());

        // The exchange-records entry is clicked inside the goods list itself, so it is matched by
        // text there.
        click(goodsList(mall), "兑换记录");
        MineConvertRecordActivity records = next(MineConvertRecordActivity.class);
        RecyclerView list = records.findViewById(R.id.convertRecordRv);
        // The record count must equal the number of `shopOrder` rows for member 3.
        waitUntil(() -> list.getAdapter().getItemCount() == StubServer.db.select("shopOrder", Map.of("memberId", "3")).size());
    }

    @Test
    public void addressesAreAddedPickedEditedMadeDefaultAndDeleted() {
        MinePmOrderActivity order = order(mall("13800000001", "123456"), "保温杯");
        waitUntil(() -> "张三".equals(order.userName.getText().toString()));
        MineAddressListActivity addresses = open(order.adddressLayout, MineAddressListActivity.class);
        // Account 13800000001 starts with one saved address.
        waitUntil(() -> addresses.addressRv.getAdapter().getItemCount() == 1);

        MineAddAddressActivity add = open(addresses.addAddress, MineAddAddressActivity.class);
        add.saveAddress.performClick();
        // Saving an empty form is refused with a toast naming the first missing field, the
        // receiver.
        assertEquals("请填写收货人", ShadowToast.getTextOfLatestToast());
        add.addressName.setText("李雷");
        add.addressPhone.setText("13900000009");
        add.addressPostCode.setText("315000");
        add.addressDetail.setText("中山路8号");
        add.address.performClick();
        // The region is chosen on picker wheels, and `advance(1)` lets the chosen text reach the
        // field.
        pickWheels(3, null, 2);
        advance(1);
        assertEquals("浙江省杭州市西湖区", add.address.getText().toString());
        add.saveAddress.performClick();
        waitUntil(() -> addresses.addressRv.getAdapter().getItemCount() == 2);
        List<JsonObject> mine = StubServer.db.select("memberAddr", Map.of("memberId", "1", "receiver", "李雷"));
        // The postcode typed is stored in the row's `cityCode`, and a new address is not the
        // default.
        assertEquals("315000", mine.get(0).get("cityCode").getAsString());
        assertEquals("0", mine.get(0).get("isDefault").getAsString());

        settle(); // the order screen reloads its default address too
        click(addresses.addressRv, "李雷  13900000009");
        waitUntil(() -> "李雷".equals(order.userName.getText().toString()));
        // Picking a row sends it back to the order screen and closes the list.
        assertTrue(addresses.isFinishing());

        MineAddressListActivity again = open(order.adddressLayout, MineAddressListActivity.class);
        waitUntil(() -> again.addressRv.getAdapter().getItemCount() == 2);
        // Two parents up from the receiver text is the row, which holds the edit button.
        View edit = ((ViewGroup) find(again.addressRv, "李雷  13900000009").getParent().getParent()).findViewById(R.id.addressEdit);
        MineAddAddressActivity change = open(edit, MineAddAddressActivity.class);
        assertEquals("浙江省杭州市西湖区", change.address.getText().toString());
        change.switchs.setChecked(true);
        // Turning the switch on is saved at once: the new address becomes the default ("1") and
        // address 401 stops being it ("0").
        waitUntil(() -> "1".equals(mine.get(0).get("isDefault").getAsString()));
        assertEquals("0", StubServer.db.byId("memberAddr", "401").get("isDefault").getAsString());
        change.addressDetail.setText("中山路10号");
        change.saveAddress.performClick();
        // `mine` holds the same row objects, so the edited detail shows up in them after the save.
        waitUntil(() -> "中山路10号".equals(mine.get(0).get("address").getAsString()));

        MineAddAddressActivity remove = open(((ViewGroup) find(again.addressRv, "李雷  13900000009").getParent().getParent()).findViewById(R.id.addressEdit), MineAddAddressActivity.class);
        // On the edit screen the title bar's right text deletes the address.
        remove.titleBar.rightTextView.performClick();
        waitUntil(() -> StubServer.db.select("memberAddr", Map.of("memberId", "1", "receiver", "李雷")).isEmpty());
    }
}
