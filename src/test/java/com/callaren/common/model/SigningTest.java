/*
 * Checks request and response signing in the common SDK without starting the game. The local sign
 * helper recomputes the signature: sort the keys, join their values, add the salt, hash. The tests
 * compare that result with what RoleRequestData sends, what ResponseLoginData.validateSign
 * accepts, and what LoginViewModel.handleResponse passes on to its login callback.
 */
package com.callaren.common.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.callaren.common.callback.MrCallback;
import com.callaren.common.config.MrCommonConstants;
import com.callaren.common.entity.MrError;
import com.callaren.common.entity.MrRoleEntity;
import com.callaren.common.entity.request.RoleRequestData;
import com.callaren.common.entity.response.ResponseLoginData;
import com.callaren.common.entity.response.ThirdResponseLoginData;
import com.callaren.common.present.login.MrThirdLoginPresent;
import com.callaren.common.utils.Md5Util;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/** Requests and responses are signed with the MD5 of their values in key order plus the salt. */
@RunWith(RobolectricTestRunner.class)
public class SigningTest {

    /**
     * Takes every key except sign, sorts them, joins their values with no separator, adds the salt
     * and hashes with Md5Util. For rid 7, time 1700000000 and token t1, the sorted order is rid,
     * time, token, so the joined string is 71700000000t1.
     */
    private static String sign(JSONObject values) throws Exception {
        List<String> keys = new ArrayList<>();
        for (Iterator<String> it = values.keys(); it.hasNext(); ) {
            keys.add(it.next());
        }
        keys.remove("sign");
        Collections.sort(keys);
        StringBuilder joined = new StringBuilder();
        for (String key : keys) {
            joined.append(values.getString(key));
        }
        return Md5Util.md5Hex(joined + "YOUR_SIGN_SALT");
    }

    /**
     * Builds a login response whose sign covers signedRid but whose data then carries rid, so
     * different arguments give a tampered response: response("8", "7") signs 7 but sends 8.
     */
    private static String response(String rid, String signedRid) throws Exception {
        JSONObject data = new JSONObject().put("rid", signedRid).put("token", "t1").put("time", "1700000000");
        // The sign is computed before rid is replaced; swapping the two puts would sign the sent
        // rid, and the tampered case would then pass validation.
        data.put("sign", sign(data)).put("rid", rid);
        return new JSONObject().put("code", 0).put("msg", "").put("data", data).toString();
    }

    @Test
    public void requestCarriesItsSignedValuesAsBase64Json() throws Exception {
        MrRoleEntity role = new MrRoleEntity();
        role.setRoleid("r1");
        role.setRoleName("勇者");
        role.setType("create");
        String params = new RoleRequestData(RuntimeEnvironment.getApplication(), role).getRequestParams();

        // The parameter is data= followed by URL-encoded Base64 of UTF-8 JSON; substring(5) drops
        // the prefix.
        assertTrue(params.startsWith("data="));
        byte[] json = Base64.getDecoder().decode(URLDecoder.decode(params.substring(5), "UTF-8"));
        JSONObject request = new JSONObject(new String(json, StandardCharsets.UTF_8));
        // The non-ASCII role name comes back intact, and the request's sign matches the one
        // recomputed from its own values.
        assertEquals("勇者", request.getString("role_name"));
        assertEquals(sign(request), request.getString("sign"));
    }

    @Test
    public void responseSignIsChecked() throws Exception {
        assertTrue(new ResponseLoginData(response("7", "7")).validateSign());
        assertFalse(new ResponseLoginData(response("8", "7")).validateSign());
    }

    @Test
    public void loginAcceptsOnlyASignedSuccess() throws Exception {
        List<Object> results = new ArrayList<>();
        LoginViewModel login = new LoginViewModel(RuntimeEnvironment.getApplication(),
                new MrThirdLoginPresent(RuntimeEnvironment.getApplication(), new MrCallback<ThirdResponseLoginData>() {
                    @Override
                    public void onSuccess(ThirdResponseLoginData data) {
                        results.add(data.getUid());
                    }

                    @Override
                    public void onFail(MrError error) {
                        results.add(error.getCode() + " " + error.getMsg());
                    }
                }), null);

        // Four responses give four callbacks in order: the signed success yields uid 7, the
        // tampered sign gives the ILLEGAL code, a nonzero code gives its own code and message, and
        // an empty body gives the NULL code.
        login.handleResponse(response("7", "7"));
        login.handleResponse(response("8", "7"));
        login.handleResponse("{\"code\":5,\"msg\":\"busy\",\"data\":null}");
        login.handleResponse("");
        assertEquals(List.of("7",
                MrCommonConstants.RESPONSE_FAIL_CODE.ILLEGAL + " response validate sign failed in client",
                "5 busy",
                MrCommonConstants.RESPONSE_FAIL_CODE.NULL + " response is null"), results);
    }
}
