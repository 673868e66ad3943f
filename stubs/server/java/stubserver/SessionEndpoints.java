/*
 * Stand-in server (stubs/server): the session area's endpoints (the SMS code for a change of password, and the
 * change itself), computed from the records StubServer holds. StubServer registers them.
 */
package stubserver;

import com.google.gson.JsonObject;

import java.util.Random;

final class SessionEndpoints {

    private final StubServer server;
    private final Random random = new Random();

    SessionEndpoints(StubServer server) {
        this.server = server;
    }

    void routes() {
        // The code UpdatePasswordActivity asks for: sent to the logged-in user's own phone, readable by lastSmsCode.
        server.on("shortmessData!sendmessageInfo.do", true, r -> {
            String phone = r.param("SysTestgetcode.uphone");
            if (phone.isEmpty() || !phone.equals(StubServer.str(server.user(r), "uphone"))) {
                return server.json(StubServer.myFail("手机号码与账号不符", ""));
            }
            server.smsCodes.put(phone, String.format("%06d", random.nextInt(1000000)));
            return server.json(StubServer.myOk("验证码已发送"));
        });
        // The change of password: the SMS code sent to the phone, the old password, the new one twice.
        server.on("userData!updateUserInfo.do", true, r -> {
            JsonObject user = server.user(r);
            String phone = r.param("businessCode.uphone");
            String code = server.smsCodes.get(phone);
            if (!phone.equals(StubServer.str(user, "uphone")) || code == null
                    || !code.equals(r.param("businessCode.phonecode"))) {
                return server.json(StubServer.myFail("验证码错误", ""));
            }
            if (!StubServer.str(user, "password").equals(r.param("businessCode.password"))) {
                return server.json(StubServer.myFail("原密码错误", ""));
            }
            String password = r.param("businessCode.newpassword");
            if (password.isEmpty() || !password.equals(r.param("businessCode.checkpassword"))) {
                return server.json(StubServer.myFail("两次输入的新密码不一致", ""));
            }
            server.smsCodes.remove(phone);
            user.addProperty("password", password);
            return server.json(StubServer.myOk("密码修改成功"));
        });
    }
}
