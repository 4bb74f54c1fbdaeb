// Stand-in for the FenteNix payment SDK (not available here): the FenteNix-account cashier screen, answering as PayHubActivity.
package com.fentenix.ui.activity.fentenix;

import com.fentenix.ui.activity.normalpay.PayHubActivity;

public class FenteNixHubActivity extends PayHubActivity {
}
