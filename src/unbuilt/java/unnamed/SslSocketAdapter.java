/*
 * Abstracts TLS setup on an SSLSocket: matching sockets, checking support, configuring the
 * handshake and reading the negotiated protocol.
 */
package unnamed;

import java.io.IOException;
import java.util.List;

import javax.net.ssl.SSLSocket;

public interface SslSocketAdapter {
    boolean matchesSocket(SSLSocket socket);

    boolean isSupported();

    /**
     * Receives the hostname and the protocol list to apply to the socket before the handshake.
     */
    void configureTls(SSLSocket socket, String hostname, List protocols, Element pack) throws IOException, NoSuchMethodException;

    String getSelectedProtocol(SSLSocket socket) throws NoSuchMethodException;
}
