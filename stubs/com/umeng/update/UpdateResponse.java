// Stand-in for the Umeng update SDK (not available here): the answer of an update check.
package com.umeng.update;

public class UpdateResponse {
}
