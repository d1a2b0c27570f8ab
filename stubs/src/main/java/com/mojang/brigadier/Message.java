// Stand-in for Brigadier's Message, which cannot be had here; only the members this mod calls.
package com.mojang.brigadier;

public interface Message {
    String getString();
}
