// Stand-in for the server API's Material: the kinds of item that the plug-in and the console use.
package org.bukkit;

public enum Material {
    AIR, FISHING_ROD
}
