/*
 * Only calls getScoreboardName on the given player and ignores the result.
 */
package com.gartavex;

import net.minecraft.server.level.ServerPlayer;

public class TestPerm {
    public static void check(ServerPlayer player) {
        player.getScoreboardName();
    }
}
