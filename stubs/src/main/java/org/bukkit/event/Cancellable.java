// Stand-in for the server API's Cancellable: an event whose action a handler can stop.
package org.bukkit.event;

public interface Cancellable {
    boolean isCancelled();

    void setCancelled(boolean cancel);
}
