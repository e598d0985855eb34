// Stand-in for the Udesk customer-service SDK (Udesk's vendor source module):
// cn.udesk.model.MsgNotice, the notice of a new message from an agent. With no Udesk session none
// ever arrives.
package cn.udesk.model;

public class MsgNotice {
}
