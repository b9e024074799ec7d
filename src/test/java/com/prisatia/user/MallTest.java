/*
 * Exercises the mall tab and the screens it leads to, all against the test backend. It covers the
 * product list a guest sees, the order-status timeline of a user who owes a repayment, and the
 * credit purchase chain from details through quota, confirmation and payment. It also covers
 * refusals from the server and the labels in the order list. Lists are forced through a layout
 * pass at a fixed size so their view holders can be inspected. Backend answers arrive on the main
 * looper, so each step waits for an adapter or a started intent before it reads anything, and
 * several tests read the backend's JSON state directly to see what it recorded.
 */
package com.prisatia.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.prisatia.user.activity.ImproveQuotaActivity;
import com.prisatia.user.activity.MainActivity;
import com.prisatia.user.activity.MallDetailsActivity;
import com.prisatia.user.activity.MallOrderActivity;
import com.prisatia.user.activity.MallOrderConfirmActivity;
import com.prisatia.user.activity.MallPayConfirmActivity;
import com.prisatia.user.activity.MallPaySucActivity;
import com.prisatia.user.activity.MallWhiteBillActivity;
import com.prisatia.user.model.MallProModel;

import org.junit.Test;

public class MallTest extends AppTestBase {

    /**
     * Measures and lays out at exactly 720 by 2000 pixels; without a layout pass the RecyclerView
     * binds no rows and findViewHolderForAdapterPosition returns null.
     */
    private static RecyclerView layout(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 2000);
        return list;
    }

    private MainActivity mallTab() {
        MainActivity main = startMain().get();
        main.findViewById(R.id.tv_tab_mall).performClick();
        return main;
    }

    /** Waits for the next screen the activity starts (answers arrive on the main looper). */
    private static Intent awaitStarted(android.app.Activity activity) throws Exception {
        // A one-element array lets the lambda keep the intent it found, because a captured local
        // must be effectively final.
        Intent[] next = new Intent[1];
        await(() -> (next[0] = nextStarted(activity)) != null);
        return next[0];
    }

    @Test
    public void guestSeesTheGoodsAndATapPassesTheCreditInYuan() throws Exception {
        MainActivity main = mallTab();
        RecyclerView goods = (RecyclerView) main.findViewById(R.id.rv_mall);
        // The adapter is set only once the product request answers, so null means the list is
        // still loading.
        await(() -> goods.getAdapter() != null);
        layout(goods);
        assertEquals(3, goods.getAdapter().getItemCount());
        // A guest has no order, so the status timeline stays hidden.
        assertEquals(View.GONE, main.findViewById(R.id.rv_mall_status).getVisibility());
        TextView price = (TextView) goods.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.tv_money);
        assertEquals("¥150", price.getText().toString());
        goods.findViewHolderForAdapterPosition(2).itemView.performClick();
        Intent detail = nextStarted(main);
        MallProModel product = (MallProModel) detail.getSerializableExtra("mall_pro_data");
        // The product passed to the details screen carries its credit as the decimal string 500.0
        // (yuan).
        assertEquals("202", product.getId());
        assertEquals("500.0", product.getMax_cash());
    }

    @Test
    public void userWithAnOrderAwaitingRepaymentSeesItsTimeline() throws Exception {
        // This seeded account has an order that is waiting for repayment.
        signIn("13900139000", "654321");
        MainActivity main = mallTab();
        RecyclerView timeline = (RecyclerView) main.findViewById(R.id.rv_mall_status);
        await(() -> timeline.getAdapter() != null);
        layout(timeline);
        // Four rows: a header at position 0 and three status steps at positions 1 to 3.
        assertEquals(4, timeline.getAdapter().getItemCount());
        View header = timeline.findViewHolderForAdapterPosition(0).itemView;
        TextView repay = (TextView) header.findViewById(R.id.tv_status);
        assertEquals("前往还款", repay.getText().toString());
        View first = timeline.findViewHolderForAdapterPosition(1).itemView;
        View last = timeline.findViewHolderForAdapterPosition(3).itemView;
        // The first step hides view1 and shows view2, and the last step hides view2; the middle
        // row is not checked.
        assertEquals(View.INVISIBLE, first.findViewById(R.id.view1).getVisibility());
        assertEquals(View.VISIBLE, first.findViewById(R.id.view2).getVisibility());
        assertEquals(View.INVISIBLE, last.findViewById(R.id.view2).getVisibility());
        assertEquals("待还款", ((TextView) last.findViewById(R.id.tv_status)).getText().toString());
        repay.performClick();
        assertEquals(MallWhiteBillActivity.class.getName(), nextStarted(main).getComponent().getClassName());

        // Leaving the tab and coming back twice must reload the timeline with a new adapter each
        // time; afterwards only one item decoration may be attached, so reloading must not stack
        // decorations.
        for (int reload = 0; reload < 2; reload++) {
            RecyclerView.Adapter<?> shown = timeline.getAdapter();
            main.findViewById(R.id.tv_tab_borrow).performClick();
            main.findViewById(R.id.tv_tab_mall).performClick();
            await(() -> timeline.getAdapter() != shown);
        }
        assertEquals(1, timeline.getItemDecorationCount());
        int loads = count("/api/getOrderStatus");
        // The refresh broadcast must cause exactly one more status request; the short sleep gives
        // any duplicate request time to arrive before the final count.
        main.sendBroadcast(new Intent("cash_step_fresh_action"));
        await(() -> count("/api/getOrderStatus") > loads);
        Thread.sleep(200);
        assertEquals(loads + 1, count("/api/getOrderStatus"));
    }

    @Test
    public void buyingOnCreditEndsOnTheNewOrder() throws Exception {
        signIn("13800138000", "123456");
        MainActivity main = mallTab();
        RecyclerView goods = (RecyclerView) main.findViewById(R.id.rv_mall);
        await(() -> goods.getAdapter() != null);
        layout(goods).findViewHolderForAdapterPosition(1).itemView.performClick();
        MallDetailsActivity details = start(MallDetailsActivity.class, nextStarted(main));
        details.findViewById(R.id.tv_pay).performClick();
        Intent improve = nextStarted(details);
        // Paying from the details screen first opens the quota screen with apply type 3, before
        // any order is confirmed.
        assertEquals(3, improve.getIntExtra("apply_type_key", 0));
        ImproveQuotaActivity quota = start(ImproveQuotaActivity.class, improve);
        // Submitting is only meaningful once the quota list exists and holds its two rows.
        await(() -> quota.findViewById(R.id.lv_content1) != null
                && ((android.widget.ListView) quota.findViewById(R.id.lv_content1)).getCount() == 2);
        quota.findViewById(R.id.bt_submite).performClick();
        MallOrderConfirmActivity confirm = start(MallOrderConfirmActivity.class, awaitStarted(quota));
        assertEquals("x5", ((TextView) confirm.findViewById(R.id.tv_num)).getText().toString());
        confirm.findViewById(R.id.tv_pay).performClick();
        MallPayConfirmActivity pay = start(MallPayConfirmActivity.class, nextStarted(confirm));
        assertEquals("30天", ((TextView) pay.findViewById(R.id.tv_day)).getText().toString());
        pay.findViewById(R.id.tv_pay).performClick();
        Intent done = awaitStarted(pay);
        assertEquals(MallPaySucActivity.class.getName(), done.getComponent().getClassName());
        String orderId = ((MallProModel) done.getSerializableExtra("mall_pro_data")).getOrder_id();
        // The backend writes four status entries for the first user; their statuses joined must
        // read 1234, and the last entry names the new order.
        await(() -> backend.state().getAsJsonArray("users").get(0).getAsJsonObject().getAsJsonArray("order_status_log").size() == 4);
        JsonArray log = backend.state().getAsJsonArray("users").get(0).getAsJsonObject().getAsJsonArray("order_status_log");
        StringBuilder statuses = new StringBuilder();
        for (int i = 0; i < log.size(); i++) {
            statuses.append(log.get(i).getAsJsonObject().get("status").getAsString());
        }
        assertEquals("1234", statuses.toString());
        assertEquals(orderId, log.get(3).getAsJsonObject().get("order_id").getAsString());
        MallPaySucActivity success = start(MallPaySucActivity.class, done);
        // The success screen's text must include the same order id.
        assertTrue(((TextView) success.findViewById(R.id.tv_content)).getText().toString().contains(orderId));
    }

    @Test
    public void payOverTheCreditLineShowsTheServersMessage() throws Exception {
        signIn("13800138000", "123456");
        // A hand-built product priced 99 with a credit of 900.0; the server refuses the payment as
        // over the available line, so a toast appears and no screen starts.
        MallProModel product = new com.google.gson.Gson().fromJson(
                "{\"id\":\"201\",\"goods_price\":\"99\",\"max_cash\":\"900.0\"}", MallProModel.class);
        MallPayConfirmActivity pay = start(MallPayConfirmActivity.class, new Intent().putExtra("mall_pro_data", product));
        pay.findViewById(R.id.tv_pay).performClick();
        await(() -> "超出白条可用额度".equals(lastToast()));
        assertEquals(null, nextStarted(pay));
    }

    @Test
    public void aWholeMultipleOfADecimalPriceBuysThatMany() throws Exception {
        signIn("13800138000", "123456");
        // Price 0.1 and credit 0.7 must give a quantity of 7 on screen and in the stored order; in
        // doubles 0.7 / 0.1 is 6.999999999999999, which a plain truncating division would turn
        // into 6.
        MallProModel product = new com.google.gson.Gson().fromJson(
                "{\"id\":\"201\",\"goods_price\":\"0.1\",\"max_cash\":\"0.7\"}", MallProModel.class);
        Intent order = new Intent().putExtra("mall_pro_data", product);
        assertEquals("x7", ((TextView) start(MallOrderConfirmActivity.class, order).findViewById(R.id.tv_num)).getText().toString());
        MallPayConfirmActivity pay = start(MallPayConfirmActivity.class, order);
        pay.findViewById(R.id.tv_pay).performClick();
        awaitStarted(pay);
        JsonArray orders = backend.state().getAsJsonArray("users").get(0).getAsJsonObject().getAsJsonArray("orders");
        assertEquals("7", orders.get(0).getAsJsonObject().get("buy_num").getAsString());
    }

    @Test
    public void orderListLabelsAndTaps() throws Exception {
        signIn("13900139000", "654321");
        MallOrderActivity orders = start(MallOrderActivity.class, new Intent());
        RecyclerView list = (RecyclerView) orders.findViewById(R.id.rv_order);
        await(() -> list.getAdapter() != null);
        layout(list);
        // The first order is labelled as refundable; tapping the label opens the success screen
        // for order 9000.
        TextView refund = (TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_status);
        assertEquals("申请退款", refund.getText().toString());
        refund.performClick();
        Intent paid = nextStarted(orders);
        assertEquals(MallPaySucActivity.class.getName(), paid.getComponent().getClassName());
        assertEquals("9000", ((MallProModel) paid.getSerializableExtra("mall_pro_data")).getOrder_id());
        TextView repay = (TextView) list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_status);
        assertEquals("前往还款", repay.getText().toString());
        repay.performClick();
        assertEquals(MallWhiteBillActivity.class.getName(), nextStarted(orders).getComponent().getClassName());

        // A user with no orders gets a single placeholder row showing the no-data text.
        signIn("13700137000", "111111");
        MallOrderActivity empty = start(MallOrderActivity.class, new Intent());
        RecyclerView none = (RecyclerView) empty.findViewById(R.id.rv_order);
        await(() -> none.getAdapter() != null);
        layout(none);
        assertEquals(1, none.getAdapter().getItemCount());
        assertTrue(texts(none).contains("暂无数据"));

        // Restarts the backend with the seeded order status changed from 0 to 5, which the list
        // labels as a failed review.
        restartBackendWithSeed("\"order_status\": \"0\"", "\"order_status\": \"5\"");
        signIn("13900139000", "654321");
        RecyclerView rows = (RecyclerView) start(MallOrderActivity.class, new Intent()).findViewById(R.id.rv_order);
        await(() -> rows.getAdapter() != null);
        RecyclerView.ViewHolder failed = layout(rows).findViewHolderForAdapterPosition(0);
        TextView status = (TextView) failed.itemView.findViewById(R.id.tv_status);
        assertEquals("审核失败", status.getText().toString());
        // Rebinding the failed row's holder to position 1 must restore both the text and the style
        // (white text, a background), so a recycled holder keeps nothing from its previous row.
        rows.getAdapter().bindViewHolder(failed, 1);
        assertEquals("前往还款", status.getText().toString());
        assertEquals(rows.getResources().getColor(R.color.white), status.getCurrentTextColor());
        assertTrue(status.getBackground() != null);
    }
}
