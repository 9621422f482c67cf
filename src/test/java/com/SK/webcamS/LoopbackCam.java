package com.SK.webcamS;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.lang.reflect.Method;
import java.net.InetSocketAddress;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

/**
 * A camera on 127.0.0.1 for the tests and the launcher: /cam.jpg answers a small JPEG, every
 * other path 404. It keeps the last Authorization header that it was sent. Before each test it
 * fills cam_table as IPWebCam's first start does and points camera 1 at itself.
 */
final class LoopbackCam extends ExternalResource {

    private HttpServer server;
    volatile String authorization;

    @Override
    protected void before() throws Exception {
        BufferedImage picture = new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = picture.createGraphics();
        g.setColor(Color.ORANGE);
        g.fillRect(8, 8, 48, 32);
        g.dispose();
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        ImageIO.write(picture, "jpg", jpeg);
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            authorization = exchange.getRequestHeaders().getFirst("Authorization");
            if (exchange.getRequestURI().getPath().equals("/cam.jpg")) {
                exchange.sendResponseHeaders(200, jpeg.size());
                jpeg.writeTo(exchange.getResponseBody());
            } else {
                exchange.sendResponseHeaders(404, -1);
            }
            exchange.close();
        });
        server.start();

        IPWebCam.myData = new SQLHelper(RuntimeEnvironment.getApplication());
        Method fill = IPWebCam.class.getDeclaredMethod("datenbankFuellen");
        fill.setAccessible(true);
        fill.invoke(new IPWebCam());
        AndroDBList.updateCamData(1, 1, "Loopback cam", url("/cam.jpg"), "user", "password");
    }

    String url(String path) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + path;
    }

    /** Runs the main looper until done holds, for the app's download threads to report. */
    static void idleUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    @Override
    protected void after() {
        server.stop(0);
    }
}
