// Stand-in for the Antom / AMS payment component SDK (com.alipay.ams.component; a vendor artifact no
// registry here serves): com.alipay.ams.component.base.RenderOptions (the same
// options as processor.RenderOptions, under the name the flow processors use).
package com.alipay.ams.component.base;

public class RenderOptions extends com.alipay.ams.component.processor.RenderOptions {
}
