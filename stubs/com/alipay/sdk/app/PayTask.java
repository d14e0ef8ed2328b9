// Stand-in for the Alipay SDK's com.alipay.sdk.app.PayTask (billing can't be had here): every payment
// answers "cancelled by the user" (resultStatus 6001), unless a test has set the next answer.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    private static Map<String, String> nextResult;

    public PayTask(Activity activity) {
    }

    /**
     * For tests only (nothing in the app calls it): the answer of the next payV2 call, e.g.
     * resultStatus "9000" with a result and memo. Used once.
     */
    public static synchronized void setNextResultForTest(Map<String, String> result) {
        nextResult = result != null ? new HashMap<>(result) : null;
    }

    /** Called off the main thread, as with the real SDK; answers resultStatus, result and memo. */
    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        synchronized (PayTask.class) {
            if (nextResult != null) {
                Map<String, String> r = nextResult;
                nextResult = null;
                return r;
            }
        }
        // Answers 6001 at once without Alipay's payment screen.
        Map<String, String> r = new HashMap<>();
        r.put("resultStatus", "6001");
        r.put("result", "");
        r.put("memo", "用户取消");
        return r;
    }
}
