// Stand-in for the server API's Sound: the sounds that the plug-in plays.
package org.bukkit;

public enum Sound {
    BLOCK_ANVIL_PLACE
}
