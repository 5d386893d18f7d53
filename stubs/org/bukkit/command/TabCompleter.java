// Stand-in for the Bukkit server API, written for this project.
package org.bukkit.command;

/**
 * No onTabComplete here, unlike Bukkit's.
 */
public interface TabCompleter {
}
