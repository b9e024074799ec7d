package com.prisatia.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.prisatia.user.activity.BorrowWebViewActivity;
import com.prisatia.user.activity.MainActivity;
import com.prisatia.user.activity.ProDetailActivity;
import com.prisatia.user.constant.NetConstantValue;

import org.junit.Test;

import java.time.Duration;

public class LoansTest extends AppTestBase {

    private static ListView list(MainActivity main) {
        return (ListView) ((PullToRefreshListView) main.findViewById(R.id.lv_app_list)).getChildAt(0);
    }

    private static void pullDown(View view) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 100, 300, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, 100, 400, 0));
    }

    private ProDetailActivity detail(String id) throws Exception {
        ProDetailActivity detail = start(ProDetailActivity.class, new Intent().putExtra("id", id));
        await(() -> ((TextView) detail.findViewById(R.id.tv_name)).length() > 0);
        return detail;
    }

    @Test
    public void listShowsTheProductsAndATapOpensItsDetail() throws Exception {
        MainActivity main = startMain().get();
        ListView list = list(main);
        await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 3);
        list.performItemClick(null, 2, 0);
        Intent open = nextStarted(main);
        assertEquals(ProDetailActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("102", open.getStringExtra("id"));
    }

    @Test
    public void pullDownRefreshesAndAFailedLoadKeepsTheList() throws Exception {
        MainActivity main = startMain().get();
        PullToRefreshListView refresh = (PullToRefreshListView) main.findViewById(R.id.lv_app_list);
        await(() -> list(main).getAdapter() != null);
        backend.stop();
        pullDown(refresh);
        assertTrue(refresh.isRefreshing());
        await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return !refresh.isRefreshing();
        });
        assertEquals(3, list(main).getAdapter().getCount());
    }

    @Test
    public void detailShowsPeriodUnitAndOnlyFilledSections() throws Exception {
        ProDetailActivity days = detail("101");
        assertEquals("7-30天", ((TextView) days.findViewById(R.id.tv_time)).getText().toString());
        assertEquals(View.VISIBLE, days.findViewById(R.id.ll_reg_str).getVisibility());
        assertEquals(View.GONE, days.findViewById(R.id.ll_examine_msg).getVisibility());
        assertEquals(3, ((android.widget.GridView) days.findViewById(R.id.gv_step)).getNumColumns());

        ProDetailActivity months = detail("102");
        assertEquals("3-12月", ((TextView) months.findViewById(R.id.tv_time)).getText().toString());
        assertEquals(View.GONE, months.findViewById(R.id.ll_reg_str).getVisibility());
        assertEquals(View.VISIBLE, months.findViewById(R.id.ll_examine_msg).getVisibility());
        assertEquals(View.GONE, months.findViewById(R.id.tv_step).getVisibility());
    }

    @Test
    public void submitRecordsTheApplicationAndOpensTheWebPage() throws Exception {
        signIn("13800138000", "123456");
        ProDetailActivity detail = detail("101");
        detail.findViewById(R.id.bt_submit).performClick();
        await(() -> backend.state().has("applications"));
        assertEquals("13800138000", backend.state().getAsJsonArray("applications").get(0).getAsJsonObject().get("mobile").getAsString());
        Intent web = null;
        for (long end = System.currentTimeMillis() + 5000; web == null && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            web = nextStarted(detail);
        }
        assertEquals(BorrowWebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("闪电贷", web.getStringExtra("title"));
        assertEquals(NetConstantValue.BASE_URL + "loan/101.html", web.getStringExtra("url"));
        assertEquals(NetConstantValue.BASE_URL + "loan/101/reg.html", web.getStringExtra("reg"));
        assertTrue(web.getBooleanExtra("isTurn", false));
    }
}
