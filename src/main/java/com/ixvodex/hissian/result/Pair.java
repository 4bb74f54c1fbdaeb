/*
 * Holds two values in public mutable fields and compares by value: pairs are equal when both sides
 * are equal, with null matching only null, and the hash mixes both sides' hashes.
 */
package com.ixvodex.hissian.result;

import java.io.Serializable;

/**
 * 通用的二元组
 */
public final class Pair<F, S> implements Serializable {
  private static final long serialVersionUID = 1L;

  public F first;
  public S second;

  public Pair(F first, S second) {
    this.first = first;
    this.second = second;
  }

  private static <T> boolean safeEquals(T a, T b)  {
    if (a == null) return b == null;
    return a.equals(b);
  }

  private int hashOf(Object o) {
    return o == null ? 0 : o.hashCode();
  }
  public static <FT, ST> Pair<FT, ST> makePair(FT first, ST second) {
    return new Pair<FT, ST>(first, second);
  }
  @Override
  @SuppressWarnings("unchecked")
  public final boolean equals(Object o) {
    if (!(o instanceof Pair)) return false;
    Pair<F, S> pair = (Pair<F, S>)o;
    return (pair != null) && safeEquals(this.first, pair.first) &&
           safeEquals(this.second, pair.second);
  }
  @Override
  public final int hashCode() {
    // Because + binds tighter than ^, the result is a XOR (b + 0x9e3779b9 + (a << 6) + (a >> 2)),
    // wrapping on overflow; (null, null) gives -1640531527. Changing first or second later changes
    // the hash, so a pair used as a map key must not be altered.
    int a = hashOf(this.first);
    int b = hashOf(this.second);
    // 0x9e3779b9 is the golden ratio. We use it here (rather then just
    // using "^"), to avoid the pathological case of (0,0) hashing to 0.
    return a ^ b + 0x9e3779b9 + (a << 6) + (a >> 2);
  }
  @Override
  public final String toString() {
    StringBuffer sb = new StringBuffer();
    sb.append("first=").append(first).append(".\tsecond=").append(second);
    return sb.toString();
  }
}
