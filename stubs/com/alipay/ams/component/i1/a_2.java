// Stand-in for the Antom / AMS payment component SDK (com.alipay.ams.component; a vendor artifact no
// registry here serves): under the SDK's own (obfuscated) name, which the in-repo Alipay+ webview kit
// (StandardWebActivity) uses as such, com.alipay.ams.component.i1.a_2: the base activity of
// the kit's web pages.
package com.alipay.ams.component.i1;

import android.app.Activity;

/** The kit's page activities share nothing more than the platform activity in this build. */
public class a_2 extends Activity {
}
