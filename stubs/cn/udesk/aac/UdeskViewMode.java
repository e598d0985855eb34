// Stand-in for the Udesk customer-service SDK (Udesk's vendor source module):
// cn.udesk.aac.UdeskViewMode, the view model of the Udesk chat screen that talks to Udesk's IM
// servers. Those servers can't be reached from this build, so there is never a chat session.
package cn.udesk.aac;

import androidx.lifecycle.ViewModel;

import cn.udesk.aac.livedata.APILiveData;

public class UdeskViewMode extends ViewModel {

    private final APILiveData apiLiveData = new APILiveData();

    public APILiveData getApiLiveData() {
        return apiLiveData;
    }

    /** Sends a text message in the chat session; with no session there is no one to send it to. */
    public void sendTxtMessage(String message) {
    }
}
