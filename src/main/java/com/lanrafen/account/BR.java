/*
 * Fixed int ids for this module's data-binding variables, with _all at 0 and the others numbered
 * after it.
 */
package com.lanrafen.account;

/**
 * Variable ids of this module's bindings; 0 and 1 are the names the module's mapper looks up.
 */
public class BR {
  public static final int _all = 0;

  public static final int data = 1;

  public static final int activity = 2;

  public static final int fragment = 3;
}
