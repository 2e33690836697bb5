/*
 * Shared byte constants and a four-space indent string for classes that reference or implement
 * this interface; several constants share the same value, such as VALUE_A, VALUE_G, VALUE_I and
 * VALUE_K, which are all 0.
 */
package com.mitetec;

public interface Constants {
  public static final byte VALUE_A = 0;
  public static final byte VALUE_B = 1;
  public static final byte VALUE_C = 2;
  public static final byte VALUE_D = 3;
  public static final String INDENT = "    ";
  public static final byte VALUE_E = 50;
  public static final byte VALUE_F = 33;
  public static final byte VALUE_G = 0;
  public static final byte VALUE_H = 1;
  public static final byte VALUE_I = 0;
  public static final byte VALUE_J = 1;
  public static final byte VALUE_K = 0;
  public static final byte VALUE_L = 1;
  /**
   * VALUE_L through VALUE_Q are the powers of two from 1 to 32, each setting one distinct bit.
   */
  public static final byte VALUE_M = 2;
  public static final byte VALUE_N = 4;
  public static final byte VALUE_O = 8;
  public static final byte VALUE_P = 16;
  public static final byte VALUE_Q = 32;
  public static final byte VALUE_R = 100;
  public static final byte VALUE_S = 101;
  public static final byte VALUE_T = 10;
  public static final byte VALUE_U = 45;
}
