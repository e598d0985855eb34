// Stand-in for the Udesk customer-service SDK (Udesk's vendor source module):
// cn.udesk.aac.livedata.APILiveData, the Udesk server calls of the chat screen. Udesk's servers
// can't be reached from this build: there is no session and no queue to leave.
package cn.udesk.aac.livedata;

public class APILiveData {

    /** Leaves the agent queue; with no session there is no queue to leave. */
    public void quitQueue(String quitType) {
    }
}
