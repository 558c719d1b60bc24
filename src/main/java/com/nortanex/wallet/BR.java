/*
 * Fixed integer ids that setVariable and notifyPropertyChanged use to name binding variables.
 */
package com.nortanex.wallet;

/**
 * Variable ids of this module's bindings; 0 to 3 are the names the module's mapper looks up, the
 * others are the variables the wallet layouts bind to their screens.
 */
public class BR {
  /**
   * Arrives as fieldId in onFieldChange when a whole observable changes rather than one property.
   */
  public static final int _all = 0;

  public static final int data = 1;

  public static final int view = 2;

  public static final int vm = 3;

  public static final int activity = 4;

  public static final int fragment = 5;

  public static final int host = 6;

  public static final int page = 7;

  public static final int singleFragment = 8;
}
