package com.dramedex.qhvideo.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.app.corebase.app.UserLocalBean;
import com.app.corebase.net.AppProgressSubscriber;
import com.app.corebase.net.HttpManager;
import com.dramedex.qhvideo.AppTestCase;
import com.dramedex.qhvideo.bean.SuccessBean;
import com.dramedex.qhvideo.mine.MineContact;
import com.dramedex.qhvideo.start.SplashContact;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import unnamed.ApiCall;
import unnamed.ApiException;

/** The request chain as the contracts use it: HttpManager, the Custom* requests and the CustomApiResult envelope. */
public class HttpTest extends AppTestCase {

    /** What one request delivered to its AppProgressSubscriber. */
    private static class Outcome<T> extends AppProgressSubscriber<T> {
        T data;
        ApiException error;

        Outcome() {
            super(RuntimeEnvironment.getApplication(), null);
        }

        @Override
        public void onNext(T t) {
            super.onNext(t);
            data = t;
        }

        @Override
        public void onError(ApiException e) {
            super.onError(e);
            error = e;
        }
    }

    private static <T> Outcome<T> run(ApiCall<T> call) {
        Outcome<T> outcome = call.subscribeWith(new Outcome<>());
        waitUntil(() -> outcome.data != null || outcome.error != null);
        return outcome;
    }

    @Test
    public void statusOtherThanOneIsAnApiExceptionUntilATokenIsSent() {
        Outcome<SuccessBean> refused = run(new MineContact.Model().requestUserInfo());
        assertEquals(-1, refused.error.getCode());
        assertEquals("请先登录", refused.error.getMessage());

        Outcome<SuccessBean> login = run(HttpManager.post("login").params("username", "demo")
                .params("password", "abc123").params("login_type", "1").execute(SuccessBean.class));
        UserLocalBean.getInstance().setToken(login.data.getToken()).save();
        Outcome<SuccessBean> user = run(new MineContact.Model().requestUserInfo());
        assertNull(user.error);
        assertEquals("13800000000", user.data.getUserInfo().getMobile());
    }

    @Test
    public void deadServerIsAnApiException() throws Exception {
        cutServer();
        Outcome<SuccessBean> launch = run(new SplashContact.Model().requestSplash());
        assertEquals(ApiException.NETWORK_ERROR, launch.error.getCode());
        assertTrue(launch.error.getMessage(), launch.error.getMessage().contains("127.0.0.1"));
    }
}
