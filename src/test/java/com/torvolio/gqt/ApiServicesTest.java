/*
 * Checks that the API services talk to whichever server the endpoint property names, against a
 * local stub server. Each request's callback appends either the decoded reply or the failure
 * message to one shared list. The test clears that list, fires one request, waits until something
 * arrives, and reads the first element. Picture replies are compared in order with the stub's own
 * data. A final request aimed at a port nobody listens on must produce the network failure
 * message.
 */
package com.torvolio.gqt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonArray;
import com.torvolio.gqt.api.ApiServices;
import com.torvolio.gqt.callback.ViewPagerPicCallBack;
import com.torvolio.gqt.model.ViewPagerPic;
import com.torvolio.gqt.modeltype.ViewPagerPicType;
import com.torvolio.gqt.server.StubServer;
import com.torvolio.gqt.utils.RetrofitErrorHelp;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;

import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * The services reach the server that the gqt.api.endpoint setting names; the picture service
 * answers the pictures of the asked type in their order; a server that cannot be reached gives
 * the network message.
 */
@RunWith(RobolectricTestRunner.class)
public class ApiServicesTest {

    /**
     * Filled from the callback thread and polled by the test, so it must be cleared before each
     * request or an older reply would be read as the new one.
     */
    private final List<Object> replies = new ArrayList<Object>();

    /**
     * Builds a fresh callback for each request, so both outcomes land in the same list: a
     * ViewPagerPicType on success or a message String on failure. The caller's cast on the first
     * element tells which one arrived.
     */
    private ViewPagerPicCallBack<ViewPagerPicType> collect() {
        return new ViewPagerPicCallBack<ViewPagerPicType>(null) {
            @Override
            public void success(ViewPagerPicType data, Response response) {
                replies.add(data);
            }

            @Override
            public void failure(RetrofitError error) {
                // The failure message is stored as text rather than the error itself, so the test
                // compares it directly with the expected string.
                replies.add(RetrofitErrorHelp.getRetrofitErrorMessage(error));
            }
        };
    }

    /**
     * The test leaves ApiServices.ENDPOINT_PROPERTY naming a closed port, so TestServer.start is
     * called again after each test, as the other classes' setUp methods do.
     */
    @After
    public void tearDown() throws Exception {
        TestServer.start();
    }

    @Test
    public void picturesOfATypeComeFromTheServerTheSettingNames() throws Exception {
        StubServer server = TestServer.start();
        // The expected list comes from picturesOfType for the same type number, so the size and
        // order checks hold for every type, however many pictures it has.
        for (int type : new int[]{8, 1, 77}) {
            replies.clear();
            ApiServices.getsViewPagerImgService().getPics(type, collect());
            TestServer.waitFor(() -> !replies.isEmpty());
            ViewPagerPicType data = (ViewPagerPicType) replies.get(0);
            assertTrue(data.isResult());
            JsonArray expected = server.data().picturesOfType(type);
            assertEquals(expected.size(), data.getViewPagerPics().size());
            for (int i = 0; i < expected.size(); i++) {
                ViewPagerPic pic = data.getViewPagerPics().get(i);
                // Only the cover field is compared, position by position, so a reordering on the
                // client side fails here.
                assertEquals(expected.get(i).getAsJsonObject().get("cover").getAsString(), pic.getCover());
            }
        }

        int closedPort;
        // Binding port 0 lets the system pick a free port; the socket closes when the block ends,
        // so no server is expected to be listening there.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        System.setProperty(ApiServices.ENDPOINT_PROPERTY, "http://127.0.0.1:" + closedPort);
        replies.clear();
        ApiServices.getsViewPagerImgService().getPics(1, collect());
        // A refused connection still calls failure, so waiting on a non-empty list also works for
        // the error path.
        TestServer.waitFor(() -> !replies.isEmpty());
        assertEquals("网络连接失败，请检查网络设置", replies.get(0));
    }
}
