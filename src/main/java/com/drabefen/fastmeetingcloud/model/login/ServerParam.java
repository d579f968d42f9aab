/*
 * Holds an address and port pair for a saved server. Two pairs are equal when the addresses match
 * ignoring case and the ports match exactly.
 */
package com.drabefen.fastmeetingcloud.model.login;

public class ServerParam {

    public final String serverAddress;
    public final String serverPort;

    public ServerParam(String serverAddress, String serverPort) {
        this.serverAddress = serverAddress;
        this.serverPort = serverPort;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof ServerParam) {
            ServerParam param = (ServerParam) obj;
            // "Host" equals "host", but the port strings "80" and "080" differ.
            return this.serverAddress.equalsIgnoreCase(param.serverAddress)
                    && this.serverPort.equals(param.serverPort);
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Sums both field hashes, so both fields must be non-null.
        return this.serverAddress.hashCode() + this.serverPort.hashCode();
    }

    @Override
    public String toString() {
        return new StringBuilder("ServerParam{serverAddress='")
                .append(serverAddress).append('\'').append(", serverPort='")
                .append(serverPort).append('\'').append('}')
                .toString();
    }
}
