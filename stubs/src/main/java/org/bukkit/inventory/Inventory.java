// Stand-in for the server API's Inventory: the earlier version's classes only name the type.
package org.bukkit.inventory;

public interface Inventory {
}
