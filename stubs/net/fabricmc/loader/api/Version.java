// Stand-in for Fabric Loader.
package net.fabricmc.loader.api;

/**
 * Fabric's Version also extends Comparable; this stub does not.
 */
public interface Version { String getFriendlyString(); }
