package com.dramedex.qhvideo.start;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.app.commonutil.TypeUtils;
import com.dramedex.qhvideo.AppTestCase;

import org.junit.Test;

/** The rule BaseActivity and BasePresenter build presenters and models by. */
public class PresenterRuleTest extends AppTestCase {

    @Test
    public void typedScreenGetsItsPresenterAndModelRawScreenNone() {
        Object presenter = TypeUtils.newGenericInstance(new SplashActivity(), 0);
        assertTrue(presenter instanceof SplashContact.Presenter);
        assertTrue(TypeUtils.newGenericInstance(presenter, 0) instanceof SplashContact.Model);
        assertNull(TypeUtils.newGenericInstance(new MainActivity(), 0));
    }
}
