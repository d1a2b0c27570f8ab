/*
 * Holds the mod id, shared by every registry and config path, and the mod's logger.
 */
package fr.bravotro.crazypimp.core;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class CPConstants {

    public static final String MODID = "crazypimp";
    public static final Logger LOG = LoggerFactory.getLogger(MODID);

    private CPConstants() {}
}
