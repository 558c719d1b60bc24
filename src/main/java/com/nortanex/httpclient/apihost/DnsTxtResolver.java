/*
 * Builds a DNS query for the TXT records of one host and decodes a DNS response into its RCODE
 * plus the joined text of each TXT answer. buildQuery writes a fixed 12-byte header followed by
 * the name as length-prefixed labels. parseResponse reads the counts from the header, skips the
 * question entries, then skips each answer's name and reads TYPE and RDLENGTH at fixed offsets
 * after it. Malformed or truncated input raises IllegalArgumentException.
 */
package com.nortanex.httpclient.apihost;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * DNS 报文编解码：构造 TXT 查询报文，解析应答中的 TXT 记录。
 */
final class DnsTxtResolver {

    /**
     * 构造 TXT 查询报文。
     *
     * @param hostname 待查询的域名
     */
    static byte[] buildQuery(String hostname) {
        // 64 is only the initial capacity; the stream grows as needed.
        ByteArrayOutputStream out = new ByteArrayOutputStream(64);
        // 报头：ID=0，RD=1，QDCOUNT=1
        out.write(new byte[]{0, 0, 1, 0, 0, 1, 0, 0, 0, 0, 0, 0}, 0, 12);
        // A doubled dot yields an empty label. That label, and any label over 63 bytes (the DNS
        // label limit), is rejected below.
        for (String label : SignedPayloadParser.normalizeHost(hostname).split("\\.")) {
            byte[] bytes = label.getBytes(StandardCharsets.US_ASCII);
            if (bytes.length == 0 || bytes.length > 63) {
                throw new IllegalArgumentException("bad qname " + hostname);
            }
            out.write(bytes.length);
            out.write(bytes, 0, bytes.length);
        }
        // The zero-length root label ends the name.
        out.write(0);
        // QTYPE=TXT(16)，QCLASS=IN(1)
        out.write(0);
        out.write(16);
        out.write(0);
        out.write(1);
        return out.toByteArray();
    }

    /**
     * 解析应答报文，返回 RCODE 与所有 TXT 记录（每条记录的各段已拼接）。
     */
    static TxtResult parseResponse(byte[] message) {
        if (message == null || message.length < 12) {
            throw new IllegalArgumentException("short dns message");
        }
        // RCODE is the low 4 bits of header byte 3.
        int rcode = message[3] & 0xf;
        int qdCount = readUint16(message, 4);
        int anCount = readUint16(message, 6);
        int pos = 12;
        for (int q = 0; q < qdCount; q++) {
            // 跳过 QNAME + QTYPE + QCLASS
            pos = skipName(message, pos) + 4;
        }
        List<String> txts = new ArrayList<>();
        for (int n = 0; n < anCount; n++) {
            int nameEnd = skipName(message, pos);
            // After the owner name come TYPE(2), CLASS(2), TTL(4) and RDLENGTH(2), so RDLENGTH is
            // at +8 and the data starts at +10.
            int type = readUint16(message, nameEnd);
            int rdLength = readUint16(message, nameEnd + 8);
            int rdStart = nameEnd + 10;
            pos = rdStart + rdLength;
            // The whole record must fit before its data is read; non-TXT records are passed over
            // simply by advancing pos.
            if (pos > message.length) {
                throw new IllegalArgumentException("truncated rdata");
            }
            if (type == 16) {
                ByteArrayOutputStream out = new ByteArrayOutputStream(rdLength);
                int p = rdStart;
                // TXT data is a run of length-prefixed strings; for example,
                // 3,'a','b','c',2,'d','e' joins to "abcde".
                while (p < pos) {
                    int len = message[p] & 0xff;
                    int start = p + 1;
                    if (start + len > pos) {
                        throw new IllegalArgumentException("bad txt string");
                    }
                    out.write(message, start, len);
                    p += len + 1;
                }
                txts.add(new String(out.toByteArray(), StandardCharsets.UTF_8));
            }
        }
        return new TxtResult(rcode, txts);
    }

    /** 跳过一个域名，返回其后的偏移；遇到压缩指针时只占 2 字节。 */
    private static int skipName(byte[] message, int pos) {
        // A name that ends in a compression pointer takes 2 bytes there; the pointer is not
        // followed because only the end offset is needed.
        while (pos < message.length) {
            int len = message[pos] & 0xff;
            if (len == 0) {
                return pos + 1;
            }
            if ((len & 0xc0) == 0xc0) {
                return pos + 2;
            }
            pos += len + 1;
        }
        // Reaching the end of the message without a terminator or pointer means the name is
        // malformed.
        throw new IllegalArgumentException("bad name");
    }

    private static int readUint16(byte[] message, int pos) {
        // Reads big-endian; for example, bytes 0x01,0x02 give 258.
        int next = pos + 1;
        if (next >= message.length) {
            throw new IllegalArgumentException("truncated");
        }
        int high = (message[pos] & 0xff) << 8;
        return message[next] & 0xff | high;
    }

    /**
     * The txts list is the one built in parseResponse, and it is empty when no TXT answers are
     * present.
     */
    static final class TxtResult {
        final int rcode;
        final List<String> txts;

        TxtResult(int rcode, List<String> txts) {
            this.rcode = rcode;
            this.txts = txts;
        }
    }
}
