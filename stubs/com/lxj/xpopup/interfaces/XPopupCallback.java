// Stand-in for XPopup (io.github.li-xiaojun:xpopup): com.lxj.xpopup.interfaces.XPopupCallback.
package com.lxj.xpopup.interfaces;

import com.lxj.xpopup.core.BasePopupView;

/** Told about a popup's events; here, a touch outside its content. */
public interface XPopupCallback {
    void onClickOutside(BasePopupView popupView);
}
