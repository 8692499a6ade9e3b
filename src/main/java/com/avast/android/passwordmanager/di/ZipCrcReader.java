/*
 * Computes a CRC32 over a ZIP file's central directory only, not over the entries' data.
 * crc32OfZip opens the file read-only, locates the End Of Central Directory record to learn the
 * directory's size and offset, checksums exactly that byte range, and closes the file even when
 * reading fails.
 */
package com.avast.android.passwordmanager.di;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.zip.CRC32;
import java.util.zip.ZipException;

final class ZipCrcReader {

  static long crc32OfZip(File zipFile) throws IOException {
    RandomAccessFile file = new RandomAccessFile(zipFile, "r");
    try {
      EocdRecord eocd = findEocd(file);
      return computeCrc(file, eocd);
    } finally {
      file.close();
    }
  }

  /*
   * Locate the End Of Central Directory record
   */
  static EocdRecord findEocd(RandomAccessFile file) throws IOException, ZipException {
    // 22 is the fixed EOCD length; scanning backward up to 65536 more bytes covers the
    // variable-length ZIP comment. Example: a 100-byte file starts the scan at offset 78 and may
    // go down to 0.
    long eocdOffset = file.length() - 22;
    if (eocdOffset < 0) {
      throw new ZipException("File too short to be a zip file: " + file.length());
    }
    long minEocdOffset = eocdOffset - 65536;
    if (minEocdOffset < 0) {
      minEocdOffset = 0;
    }
    // ZIP fields are little-endian while readInt reads big-endian, so the signature is
    // byte-reversed once for comparison.
    int eocdSignature = Integer.reverseBytes(0x06054b50);
    while (true) {
      file.seek(eocdOffset);
      int signature = file.readInt();
      if (signature == eocdSignature) {
        break;
      }
      if (--eocdOffset < minEocdOffset) {
        throw new ZipException("End Of Central Directory signature not found");
      }
    }
    file.skipBytes(2); // diskNumber
    file.skipBytes(2); // diskWithCentralDir
    file.skipBytes(2); // numEntries
    file.skipBytes(2); // totalNumEntries
    EocdRecord eocd = new EocdRecord();
    // Masking with 0xffffffffL reads the 32-bit field as unsigned.
    eocd.centralDirectorySize = Integer.reverseBytes(file.readInt()) & 0xffffffffL;
    eocd.centralDirectoryOffset = Integer.reverseBytes(file.readInt()) & 0xffffffffL;
    return eocd;
  }

  static long computeCrc(RandomAccessFile file, EocdRecord eocd)
      throws IOException {
    CRC32 crc = new CRC32();
    long bytesRemaining = eocd.centralDirectorySize;
    file.seek(eocd.centralDirectoryOffset);
    // Reads in 16 KiB chunks; a 40000-byte directory is read as 16384, 16384 and 7232 bytes.
    long length = Math.min(16384L, bytesRemaining);
    byte[] buffer = new byte[16384];
    int n = file.read(buffer, 0, (int)length);
    while (n != -1) {
      crc.update(buffer, 0, n);
      bytesRemaining -= n;
      if (bytesRemaining == 0) {
        // Done reading Central Directory.
        break;
      }
      length = Math.min(buffer.length, bytesRemaining);
      n = file.read(buffer, 0, (int)length);
    }
    return crc.getValue();
  }

  static class EocdRecord {
    long centralDirectorySize;
    long centralDirectoryOffset;
  }
}
