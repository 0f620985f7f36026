// Stand-in for Fabric Loader.
package net.fabricmc.loader.api;

/**
 * Only getMetadata; Fabric's ModContainer declares many more methods.
 */
public interface ModContainer { net.fabricmc.loader.api.metadata.ModMetadata getMetadata(); }
