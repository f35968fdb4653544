package com.talvevik.damingbai;

import com.talvevik.damingbai.ui.MainActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertNotNull;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @BeforeClass
    public static void server() throws Exception {
        Harness.startServer();
    }

    @Test
    public void seededAccountLandsOnMain() throws Exception {
        MainActivity main = Harness.login("13800000001", "abc12345");
        assertNotNull(main);
    }
}
