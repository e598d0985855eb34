/*
 * Binds the falling pop-up helper to an already resumed FragmentActivity while a login type is
 * set, and checks that nothing is thrown. A failure can reach the main thread's uncaught-exception
 * handler instead of the test. For that reason the test swaps in a handler that records
 * throwables, asserts the record is empty, and restores the old handler and login state in
 * finally.
 */
package ca.jalvabex.common.ui.widgets.falling;

import static org.junit.Assert.assertTrue;

import androidx.fragment.app.FragmentActivity;
import ca.jalvabex.common.utils.UserInfoHolder;
import com.ca.jalvabex.domain.logic.route.context.FragmentActivityRouteContext;
import com.ca.jalvabex.model.coupon.FallingPopViewPageSource;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import kotlin.Unit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The falling pop-up helper bound to a page that is already on screen. */
@RunWith(RobolectricTestRunner.class)
public class FallingPopViewHelperTest {

    @Test
    public void bindingOnAResumedPageWhileLoggedInDoesNotCrash() {
        // A crash in a coroutine on the main thread reaches the thread's handler, not the test.
        List<Throwable> crashes = new CopyOnWriteArrayList<>();
        // Kept so finally can put it back; otherwise later tests on this thread would inherit the
        // recording handler.
        Thread.UncaughtExceptionHandler before = Thread.currentThread().getUncaughtExceptionHandler();
        Thread.currentThread().setUncaughtExceptionHandler((thread, e) -> crashes.add(e));
        try (ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).setup()) {
            UserInfoHolder.getmInstance().setLoginType("mobile");
            FallingPopViewHelper.Companion.bindFallingPopUpView(
                    new FragmentActivityRouteContext(host.get(), null),
                    () -> false,
                    FallingPopViewPageSource.FALLING_PAGE_HOME::getType,
                    link -> Unit.INSTANCE,
                    () -> true,
                    () -> false);
            // The message lists any recorded throwables, so a failure shows what was thrown; the
            // check sits inside try while the recording handler is still installed.
            assertTrue(crashes.toString(), crashes.isEmpty());
        } finally {
            UserInfoHolder.getmInstance().setLoginType(null);
            Thread.currentThread().setUncaughtExceptionHandler(before);
        }
    }
}
