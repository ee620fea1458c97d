/*
 * Stand-in for the app's backend server (meeting rooms, sign-in, join); not the real server.
 * One stored meeting room. Tests may change the non-final fields directly.
 */
package standin.server;

import java.time.Instant;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class Room {
    public final String id;
    public final String code;
    public volatile String name;
    /** null or "" = no password. */
    public volatile String password;
    public final String ownerEmail;
    public volatile boolean anonymous = true;
    public volatile Instant start;
    public volatile Instant end;
    /** Moderator emails. */
    public volatile List<String> moderators = new CopyOnWriteArrayList<>();
    public final Instant createdAt;
    public volatile Instant updatedAt;
    final long seq;

    Room(String id, String code, String name, String password, String ownerEmail, Instant createdAt, long seq) {
        this.id = id;
        this.code = code;
        this.name = name;
        this.password = password;
        this.ownerEmail = ownerEmail;
        this.createdAt = createdAt;
        this.updatedAt = createdAt;
        this.seq = seq;
    }

    public boolean hasPassword() {
        String p = password;
        return p != null && !p.isEmpty();
    }

    public boolean isExpired() {
        Instant e = end;
        return e != null && e.isBefore(Instant.now());
    }
}
