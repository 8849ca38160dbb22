/*
 * Holds a host normalized by HostNames.normalizeHost and a port from 1 to 65535, reporting any
 * other input through Assertions.throwIllegalArgument. Equality and hashing use both parts. The
 * text form leaves out the port when it is 443.
 */
package unnamed;

/*
 * Validated host name and port; a port of -1 stands for the default port 443.
 */
public final class HostPort {

    public final String host;
    public final int port;

    public HostPort(String host, int port) {
        String normalizedHost = HostNames.normalizeHost(host);
        // A null result from normalization means the host is rejected, and the raw input goes into
        // the message.
        if (normalizedHost != null) {
            this.host = normalizedHost;
            if (port == -1) {
                port = 443;
            } else if (1 > port || port >= 65536) {
                Assertions.throwIllegalArgument(Strings.concatInt(port, "unexpected port: "));
                throw null;
            }
            this.port = port;
        } else {
            Assertions.throwIllegalArgument("unexpected hostname: ".concat(host));
            throw null;
        }
    }

    @Override
    public final boolean equals(Object that) {
        return (that instanceof HostPort)
                && ((HostPort) that).host.equals(this.host)
                && ((HostPort) that).port == this.port;
    }

    @Override
    public final int hashCode() {
        return this.host.hashCode() * 31 + this.port;
    }

    @Override
    public final String toString() {
        int port = this.port;
        String host = this.host;
        // A port given as -1 or as 443 prints as the bare host. Port 8080 prints as the host
        // followed by ":8080".
        if (port == 443) {
            return host;
        } else {
            return new StringBuilder(host).append(':').append(port).toString();
        }
    }

}
