/*
 * Rebuilds a full apk on the device from a base apk and a downloaded patch, and returns false
 * whenever any check fails. readHeader decodes the fixed header and the two entry recipe tables.
 * The base is then checked by size and md5, and each recorded raw-deflate entry of the base is
 * inflated into old.exp. applyDelta merges old.exp with the patch's control, diff and extra zlib
 * sections into new.exp, and deflateEntries recompresses new.exp into the output using the new
 * recipes. The output's size and md5 are compared with the header last, and both temporary files
 * are deleted in a finally block.
 */
package app.net;

import android.util.Log;

import java.io.BufferedOutputStream;
import java.io.Closeable;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.util.zip.DataFormatException;
import java.util.zip.Deflater;
import java.util.zip.Inflater;
import java.util.zip.InflaterInputStream;

/**
 * 设备本地 apk 合成器。
 *
 * 输入：基准包和增量包（"IMDPATCH" 头 + 条目配方表 + control/diff/extra 三段 zlib 数据）。
 * 输出：合成后的完整包。
 *
 * 守则：任何一步对不上都不能“凑合”——宁可走整包兜底也不交付不对路的包，
 * 所以基准校验、增量结构、展开态大小、合成结果大小与 md5 都要校验，
 * 失败一律返回 false（或抛异常后返回 false），由调用方回落整包。
 */
public final class ApkPatcher {

  /** 增量包魔数 "IMDPATCH" */
  private static final byte[] magic = {73, 77, 68, 80, 65, 84, 67, 72};

  /** 合成进度回调（0-100） */
  public interface ProgressListener {
    /**
     * Called on the thread that runs applyPatch, with 5, 25, 75, 95 and finally 100 on success; a
     * failed run stops at whatever value it last reported.
     */
    void onProgress(int percent);
  }

  /**
   * 把增量包和基准包合成为目标 apk。
   *
   * @param baseFile 基准包
   * @param patchFile 下载到本地的增量包
   * @param outApk 合成后的完整目标包
   * @param tempDir 临时目录（过程中会放两个展开产物）
   * @param l 进度回调（可空）
   * @return true=合成并逐层校验通过；false=任何环节不通过
   */
  public static boolean applyPatch(File baseFile, File patchFile, File outApk,
                                   File tempDir, ProgressListener l) {
    // Catching Throwable also covers errors such as running out of memory when allocating
    // per-entry arrays, so callers only ever see a boolean.
    try {
      return applyPatchInternal(baseFile, patchFile, outApk, tempDir, l);
    } catch (Throwable t) {
      Log.w("ApkPatcher", "合成失败，回落整包", t);
      // Removes any partly written output so a failed run leaves no apk at the target path.
      deleteQuietly(outApk);
      return false;
    }
  }

  private static boolean applyPatchInternal(File baseFile, File patchFile, File outApk,
                                            File tempDir, ProgressListener l) throws IOException {
    // 1) 读增量头与配方表
    PatchHeader h = readHeader(patchFile);
    // 2) 基准包硬校验——长度为先（便宜），再 md5（贵）
    if (baseFile.length() != h.baseSize) {
      Log.w("ApkPatcher", "基准包大小不符（本机 " + baseFile.length() + " / 期望 " + h.baseSize + "），回落整包");
      return false;
    }
    // Md5Utils yields uppercase hex while the header's md5 is lowercase, hence the
    // case-insensitive compare; a failed read yields an empty string, which never matches.
    String md5 = fileMd5(baseFile);
    if (md5 == null || !md5.equalsIgnoreCase(h.baseMd5)) {
      Log.w("ApkPatcher", "基准包 md5 不符（本机 " + md5 + " / 期望 " + h.baseMd5 + "），回落整包");
      return false;
    }
    reportProgress(l, 5);

    if (!tempDir.exists() && !tempDir.mkdirs()) {
      Log.w("ApkPatcher", "建不了临时目录 " + tempDir);
      return false;
    }
    File oldExp = new File(tempDir, "old.exp");
    File newExp = new File(tempDir, "new.exp");
    // The finally block removes both expanded files on success, on a false return and on an
    // exception; the output itself is cleaned up by the later checks or by applyPatch's catch.
    try {
      // 3) 按旧包配方把基准包展开
      inflateEntries(baseFile, h.oldEntries, oldExp);
      reportProgress(l, 25);
      // 4) 差量合成展开态新版
      applyDelta(oldExp, patchFile, h, newExp);
      // Checked before the costlier recompression step so a wrong merge result is rejected early.
      if (newExp.length() != h.expandedSize) {
        Log.w("ApkPatcher", "合成后展开态大小不符，回落整包");
        return false;
      }
      reportProgress(l, 75);
      // 5) 按新版配方把展开态压回包
      deflateEntries(newExp, h.newEntries, outApk);
      reportProgress(l, 95);
    } finally {
      deleteQuietly(oldExp);
      deleteQuietly(newExp);
    }

    // 6) 校验合成包大小与 md5
    if (outApk.length() != h.patchedSize) {
      Log.w("ApkPatcher", "合成结果大小不符（" + outApk.length() + " / 期望 " + h.patchedSize + "），回落整包");
      deleteQuietly(outApk);
      return false;
    }
    String result = fileMd5(outApk);
    if (result == null || !result.equalsIgnoreCase(h.patchedMd5)) {
      Log.w("ApkPatcher", "合成结果 md5 不符（" + result + " / 期望 " + h.patchedMd5 + "），回落整包");
      deleteQuietly(outApk);
      return false;
    }
    reportProgress(l, 100);
    Log.i("ApkPatcher", "合成成功: " + outApk.getAbsolutePath() + " (" + outApk.length() + " 字节)");
    return true;
  }

  /** 增量包文件头：104 字节定长头 + 旧包配方 + 新包配方，压缩数据段紧跟。 */
  private static final class PatchHeader {
    /**
     * Lowercase hex of header bytes 16 to 31, produced by toHex.
     */
    String baseMd5;
    String patchedMd5;
    long baseSize;
    /**
     * Must be positive, enforced in readHeader, and is compared with the final output length.
     */
    long patchedSize;
    long expandedSize;     // 展开态总大小（差量合成产物长度）
    /**
     * Decoded from an int64 and cast to int, which keeps only the low 32 bits; a negative result
     * is rejected in readHeader.
     */
    int controlLength;     // control 段压缩后长度
    int diffLength;
    int extraLength;
    PatchEntry[] oldEntries; // 旧包条目配方
    PatchEntry[] newEntries; // 新包条目配方
    long dataOffset;       // 数据段起始偏移（= 104 + (oldEntries.length + newEntries.length) * 18）
  }

  /** 单条条目的配方：条目起始偏移 + 压缩/原大小 + 原始 deflate 参数。 */
  private static final class PatchEntry {
    /**
     * For old entries this is a position in the base apk; for new entries it is a position in the
     * target apk, which deflateEntries maps into new.exp by adding the running shift.
     */
    long offset;         // 条目起始偏移
    int compressedSize;  // 压缩后长度
    int originalSize;    // 解压后长度
    int level;           // deflate 压缩级别
    int strategy;        // deflate 压缩策略 ID
  }

  /**
   * 解析增量包头部与配方表。任何校验失败都抛异常。
   * 文件格式（全部整数小端）：
   * <pre>
   *   0     8   "IMDPATCH"
   *   8     1   格式版本 = 1
   *   9     1   压缩算法 = 1
   *  10     6   保留（解码忽略）
   *  16    16   原包 md5（原始字节）
   *  32    16   新包 md5
   *  48     8   baseSize
   *  56     8   patchedSize
   *  64     8   expandedSize
   *  72     8   controlLength
   *  80     8   diffLength
   *  88     8   extraLength
   *  96     4   oldEntryCount（原包条目配方条数）
   * 100     4   newEntryCount（新包条目配方条数）
   * 104   18*N  配方表（oldEntryCount + newEntryCount 条）：
   *        +0  offset(int64)  +8  compressedSize(int32)  +12 originalSize(int32)
   *        +16 level(uint8)  +17 strategy(uint8)
   * ...        三个 zlib 流（control/diff/extra），按长度顺序拼接
   * </pre>
   */
  private static PatchHeader readHeader(File patchFile) throws IOException {
    // Only the header and recipe tables are read through this stream; the three data sections are
    // later reopened with their own streams by openBaseSection.
    DataInputStream in = new DataInputStream(new FileInputStream(patchFile));
    try {
      // readFully throws EOFException if the file is shorter than the 104-byte header.
      byte[] m = new byte[104];
      in.readFully(m);
      for (int i = 0; i < magic.length; i++) {
        if (m[i] != magic[i]) {
          throw new IOException("不是 IMDP 差量包");
        }
      }
      if (m[8] != 1) {
        throw new IOException("差量包格式版本不支持: " + m[8]);
      }
      if (m[9] != 1) {
        throw new IOException("差量包压缩算法不支持: " + m[9]);
      }
      PatchHeader h = new PatchHeader();
      h.baseMd5 = toHex(m, 16, 16);
      h.patchedMd5 = toHex(m, 32, 16);
      h.baseSize = readLong(m, 48);
      h.patchedSize = readLong(m, 56);
      h.expandedSize = readLong(m, 64);
      // The same int cast applies to the diff and extra lengths on the next two lines.
      h.controlLength = (int) readLong(m, 72);
      h.diffLength = (int) readLong(m, 80);
      h.extraLength = (int) readLong(m, 88);
      int oldEntryCount = readInt(m, 96);
      int newEntryCount = readInt(m, 100);
      // baseSize is not range-checked here because it is compared directly with the base file's
      // length.
      if (oldEntryCount < 0 || newEntryCount < 0 || h.controlLength < 0 || h.diffLength < 0
          || h.extraLength < 0 || h.patchedSize <= 0 || h.expandedSize <= 0) {
        throw new IOException("差量包头部字段异常");
      }
      // Long arithmetic keeps the count sum from overflowing int; for example 3 old plus 2 new
      // entries give 90 table bytes, so data starts at offset 194.
      long tableBytes = ((long) oldEntryCount + newEntryCount) * 18;
      // Bounding the table by the file size stops a forged count from causing a huge allocation in
      // readEntries.
      if (tableBytes > patchFile.length() - 104L) {
        throw new IOException("差量包配方表长度异常");
      }
      // Old recipes come first, then new ones, matching their order in the file.
      h.oldEntries = readEntries(in, oldEntryCount);
      h.newEntries = readEntries(in, newEntryCount);
      h.dataOffset = 104L + tableBytes;
      return h;
    } finally {
      closeQuietly(in);
    }
  }

  /**
   * Decodes count 18-byte records from the stream's current position, which must sit right after
   * the 104-byte header.
   */
  private static PatchEntry[] readEntries(DataInputStream in, int count) throws IOException {
    byte[] b = new byte[count * 18];
    in.readFully(b);
    PatchEntry[] entries = new PatchEntry[count];
    for (int i = 0; i < count; i++) {
      int p = i * 18;
      PatchEntry e = new PatchEntry();
      e.offset = readLong(b, p);
      e.compressedSize = readInt(b, p + 8);
      e.originalSize = readInt(b, p + 12);
      // Masking with 0xff maps the signed byte into 0 to 255 for level and strategy.
      e.level = b[p + 16] & 0xff;
      e.strategy = b[p + 17] & 0xff;
      if (e.offset < 0 || e.compressedSize < 0 || e.originalSize < 0) {
        throw new IOException("差量包配方字段异常");
      }
      entries[i] = e;
    }
    return entries;
  }

  /**
   * 把基准包按照旧包配方逐条 inflate（raw deflate，无 zlib 头），
   * 写成展开态流。条目之间的间隙原样透传。
   */
  private static void inflateEntries(File baseFile, PatchEntry[] entries, File expFile)
      throws IOException {
    RandomAccessFile in = new RandomAccessFile(baseFile, "r");
    OutputStream out = new BufferedOutputStream(new FileOutputStream(expFile), 64 * 1024);
    try {
      byte[] buf = new byte[64 * 1024];
      long pos = 0;
      // Entries are processed in table order and are expected in ascending offset order, since
      // each gap is measured from the previous entry's end.
      for (PatchEntry e : entries) {
        // Rejects entries whose compressed bytes would run past the end of the base file.
        if (e.offset + e.compressedSize > in.length()) {
          throw new IOException("差量包配方超出基准包范围 @" + e.offset);
        }
        // Copies the gap verbatim; for example with pos 0 and an entry at offset 30, the first 30
        // bytes are copied unchanged.
        copyRange(in, pos, e.offset - pos, out, buf);
        byte[] compressed = new byte[e.compressedSize];
        in.seek(e.offset);
        in.readFully(compressed);
        // nowrap mode is used because entries are stored as bare deflate data without a zlib
        // header or checksum.
        Inflater inflater = new Inflater(true); // raw deflate
        inflater.setInput(compressed);
        try {
          while (!inflater.finished()) {
            int n = inflater.inflate(buf);
            // Ends the loop when nothing was produced and the inflater needs more input or a
            // dictionary, which would otherwise spin forever.
            if (n == 0 && (inflater.needsInput() || inflater.needsDictionary())) {
              break;
            }
            out.write(buf, 0, n);
          }
        } catch (DataFormatException x) {
          throw new IOException("解压条目失败 @" + e.offset, x);
        } finally {
          inflater.end();
        }
        // The next gap starts after the entry's compressed bytes in the base, not after the
        // inflated length.
        pos = e.offset + e.compressedSize;
      }
      // Copies every byte after the last entry; with no entries the whole base is copied
      // unchanged.
      copyRange(in, pos, in.length() - pos, out, buf);
    } finally {
      closeQuietly(out);
      closeQuietly(in);
    }
  }

  /**
   * 把展开态新版按照新包配方逐条 deflate 压回 apk：
   * 条目间隙原样透传，条目本体用新包记录的 level/strategy 重新压缩。
   */
  private static void deflateEntries(File expFile, PatchEntry[] entries, File outApk)
      throws IOException {
    RandomAccessFile in = new RandomAccessFile(expFile, "r");
    OutputStream out = new BufferedOutputStream(new FileOutputStream(outApk), 64 * 1024);
    try {
      byte[] buf = new byte[64 * 1024];
      // Example: an entry at offset 100 with 40 compressed and 200 original bytes adds 160, so a
      // later entry at recipe offset 500 is read at expanded offset 660.
      long shift = 0; // 配方偏移 -> 展开态偏移的累计差（每个条目加上 解压后长度 - 压缩后长度）
      long pos = 0;   // 已处理的展开态位置
      for (PatchEntry e : entries) {
        long exOffset = e.offset + shift;
        if (exOffset < 0 || exOffset + e.originalSize > in.length()) {
          throw new IOException("差量包配方超出展开态范围 @" + e.offset);
        }
        copyRange(in, pos, exOffset - pos, out, buf);
        byte[] plain = new byte[e.originalSize];
        in.seek(exOffset);
        in.readFully(plain);
        // The level and strategy recorded for the new apk are replayed so that the recompressed
        // bytes can reproduce the target, which the final md5 check then confirms.
        Deflater deflater = new Deflater(e.level, true); // raw，配合 strategy
        deflater.setStrategy(e.strategy);
        deflater.setInput(plain);
        // finish() is called before the loop so that deflate drains all input and finished()
        // becomes true once the last output has been returned.
        deflater.finish();
        try {
          while (!deflater.finished()) {
            int n = deflater.deflate(buf);
            out.write(buf, 0, n);
          }
        } finally {
          deflater.end();
        }
        pos = exOffset + e.originalSize;
        // The shift is updated after the read, so it only affects the entries that follow.
        shift += e.originalSize - e.compressedSize;
      }
      // Copies the tail after the last entry, giving the output bytes past the final recipe.
      copyRange(in, pos, in.length() - pos, out, buf);
    } finally {
      closeQuietly(out);
      closeQuietly(in);
    }
  }

  /** 读小端 int64：bit63 为符号位，其余 63 位为幅值，符号位置位时取负。 */
  private static long readSignedLong(byte[] b, int off) {
    // Example: bytes 05 00 00 00 00 00 00 80 give magnitude 5 with the sign bit set, so the result
    // is -5.
    long y = b[off + 7] & 0x7F;
    for (int i = 6; i >= 0; i--) {
      y = (y << 8) | (b[off + i] & 0xFF);
    }
    return (b[off + 7] & 0x80) != 0 ? -y : y;
  }

  /**
   * 差量合成（bspatch 方式）：control 流按三元组循环消费。
   * diff 段逐字节与旧文件展开态相加，越界部分在 old 侧按零补齐；
   * extra 段原样写入；oldpos 按 offset。加法全部按 8 位模；循环圈数以
   * 展开态理论长度为准，防止恶意包用巨长 diff 段撑爆磁盘/卡死。
   */
  private static void applyDelta(File oldExp, File patchFile, PatchHeader h, File newExp)
      throws IOException {
    RandomAccessFile oldFile = new RandomAccessFile(oldExp, "r");
    InputStream ctrl = null;
    InputStream diff = null;
    InputStream extra = null;
    OutputStream out = null;
    try {
      // The three sections lie back to back after the recipe tables: control at dataOffset, diff
      // after controlLength bytes, extra after diffLength more.
      ctrl = openBaseSection(patchFile, h.dataOffset, h.controlLength);
      diff = openBaseSection(patchFile, h.dataOffset + h.controlLength, h.diffLength);
      extra = openBaseSection(patchFile, h.dataOffset + h.controlLength + h.diffLength, h.extraLength);
      out = new BufferedOutputStream(new FileOutputStream(newExp), 64 * 1024);

      long oldLen = oldFile.length();
      byte[] cBuf = new byte[24];
      byte[] dBuf = new byte[64 * 1024];
      byte[] oBuf = new byte[64 * 1024];
      long newPos = 0;
      long oldPos = 0;
      // Ends exactly at expandedSize because the check below never lets a tuple run past it.
      while (newPos < h.expandedSize) {
        // Each control tuple is three 8-byte sign-magnitude values: diff length, extra length and
        // old-position step.
        readFully(ctrl, cBuf, 24);
        long addLen = readSignedLong(cBuf, 0);
        long copyLen = readSignedLong(cBuf, 8);
        long offsetInc = readSignedLong(cBuf, 16);
        if (addLen < 0 || copyLen < 0 || newPos + addLen + copyLen > h.expandedSize) {
          throw new IOException("差量包控制块损坏");
        }
        // diff 段：与旧展开态逐字节相加
        while (addLen > 0) {
          int chunk = (int) Math.min(64 * 1024, addLen);
          readFully(diff, dBuf, chunk);
          // Example: oldLen 100, oldPos 90, chunk 64 gives oldRead 10; only the first 10 diff
          // bytes get old bytes added and the other 54 are written as they are. A position past
          // the end gives a negative value, clamped to 0.
          long oldRead = Math.min(chunk, oldLen - oldPos);
          oldRead = Math.max(0, oldRead);
          if (oldRead > 0) {
            oldFile.seek(oldPos);
            oldFile.readFully(oBuf, 0, (int) oldRead);
            for (int i = 0; i < (int) oldRead; i++) {
              // Compound assignment narrows back to byte, so the sum wraps modulo 256.
              dBuf[i] += oBuf[i];
            }
          }
          out.write(dBuf, 0, chunk);
          // oldPos advances by the whole chunk, even the part that lay beyond the old file.
          oldPos += chunk;
          newPos += chunk;
          addLen -= chunk;
        }
        while (copyLen > 0) {
          int chunk = (int) Math.min(64 * 1024, copyLen);
          // Extra bytes are written verbatim and do not move oldPos.
          readFully(extra, dBuf, chunk);
          out.write(dBuf, 0, chunk);
          newPos += chunk;
          copyLen -= chunk;
        }
        // The step may be negative, moving the old read position backwards for the next tuple.
        oldPos += offsetInc;
      }
    } finally {
      closeQuietly(out);
      closeQuietly(ctrl);
      closeQuietly(diff);
      closeQuietly(extra);
      closeQuietly(oldFile);
    }
  }

  /** 打开差量包内从 offset 起、长 length 字节的一段 zlib 压缩数据流 */
  private static InputStream openBaseSection(File patchFile, long offset, int length)
      throws IOException {
    // skip may move less than asked, so it is repeated; a return of zero or less is treated as the
    // file ending early.
    InputStream fileIn = new FileInputStream(patchFile);
    long skipped = 0;
    while (skipped < offset) {
      long n = fileIn.skip(offset - skipped);
      if (n <= 0) {
        closeQuietly(fileIn);
        throw new EOFException("差量包提前结束");
      }
      skipped += n;
    }
    // The default Inflater expects a zlib header; the length limit makes the stream end at its own
    // section instead of reading into the next.
    return new InflaterInputStream(
        new LimitedInputStream(fileIn, length), new Inflater(), 64 * 1024);
  }

  /**
   * A single read may return fewer bytes than asked, so this loops until len bytes arrive or the
   * stream ends.
   */
  private static void readFully(InputStream in, byte[] b, int len) throws IOException {
    int read = 0;
    while (read < len) {
      int n = in.read(b, read, len - read);
      if (n < 0) {
        throw new EOFException("差量包数据块提前结束");
      }
      read += n;
    }
  }

  /** 计算文件 md5（十六进制） */
  public static String fileMd5(File file) {
    // Returns uppercase hex, or an empty string if the file cannot be read.
    return Md5Utils.md5Hex(file);
  }

  /**
   * A length of zero or less copies nothing and leaves the file position unchanged.
   */
  private static void copyRange(RandomAccessFile in, long from, long length, OutputStream out,
                                byte[] buf) throws IOException {
    if (length <= 0) {
      return;
    }
    in.seek(from);
    while (length > 0) {
      int n = in.read(buf, 0, (int) Math.min(buf.length, length));
      if (n < 0) {
        throw new EOFException();
      }
      out.write(buf, 0, n);
      length -= n;
    }
  }

  private static void reportProgress(ProgressListener l, int percent) {
    if (l != null) {
      l.onProgress(percent);
    }
  }

  /**
   * The result of delete is ignored, so a file that cannot be removed stays in place without an
   * error.
   */
  private static void deleteQuietly(File file) {
    if (file != null && file.exists()) {
      file.delete();
    }
  }

  /**
   * Close failures are swallowed so a finally block can go on closing the remaining resources.
   */
  private static void closeQuietly(Closeable c) {
    if (c != null) {
      try {
        c.close();
      } catch (IOException ignored) {
      }
    }
  }

  /**
   * Produces lowercase hex; for example byte 0xAB becomes "ab".
   */
  private static String toHex(byte[] b, int off, int len) {
    char[] hex = new char[len * 2];
    char[] c = "0123456789abcdef".toCharArray();
    for (int i = 0; i < len; i++) {
      int v = b[off + i] & 0xff;
      hex[i * 2] = c[v >> 4];
      hex[i * 2 + 1] = c[v & 0xf];
    }
    return new String(hex);
  }

  /**
   * Plain little-endian two's-complement int64; for example bytes 01 02 followed by six zeros give
   * 513.
   */
  private static long readLong(byte[] b, int off) {
    long v = 0;
    for (int i = 7; i >= 0; i--) {
      v = (v << 8) | (b[off + i] & 0xffL);
    }
    return v;
  }

  /**
   * Little-endian int32 in two's complement, so a top byte of 0x80 or more gives a negative value.
   */
  private static int readInt(byte[] b, int off) {
    return (b[off] & 0xff) | ((b[off + 1] & 0xff) << 8) | ((b[off + 2] & 0xff) << 16)
        | ((b[off + 3] & 0xff) << 24);
  }

  /** 限长输入流：只读出本段数据，不读进后续段 */
  private static final class LimitedInputStream extends FilterInputStream {
    /**
     * Bytes still allowed from this section; reads report end of stream once it reaches zero.
     */
    private long remaining;

    LimitedInputStream(InputStream in, long remaining) {
      super(in);
      this.remaining = remaining;
    }

    @Override
    public int read() throws IOException {
      if (remaining <= 0) {
        return -1;
      }
      int v = super.read();
      if (v >= 0) {
        remaining--;
      }
      return v;
    }

    @Override
    public int read(byte[] b, int off, int len) throws IOException {
      if (remaining <= 0) {
        return -1;
      }
      // The cast is safe because the minimum never exceeds len, which is an int.
      int n = super.read(b, off, (int) Math.min(len, remaining));
      if (n > 0) {
        remaining -= n;
      }
      return n;
    }

  }
}
