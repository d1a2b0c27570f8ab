// Stand-in for Brigadier's CommandExceptionType, which cannot be had here; only the members this mod calls.
package com.mojang.brigadier.exceptions;

public interface CommandExceptionType {
}
