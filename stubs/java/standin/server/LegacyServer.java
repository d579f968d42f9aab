// Stand-in for the servers of the client's older generation (com.ixronix outside jytusm): the single
// sign-on and portal hosts of com.ixronix.config.AppConstants, the IM helper, the ApiConfig endpoints,
// the contacts sync service of wzlib.wzcontact and the workflow server of wzlib.wzweboa. One local HTTP
// server on the port of the legacy_server_url setting, holding its data in memory. Sign-in is a plain
// stand-in: made-up SMS codes and random tokens for the users it holds.
package standin.server;

import java.io.IOException;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;

public class LegacyServer extends LocalServer<LegacyServer.Req> {
    /** The port of the app's legacy_server_url setting. */
    public static final int PORT = 18091;

    public static LegacyServer running;
    public static final String STOP_HOOK = "standin.server.LegacyServer.stop";

    public final SecureRandom random = new SecureRandom();
    public final Map<String, byte[]> files = new HashMap<>();
    public int nextId = 1000;

    /** Starts the server on the port, or hands back the one already running there. */
    public static synchronized LegacyServer start(int port) throws IOException {
        if (running == null) {
            stopOther(STOP_HOOK);
            running = new LegacyServer(port);
            System.getProperties().put(STOP_HOOK, (Runnable) running::stop);
        }
        return running;
    }

    public LegacyServer(int port) throws IOException {
        super(port);
        shellRoutes();
        moduleRoutes();
        seed();
        open();
    }

    @Override
    public synchronized void stop() {
        super.stop();
        if (running == this) {
            running = null;
        }
    }

    /** Puts the data back as it was at the start. */
    public synchronized void reset() {
        files.clear();
        seed();
    }

    public void seed() {
        seedShell();
        seedModules();
    }

    public String newId(String prefix) {
        return prefix + (nextId++);
    }

    /** One request. */
    public class Req extends LocalServer.Request {
    }

    @Override
    protected Req request() {
        return new Req();
    }

    // ------------------------------------------------ the shell: login, start-up, apps, versions, friend circle

    public void seedShell() {
    }

    public void shellRoutes() {
    }

    // ------------------------------------------------ the modules: contacts, workflow, meeting notices, identity, company, tags

    public void seedModules() {
    }

    public void moduleRoutes() {
    }
}
