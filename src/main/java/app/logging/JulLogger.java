/*
 * Logger2 backed by java.util.logging: messages go to the named JDK logger at FINE, shown only
 * when that level is enabled.
 */
package app.logging;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * JDK上的日志输出
 *
 */
public class JulLogger extends Logger2 {

    public Logger logger;

    public JulLogger(String name) {
        logger = Logger.getLogger(name);
    }

    @Override
    public void log(String message) {
        logger.log(Level.FINE, message);
    }

}
