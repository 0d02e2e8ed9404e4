// Stand-in for Forge's EventPriority (net.minecraftforge.eventbus.api), highest first.
package net.minecraftforge.eventbus.api;

public enum EventPriority {
    HIGHEST, HIGH, NORMAL, LOW, LOWEST
}
