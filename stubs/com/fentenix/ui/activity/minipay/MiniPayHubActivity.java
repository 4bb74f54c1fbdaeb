// Stand-in for the FenteNix payment SDK (not available here): the small cashier screen, answering as PayHubActivity.
package com.fentenix.ui.activity.minipay;

import com.fentenix.ui.activity.normalpay.PayHubActivity;

public class MiniPayHubActivity extends PayHubActivity {
}
