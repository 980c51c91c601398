// Stand-in for ktor's byte read channel (R8 name io.ktor.utils.io.r_2).
package io.ktor.utils.io;

public interface r_2 {
}
