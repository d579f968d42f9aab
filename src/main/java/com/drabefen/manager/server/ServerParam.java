/*
 * Immutable address and port pair stored in the server history. Its equality decides duplicate
 * removal and deletion in ServerHelper.
 */
package com.drabefen.manager.server;

/**
 * 服务器地址和端口的对象
 */

public class ServerParam {
    public final String mServerAddress;
    public final String mServerPort;

    public ServerParam(String serverAddress, String serverPort) {
        mServerAddress = serverAddress;
        mServerPort = serverPort;
    }

    /**
     * Example: "HOST" and "host" with port "80" are equal, while ports "80" and "080" are not. Any
     * non-ServerParam, including null, is unequal.
     */
    @Override
    public boolean equals(Object o) {
        if (o instanceof ServerParam) {
            // serverAddress需要忽略大小写，serverPort不需要忽略大小写
            return mServerAddress.equalsIgnoreCase(((ServerParam) o).mServerAddress)
                    && mServerPort.equals(((ServerParam) o).mServerPort);
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        // Combines the hash codes of both fields by adding them.
        return mServerAddress.hashCode() + mServerPort.hashCode();
    }

    @Override
    public String toString() {
        return new StringBuilder("ServerParam{mServerAddress='")
                .append(mServerAddress).append('\'').append(", mServerPort='")
                .append(mServerPort).append('\'').append('}')
                .toString();
    }
}
