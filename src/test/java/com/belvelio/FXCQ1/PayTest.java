/*
 * Tests payment. The page's pay call creates a server order, and the channel answers with the pay
 * code set beforehand. The order stays in the local pay-order database until the order-status
 * worker asks the server about it and removes it. reportPaid sends a pay result through
 * thirdPayResultRequest, whose server report names the last order. lastOrderCno and reported read
 * the recorded server traffic, and keptOrders reads the database. A paid order also leads to a
 * purchase event in the ad log.
 */
package com.belvelio.FXCQ1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.callaren.common.CommonMrSdk;
import com.callaren.common.callback.MrCallback;
import com.callaren.common.entity.MrError;
import com.callaren.common.entity.pojo.TencentPayInfo;
import com.callaren.common.entity.request.tencent.TencentRequestPayResultData;
import com.callaren.common.handler.MrPayOrderDBHandler;
import com.callaren.common.handler.MrPayOrderStatusHandler;
import com.tygrm.sdk.core.TYRSDK;

import org.cocos2dx.javascript.AppActivity;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PayTest extends AppHarness {

    /**
     * Valid order shared with CommonChannelTest, which breaks it by string replacement of the
     * price and serverid fragments, so those fragments must stay exactly as written.
     */
    static final String ORDER = "{\"productid\":\"gem60\",\"productName\":\"60钻石\",\"price\":\"6\",\"roleid\":\"r1\","
            + "\"rolename\":\"Hero\",\"rolelevel\":\"10\",\"serverid\":\"s1\",\"serverName\":\"S1\","
            + "\"notifyurl\":\"https://game.example/notify\"}";

    /**
     * Starts the game with a fresh account and logs it in, the state every pay test begins from.
     */
    private AppActivity loggedIn() throws Exception {
        AppActivity game = startGame(newAccount()).get();
        login(game);
        return game;
    }

    /**
     * Sends ORDER through the bridge and returns the result the page got at payResult.
     */
    static JSONObject pay(AppActivity game) throws Exception {
        return page(game, "CommonMrSdk.payResult", () -> mrsdk(game).pay(ORDER));
    }

    /**
     * Returns the cno from the newest answer of the pay endpoint, which is the order created by
     * the last pay.
     */
    static String lastOrderCno() throws Exception {
        List<JSONObject> orders = serverRequests("api3.sdkhost.example/pay/");
        return orders.get(orders.size() - 1).getJSONObject("answer").getJSONObject("data").getString("cno");
    }

    /**
     * Collects the cno of every order still kept in the local pay-order database.
     */
    private static List<String> keptOrders(AppActivity game) {
        List<String> cnos = new ArrayList<>();
        for (MrPayOrderDBHandler.PayOrderEntity order : new MrPayOrderDBHandler(game).getAllPayOrder()) {
            cnos.add(order.getCno());
        }
        return cnos;
    }

    /**
     * Reports an amount of 6 through thirdPayResultRequest and appends true or false to answers
     * when the callback fires; callerCno may be null.
     */
    static void reportPaid(AppActivity game, String callerCno, List<Boolean> answers) {
        TencentPayInfo payInfo = new TencentPayInfo();
        payInfo.setCno(callerCno);
        payInfo.setAmt(6);
        CommonMrSdk.getInstance().thirdPayResultRequest(game, new MrCallback<Void>() {
            @Override
            public void onSuccess(Void data) {
                answers.add(true);
            }

            @Override
            public void onFail(MrError error) {
                answers.add(false);
            }
        }, new TencentRequestPayResultData(game, payInfo));
    }

    /**
     * True once any recorded ac=response request carries this cno.
     */
    static boolean reported(String cno) {
        for (JSONObject report : serverRequests("ac=response")) {
            if (cno.equals(report.optJSONObject("request").optString("cno"))) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void payKeepsTheOrderAndTheWorkerSettlesIt() throws Exception {
        AppActivity game = loggedIn();
        // The channel answers unpaid; the server's order stays in the database.
        assertEquals("fail", pay(game).getString("result"));
        // The unpaid order is the only one kept in the database.
        String unpaid = lastOrderCno();
        assertEquals(List.of(unpaid), keptOrders(game));

        List<Boolean> answers = new ArrayList<>();
        reportPaid(game, null, answers);
        waitUntil(() -> reported(unpaid));

        // The next pay is answered as paid, which starts the order worker.
        TYRSDK.getInstance().setNextPayCode(TYRSDK.PAY_SUCCESS);
        assertEquals("success", pay(game).getString("result"));
        String paid = lastOrderCno();

        // The worker asks the server about both orders, drops both, and reports the one the pay
        // result named as paid to the ad SDK.
        waitUntil(() -> keptOrders(game).isEmpty());
        // Exactly one orderState request was made for each of the two orders.
        assertEquals(2, serverRequests("ac=orderState").stream()
                .filter(r -> List.of(unpaid, paid).contains(r.optJSONObject("request").optString("cno"))).count());
        waitUntil(() -> ShadowLog.getLogsForTag("GDTAction").stream().anyMatch(l -> l.msg.equals("logAction PURCHASE {\"value\":600}")));
    }

    @Test
    public void workerRunsAgainAfterARoundFails() throws Exception {
        AppActivity game = loggedIn();
        pay(game);
        String cno = lastOrderCno();
        reportPaid(game, null, new ArrayList<>());
        waitUntil(() -> reported(cno));
        // The paid order meets no callback, so the round throws and the crash is reported.
        MrPayOrderStatusHandler worker = MrPayOrderStatusHandler.getInstance(game);
        // With no order callback, the worker's next round reaches the paid order without a
        // callback to call.
        worker.setOrderCallback(null);
        worker.startWorker();
        waitUntil(() -> serverRequests("ct=crash").stream()
                .anyMatch(c -> c.optJSONObject("request").optString("message").contains("sendOrderStatus")));
        // The next login starts the worker again, and it settles the order.
        login(game);
        waitUntil(() -> keptOrders(game).isEmpty());
    }

    @Test
    public void payResultReportNamesTheLastOrder() throws Exception {
        AppActivity game = loggedIn();
        pay(game);
        String cno = lastOrderCno();
        List<Boolean> answers = new ArrayList<>();
        // The caller's cno is not used: answers is checked without waiting, so the success arrives
        // before reportPaid returns, and the server report names the last order instead of
        // caller-cno.
        reportPaid(game, "caller-cno", answers);
        assertEquals(List.of(true), answers);
        waitUntil(() -> reported(cno));
        assertTrue(!reported("caller-cno"));
    }

    @Test
    public void channelPayCodes() throws Exception {
        AppActivity game = loggedIn();
        // The codes and messages are paired by index: each failing code must give fail with its
        // mErrMsg, and null marks the success code, which carries no message.
        int[] codes = {TYRSDK.PAY_FAIL, TYRSDK.PAY_CANCEL, TYRSDK.PAY_UNKNOWN, TYRSDK.PAY_SUCCESS};
        String[] messages = {"支付失败未支付", "支付取消", "未知错误", null};
        for (int i = 0; i < codes.length; i++) {
            TYRSDK.getInstance().setNextPayCode(codes[i]);
            JSONObject result = pay(game);
            assertEquals(messages[i] == null ? "success" : "fail", result.getString("result"));
            if (messages[i] != null) {
                assertEquals(messages[i], result.getJSONObject("data").getString("mErrMsg"));
            }
        }
        // The paid order starts the order worker, which settles all four orders.
        waitUntil(() -> keptOrders(game).isEmpty());
    }
}
