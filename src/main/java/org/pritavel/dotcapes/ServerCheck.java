package org.pritavel.dotcapes;

import java.util.List;
import java.util.Locale;

/**
 * Decides whether a server address belongs to 6b6t.
 */
public final class ServerCheck {
    private static final List<String> HOSTS = List.of("6b6t.org", "6b6t.cc", "6b6t.me");

    private ServerCheck() {}

    /**
     * @param address a server address as the client stores it: {@code host} or {@code host:port}.
     *     Null means there is no server data, which is never 6b6t.
     */
    public static boolean is6b6t(String address) {
        if (address == null) {
            return false;
        }
        // Trimmed and lowercased so " 6B6T.org " matches like "6b6t.org".
        String host = address.trim().toLowerCase(Locale.ROOT);

        int colon = host.indexOf(':');
        if (colon >= 0) {
            // One colon is host:port. More than one (such as an IPv6 literal) is rejected.
            if (host.indexOf(':', colon + 1) >= 0 || !isPort(host.substring(colon + 1))) {
                return false;
            }
            // Drops a valid port, e.g. "6b6t.org:25565" becomes "6b6t.org".
            host = host.substring(0, colon);
        }
        // Fully qualified names like "6b6t.org." (or "6b6t.org..") reduce to "6b6t.org".
        while (host.endsWith(".")) {
            host = host.substring(0, host.length() - 1);
        }

        for (String known : HOSTS) {
            // Match the host itself or a subdomain of it, not a longer name that merely ends in it.
            if (host.equals(known)) {
                return true;
            }
            // "play.6b6t.org" matches; "not6b6t.org" lacks the dot, and a bare ".6b6t.org" fails
            // the length check.
            String sub = "." + known;
            if (host.endsWith(sub) && host.length() > sub.length()) {
                return true;
            }
        }
        return false;
    }

    private static boolean isPort(String text) {
        // At most five digits. Leading zeros pass: "00080" gives 80, while "0" and "99999" fall
        // outside 1 to 65535.
        if (text.isEmpty() || text.length() > 5) {
            return false;
        }
        for (int i = 0; i < text.length(); i++) {
            if (text.charAt(i) < '0' || text.charAt(i) > '9') {
                return false;
            }
        }
        // The digit and length checks above keep parseInt from throwing.
        int port = Integer.parseInt(text);
        return port >= 1 && port <= 65535;
    }
}
