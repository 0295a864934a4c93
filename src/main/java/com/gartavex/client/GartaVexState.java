/*
 * Flying and rider flags that a mixin adds to pig render states.
 */
package com.gartavex.client;

public interface GartaVexState {
    boolean gartavex$isFlying();
    void gartavex$setFlying(boolean isFlying);

    boolean gartavex$hasPassengers();
    void gartavex$setHasPassengers(boolean hasPassengers);
}
