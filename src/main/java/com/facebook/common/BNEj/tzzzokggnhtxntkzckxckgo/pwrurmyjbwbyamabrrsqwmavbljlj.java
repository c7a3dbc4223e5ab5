/*
 * Declares four public integer constants on a final class that holds no other state or behavior.
 */
package com.facebook.common.BNEj.tzzzokggnhtxntkzckxckgo;

public final class pwrurmyjbwbyamabrrsqwmavbljlj {
  public static final int CWBHZQSDRB = 200347650;
  public static final int JTWIYDBESZ = -741924792;
  public static final int NVNDPHXXPA = -1046291742;
  public static final int UIHUDAKPRU = -481751530;
}
