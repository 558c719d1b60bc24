package com.jalnetra.michat.util;

public final class SplitPlanner {

  public static class Plan {
    public final boolean trivial;
    public final int cycle;
    public final int[] sizes;
    /** Items in a full row, and rows needed for all items. */
    public final int columnCount;
    public final int rowCount;

    Plan(boolean trivial, int cycle, int[] sizes) {
      this.trivial = trivial;
      this.cycle = cycle;
      this.sizes = sizes;
      this.columnCount = sizes.length == 0 ? 1 : cycle / sizes[0];
      this.rowCount = (sizes.length + columnCount - 1) / columnCount;
    }
  }

  /**
   * Spans for {@code count} items placed k per row (k is 2 or 3) on a grid of {@code cycle} columns;
   * the items of an incomplete last row are stretched to fill it.
   */
  public static Plan plan(int count) {
    // Negative counts are treated as zero, so an empty size array comes back.
    int n = Math.max(0, count);
    if (n <= 1) {
      return new Plan(true, 1, n == 1 ? new int[]{1} : new int[0]);
    }
    // Two and four items go two per row and every other count goes three per row, so a full row is
    // never left with one item.
    int k = n == 2 || n == 4 ? 2 : 3;
    int r = n % k;
    int[] sizes = new int[n];
    if (r == 0) {
      for (int i = 0; i < n; i++) sizes[i] = 1;
      return new Plan(false, k, sizes);
    }
    // The grid is the least common multiple of k and r, so both a full row and the short last row
    // divide it evenly. For n=5, k=3 and r=2 give cycle 6: three items of span 2, then two of span
    // 3.
    int cycle = (k * r) / gcd(k, r);
    int largeSize = cycle / k;
    // Only the last r items sit in the short row. For n=7 (k=3, r=1) the first six span 1 and the
    // last spans 3.
    int largeCount = n - r;
    int smallSize = cycle / r;
    for (int i = 0; i < n; i++) {
      sizes[i] = i < largeCount ? largeSize : smallSize;
    }
    return new Plan(false, cycle, sizes);
  }

  private static int gcd(int a, int b) {
    return b == 0 ? a : gcd(b, a % b);
  }
}
