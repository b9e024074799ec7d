/*
 * Checks the shape of the main screen: a three-page pager holding the loans, mall and profile
 * fragments in that order, the profile tab's label, and that tapping the mall tab selects page 1.
 * It then drives a second main activity through pause, stop and destroy, which must finish without
 * throwing.
 */
package com.prisatia.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.prisatia.user.activity.MainActivity;
import com.prisatia.user.fragment.BorrowFragment;
import com.prisatia.user.fragment.MallFragment;
import com.prisatia.user.fragment.MyFragment;

import org.junit.Test;

public class MainActivityTest extends AppTestBase {

    @Test
    public void startsWithThreeTabsAndTheLoansPage() throws Exception {
        MainActivity main = startMain().get();
        ViewPager pager = (ViewPager) main.findViewById(R.id.vp_main);
        assertEquals(3, pager.getAdapter().getCount());
        assertTrue(((android.support.v4.app.FragmentPagerAdapter) pager.getAdapter()).getItem(0) instanceof BorrowFragment);
        assertTrue(((android.support.v4.app.FragmentPagerAdapter) pager.getAdapter()).getItem(1) instanceof MallFragment);
        assertTrue(((android.support.v4.app.FragmentPagerAdapter) pager.getAdapter()).getItem(2) instanceof MyFragment);
        assertEquals("我的", ((TextView) main.findViewById(R.id.tv_tab_my)).getText().toString());
        main.findViewById(R.id.tv_tab_mall).performClick();
        assertEquals(1, pager.getCurrentItem());

        // No assertion follows; the test passes as long as tearing down a fresh instance raises no
        // error.
        startMain().pause().stop().destroy();
    }
}
