/*
 * Tests the address list and the address editor reached from the logged-in main screen. openList
 * waits until the two starting addresses are loaded, addresses reads the adapter's data, and row
 * lays out the RecyclerView so that a row's view exists. The editor is filled field by field and
 * submitted through submit, which checks the refusal toast. pickRegion walks the province, city,
 * district and street dialogs one level at a time. Changes made directly through RetrofitClient
 * appear only after a pull to refresh.
 */
package com.apple.hera.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.apple.hera.AppTestBase;
import com.apple.hera.R;
import com.apple.hera.bean.UserAddressBean;
import com.apple.hera.dialog.dialog.ReturnDialog;
import com.apple.hera.presenter.RetrofitClient;
import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class UserAddressActivityTest extends AppTestBase {

    @Test
    public void listMarksTheDefaultRefreshesOpensTheEditorAndDeletes() {
        Activity list = openList();
        screens.shot(list, "address-list");
        assertEquals("演示用户", text(row(list, 0), R.id.tv_name));
        assertEquals("四川省成都市锦江区春熙路街道 红星路三段1号", text(row(list, 0), R.id.tv_address));
        // Comparing constant states tells which drawable a row shows: the purple mark on the
        // default row 0 and the white one on row 1.
        assertSame(list.getDrawable(R.mipmap.img_address_sure_purple).getConstantState(), ((ImageView) row(list, 0).findViewById(R.id.iv_default)).getDrawable().getConstantState());
        assertSame(list.getDrawable(R.mipmap.img_address_sure_white).getConstantState(), ((ImageView) row(list, 1).findViewById(R.id.iv_default)).getDrawable().getConstantState());

        tapAdd(list);
        // The add button starts the editor with type 0.
        assertEquals(0, shadowOf(list).getNextStartedActivity().getIntExtra("type", -1));
        row(list, 1).performClick();
        Activity editor = follow(list);
        assertEquals("编辑收货地址", text(editor.getWindow().getDecorView(), R.id.tv_title));
        assertEquals("广东省 广州市 天河区 石牌街道", text(editor.getWindow().getDecorView(), R.id.tv_address));
        ((TextView) editor.findViewById(R.id.edit_name)).setText("王五");
        // The old entry is kept so the wait can see the list replaced after the save, not just the
        // editor closing.
        UserAddressBean.AddressesBean edited = addresses(list).get(1);
        click(editor, R.id.tv_sure);
        waitFor("the reloaded list", () -> editor.isFinishing() && addresses(list).get(1) != edited);
        assertEquals("王五", addresses(list).get(1).getName());

        // Saves a third address through the API without the screen, so it shows up only after
        // pullToRefresh.
        RetrofitClient.getInstance().getApi("1.0.0").PostAddressSave("", "赵六", "13700137000", "33,浙江省", "3301,杭州市", "330102,上城区", "0,", "解放路1号", false).blockingFirst();
        pullToRefresh(list);
        waitFor("the refreshed list", () -> addresses(list).size() == 3);

        // Deletes row 0 until none are left. Each pass confirms the dialog and waits for the size
        // to drop by one.
        while (!addresses(list).isEmpty()) {
            int before = addresses(list).size();
            row(list, 0).findViewById(R.id.iv_close).performClick();
            // The delete button shows the confirmation dialog before anything is removed.
            assertTrue(ReturnDialog.instance != null);
            ShadowDialog.getLatestDialog().findViewById(R.id.positiveView).performClick();
            waitFor("the deletion", () -> addresses(list).size() == before - 1);
        }
        pullToRefresh(list);
        waitFor("the empty view", () -> ((BaseQuickAdapter<?, ?>) recycler(list).getAdapter()).hasEmptyView());
        // The server's list is empty as well, not just the screen's.
        assertTrue(RetrofitClient.getInstance().getApi("1.0.0").GetAddressList().blockingFirst().getData().getAddresses().isEmpty());
    }

    @Test
    public void editorChecksTheFieldsPicksTheRegionAndSavesTheOnlyDefault() {
        Activity list = openList();
        tapAdd(list);
        Activity editor = follow(list);
        assertEquals("新增收货地址", text(editor.getWindow().getDecorView(), R.id.tv_title));
        // Each submit checks one refusal in turn: the name, then the phone, then the phone's form,
        // then the region, then the detailed address.
        submit(editor, "", "请填写联系人姓名");
        ((TextView) editor.findViewById(R.id.edit_name)).setText("张三");
        submit(editor, "", "请填写电话号码");
        ((TextView) editor.findViewById(R.id.edit_phone)).setText("123 4567");
        // 123 4567 is refused as a phone number, while 139 0000 1111 is accepted with its spaces.
        submit(editor, "", "请正确输入电话号码");
        ((TextView) editor.findViewById(R.id.edit_phone)).setText("139 0000 1111");
        submit(editor, "", "请选择所在省市区");

        pickRegion(editor, "四川省", "成都市", "武侯区", "玉林街道");
        assertEquals("四川省 成都市 武侯区 玉林街道", text(editor.getWindow().getDecorView(), R.id.tv_address));
        submit(editor, "", "请填写详细地址");
        ((Switch) editor.findViewById(R.id.switch_address)).setChecked(true);
        // With the switch on, the new address becomes the default, and the old default loses that
        // mark.
        submit(editor, "玉林路5号", null);
        waitFor("the new address in the list", () -> addresses(list).size() == 3);
        assertTrue(editor.isFinishing());

        UserAddressBean.AddressesBean added = addresses(list).get(2);
        // The street picked in the fourth dialog is stored with both its id and its name.
        assertEquals("510107002", added.getTown_id());
        assertEquals("玉林街道", added.getTown_text());
        assertTrue(added.isIs_default());
        assertFalse(addresses(list).get(0).isIs_default());

        // The town list closed with its close button: the address is saved with town "0".
        tapAdd(list);
        Activity second = follow(list);
        ((TextView) second.findViewById(R.id.edit_name)).setText("李四");
        ((TextView) second.findViewById(R.id.edit_phone)).setText("13900001112");
        pickRegion(second, "四川省", "成都市", "锦江区", null);
        submit(second, "春熙路8号", null);
        waitFor("the address without a town in the list", () -> addresses(list).size() == 4);
        assertEquals("0", addresses(list).get(3).getTown_id());
        // Without a street, the row shows the region parts run together and the detail after a
        // space.
        assertEquals("四川省成都市锦江区 春熙路8号", text(row(list, 3), R.id.tv_address));
    }

    /** Picks the named area at each level of the region lists; a null closes that level's list instead. */
    private void pickRegion(Activity editor, String... picks) {
        // A one-element array holds the last dialog seen, because the lambda needs an effectively
        // final variable while each level replaces the dialog.
        Dialog[] shown = {ShadowDialog.getLatestDialog()};
        tap(editor, R.id.tv_address);
        for (int level = 0; level < picks.length; level++) {
            // Each level's list is a new dialog, opened only after the previous level's sure tap.
            waitFor("the areas of level " + level, () -> ShadowDialog.getLatestDialog() != shown[0]);
            Dialog dialog = shown[0] = ShadowDialog.getLatestDialog();
            if (picks[level] == null) {
                dialog.findViewById(R.id.tx_dialog_cancel).performClick();
                // A null ends the walk, so the later levels are never opened.
                break;
            }
            ListView areas = dialog.findViewById(R.id.listView);
            if (level == 2) screens.shot(editor, "address-editor-region");
            int i = 0;
            while (!picks[level].equals(((com.apple.hera.bean.AddressBean.AreasBean) areas.getAdapter().getItem(i)).getName())) i++;
            // performItemClick selects the row, the sure button confirms it, and idling lets the
            // next level's dialog open.
            areas.performItemClick(areas.getAdapter().getView(i, null, areas), i, i);
            dialog.findViewById(R.id.tx_dialog_sure).performClick();
            ShadowLooper.idleMainLooper();
        }
    }

    private Activity openList() {
        Activity main = logIn(screens);
        click(main, R.id.ll_address);
        Activity list = follow(main);
        // The test data start with two addresses, so the list is ready once both are loaded.
        waitFor("the addresses", () -> addresses(list).size() == 2);
        return list;
    }

    private void submit(Activity editor, String particular, String toast) {
        ((TextView) editor.findViewById(R.id.edit_address)).setText(particular);
        // Old toasts are cleared so the check below sees only this tap's toast. A null toast skips
        // the check.
        ShadowToast.reset();
        // Two seconds of main-looper time pass before each tap on tv_sure.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        click(editor, R.id.tv_sure);
        if (toast != null) assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }

    /** 新增 (the rows hold views with the same id, so it is found as the page's last view). */
    private static void tapAdd(Activity list) {
        android.view.ViewGroup page = (android.view.ViewGroup) list.findViewById(R.id.smart_refresh_layout).getParent();
        page.getChildAt(page.getChildCount() - 1).performClick();
        ShadowLooper.idleMainLooper();
    }

    private static RecyclerView recycler(Activity list) {
        return list.findViewById(R.id.rcy_address);
    }

    @SuppressWarnings("unchecked")
    private static List<UserAddressBean.AddressesBean> addresses(Activity list) {
        return ((BaseQuickAdapter<UserAddressBean.AddressesBean, ?>) recycler(list).getAdapter()).getData();
    }

    private static View row(Activity list, int position) {
        RecyclerView r = recycler(list);
        // Measuring and laying out at 720 by 1440 binds the visible rows. Without it,
        // findViewHolderForAdapterPosition returns no holder and the assertion fails.
        r.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1440, View.MeasureSpec.AT_MOST));
        r.layout(0, 0, 720, 1440);
        RecyclerView.ViewHolder holder = r.findViewHolderForAdapterPosition(position);
        assertNotNull(holder);
        return holder.itemView;
    }
}
