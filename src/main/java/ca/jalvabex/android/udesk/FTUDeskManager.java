/*
 * Decides, from a customer-service session status, whether to show a closing prompt before the
 * chat screen is left. There is one dialog for queuing and one for chatting. Each button reports
 * the choice to the optional CustomMethodsProvider and GioCallBack held by ListenerWrapper,
 * dismisses the dialog and finishes the host activity. Any other status just hides the service
 * entrance icon. No state is kept between calls apart from two constant type codes.
 */
package ca.jalvabex.android.udesk;

import android.app.Activity;
import android.os.Handler;

import ca.jalvabex.android.udesk.listener.CustomMethodsProvider;
import ca.jalvabex.android.udesk.listener.GioCallBack;
import ca.jalvabex.android.widgets.dialog.impl.PromptDialog;

import cn.udesk.R;
import cn.udesk.aac.UdeskViewMode;

import udesk.core.UdeskConst;

public class FTUDeskManager {

    /**
     * Type codes handed to the GioCallBack methods: "1" for the queuing dialog, "0" for the
     * chatting one.
     */
    private final String QUEUING = "1";
    private final String CHATTING = "0";

    /**
     * Builds a new instance on every call; nothing is shared, since the class holds no mutable
     * state.
     */
    public static FTUDeskManager getInstance() {
        return new FTUDeskManager();
    }

    public FTUDeskManager() {
    }

    /**
     * Whether to display the pop-ups, currently only two
     * @param activity host
     * @param status status
     * @param viewMode UDesk view model
     * @return Whether the display pops up, judge according to your own situation
     */
    public boolean isShowPopDialog(Activity activity, String status, UdeskViewMode viewMode) {
        // status must be non-null, because equals is called on it. The comparisons use the status
        // constants of the UDesk core library.
        if (status.equals(UdeskConst.Status.queuing)) {
            showQueuingDialog(activity, viewMode);
            return true;
        } else if (status.equals(UdeskConst.Status.chatting)) {
            showChattingDialog(activity, viewMode);
            return true;
        } else {
            //Hide the entrance visibility
            showUDeskServiceIcon(false);
            // false tells the caller no dialog was shown.
            return false;
        }
    }

    /**
     * dialog shown while queuing
     * @param activity
     * @param viewMode
     */
    private void showQueuingDialog(Activity activity, UdeskViewMode viewMode) {
        String title = activity.getString(R.string.jalvabex_queuing_title);
        String desc = activity.getString(R.string.jalvabex_queuing_desc);
        String confirm = activity.getString(R.string.jalvabex_queuing_confirm);
        String cancel = activity.getString(R.string.jalvabex_queuing_cancel);
        // The left button carries the cancel label here. It leaves the queue with the "force_quit"
        // argument, hides the icon, reports an ended session and closes the screen.
        PromptDialog.Builder builder = new PromptDialog.Builder()
                .setTitle(title)
                .setContent(desc)
                .setLeftButton(cancel, (view, dialog) -> {
                    //quit the queue state
                    if (viewMode != null && viewMode.getApiLiveData() != null) {
                        viewMode.getApiLiveData().quitQueue("force_quit");
                    }
                    showUDeskServiceIcon(false);
                    endSessionIconClick(QUEUING);
                    dialog.dismiss();
                    //finish the UDesk
                    if ((activity != null) && !activity.isFinishing()) {
                        activity.finish();
                    }
                })
                .setRightButton(confirm, (view, dialog) -> {
                    if (viewMode != null && viewMode.getApiLiveData() != null) {
                        viewMode.getApiLiveData().quitQueue("mark");
                    }
                    // UDesk show default entrance visibility
                    showUDeskServiceIcon(true);
                    keepSessionIconClick(QUEUING);
                    dialog.dismiss();
                    //finish the UDesk
                    if ((activity != null) && !activity.isFinishing()) {
                        activity.finish();
                    }
                });

        builder.build(activity).showDialog();
    }

    /**
     * dialog shown while chatting
     * @param activity
     * @param viewMode
     */
    private void showChattingDialog(Activity activity, UdeskViewMode viewMode) {
        // The button labels are placed the other way round from the queuing dialog: the left
        // button shows the confirm text and keeps the session, while the right one shows the
        // cancel text and ends it.
        String title = activity.getString(R.string.jalvabex_chatting_title);
        String desc = activity.getString(R.string.jalvabex_chatting_desc);
        String cancel = activity.getString(R.string.jalvabex_chatting_cancel);
        String confirm = activity.getString(R.string.jalvabex_chatting_confirm);
        PromptDialog.Builder builder = new PromptDialog.Builder()
                .setTitle(title)
                .setContent(desc)
                .setLeftButton(confirm, (view, dialog) -> {
                    showUDeskServiceIcon(true);
                    keepSessionIconClick(CHATTING);
                    dialog.dismiss();
                    //finish the UDesk
                    if ((activity != null) && !activity.isFinishing()) {
                        activity.finish();
                    }
                })
                .setRightButton(cancel, (view, dialog) -> {
                    //send a auto message ('has finished the manual service')
                    if (viewMode != null) {
                        viewMode.sendTxtMessage("已结束人工服务。Customer service ended.");
                    }
                    //hide the udesk service icon
                    showUDeskServiceIcon(false);
                    endSessionIconClick(CHATTING);
                    dialog.dismiss();
                    // The finish runs 1000 ms later on the looper of the thread handling the
                    // click. The activity check is repeated inside because the screen may already
                    // be finishing by then.
                    new Handler().postDelayed(() -> {
                        //finish the UDesk
                        if ((activity != null) && !activity.isFinishing()) {
                            activity.finish();
                        }
                    }, 1000);
                });

        builder.build(activity).showDialog();
    }

    /**
     * Set UDesk icon displaying status
     * @param isShow boolean
     */
    private void showUDeskServiceIcon(boolean isShow) {
        // Does nothing when no provider has been registered with ListenerWrapper.
        CustomMethodsProvider provider = ListenerWrapper.getInstance().getCustomMethodsProvider();
        if (provider != null) {
            provider.showUDeskServiceIcon(isShow);
        }
    }

    /**
     * Analytics report for keeping the session; skipped when no GioCallBack is registered.
     */
    private void keepSessionIconClick(String type) {
        GioCallBack provider = ListenerWrapper.getInstance().getGioCallBack();
        if (provider != null) {
            provider.keepSessionIconClick(type);
        }
    }

    /**
     * Analytics report for ending the session; skipped when no GioCallBack is registered.
     */
    private void endSessionIconClick(String type) {
        GioCallBack provider = ListenerWrapper.getInstance().getGioCallBack();
        if (provider != null) {
            provider.endSessionIconClick(type);
        }
    }
}
