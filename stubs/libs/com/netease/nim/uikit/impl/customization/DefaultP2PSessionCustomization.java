// Stand-in for the NetEase IM UIKit default one-to-one customization: no actions, no buttons.
package com.netease.nim.uikit.impl.customization;

import com.netease.nim.uikit.api.model.session.SessionCustomization;

public class DefaultP2PSessionCustomization extends SessionCustomization {
}
