/*
 * Tests the DNS TXT bootstrap piece by piece. It checks DnsTxtResolver's query builder and
 * response parser on hand-made DNS messages, and SignedPayloadParser's message layout, signature
 * encoding, base64 and TXT cleanup using a freshly generated P-256 key pair. It also checks
 * BootstrapFail's mapping of exceptions to failure kinds. The helpers at the end turn Java's DER
 * signatures and EC public keys into fixed-width raw forms.
 */
package com.nortanex.httpclient.apihost;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Signature;
import java.security.interfaces.ECPublicKey;
import java.security.spec.ECGenParameterSpec;
import java.util.Arrays;
import java.util.Collections;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;
import javax.net.ssl.SSLHandshakeException;

/**
 * The DNS TXT bootstrap's wire format, its signed payload (made here with the test's own keys;
 * the app's own keys and names stay as the code has them) and its failure classification.
 */
@RunWith(RobolectricTestRunner.class)
public class ApiHostBootstrapTest {

    @Test
    public void dnsQueryAndTxtAnswer() {
        byte[] q = DnsTxtResolver.buildQuery("Api.Example.ORG.");
        // DNS header: id 0, flags with only the recursion-desired bit set, and a question count of
        // 1.
        assertArrayEquals(new byte[]{0, 0, 1, 0, 0, 1}, Arrays.copyOf(q, 6));
        byte[] qname = {3, 'a', 'p', 'i', 7, 'e', 'x', 'a', 'm', 'p', 'l', 'e', 3, 'o', 'r', 'g', 0, 0, 16, 0, 1};
        // The name is lowercased and its trailing dot dropped. Each label carries a length byte
        // (3, 7, 3), a zero byte ends the name, and then come type 16 (TXT) and class 1 (IN).
        assertArrayEquals(qname, Arrays.copyOfRange(q, 12, q.length));

        ByteArrayOutputStream r = new ByteArrayOutputStream();
        r.write(q, 0, q.length);
        byte[] m = r.toByteArray();
        // Copies the query and edits its header into a response; 0x81 marks it as an answer with
        // recursion desired.
        m[2] = (byte) 0x81;
        m[3] = (byte) 0x83; // RCODE 3, records still read
        m[7] = 1; // ANCOUNT
        r.reset();
        r.write(m, 0, m.length);
        // One answer record: the compression pointer 0xc0 12 back to the question name, type TXT,
        // class IN, TTL 60 and 8 bytes of data. The data holds two length-prefixed strings, abc
        // and def, which the parser joins into one text.
        byte[] rr = {(byte) 0xc0, 12, 0, 16, 0, 1, 0, 0, 0, 60, 0, 8, 3, 'a', 'b', 'c', 3, 'd', 'e', 'f'};
        r.write(rr, 0, rr.length);
        DnsTxtResolver.TxtResult result = DnsTxtResolver.parseResponse(r.toByteArray());
        assertEquals(3, result.rcode);
        assertEquals(Collections.singletonList("abcdef"), result.txts);
    }

    @Test
    public void signedPayloadWithTestKey() throws Exception {
        KeyPairGenerator g = KeyPairGenerator.getInstance("EC");
        g.initialize(new ECGenParameterSpec("secp256r1"));
        KeyPair kp = g.generateKeyPair();
        byte[] aesKey = new byte[16];
        Arrays.fill(aesKey, (byte) 7);
        byte[] nonce = new byte[16];
        Arrays.fill(nonce, (byte) 3);
        Cipher c = Cipher.getInstance("AES/CTR/NoPadding");
        c.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(aesKey, "AES"), new IvParameterSpec(nonce));
        byte[] ct = c.doFinal("{\"hosts\":[\"api1.example.org\"]}".getBytes(StandardCharsets.UTF_8));

        // signed message layout and the raw r||s → DER conversion verify with a standard verifier
        byte[] message = SignedPayloadParser.buildSignedMessage(SignedPayloadParser.normalizeHost("Boot.Example.org."), nonce, ct);
        // The first 21 bytes are tb1, a zero byte, the normalized host (lowercase, no trailing
        // dot, 16 bytes) and another zero byte: 3 + 1 + 16 + 1.
        assertArrayEquals("tb1\0boot.example.org\0".getBytes(StandardCharsets.US_ASCII), Arrays.copyOf(message, 21));
        Signature signer = Signature.getInstance("SHA256withECDSA");
        signer.initSign(kp.getPrivate());
        signer.update(message);
        // Java's signer returns DER. It is turned into raw r||s and back through
        // encodeDerSignature, so a passing verify shows that the conversion keeps the signature
        // intact.
        byte[] raw = rawSignature(signer.sign());
        Signature verifier = Signature.getInstance("SHA256withECDSA");
        verifier.initVerify(kp.getPublic());
        verifier.update(message);
        assertTrue(verifier.verify(SignedPayloadParser.encodeDerSignature(raw)));

        // the TXT text: quotes and spaces are stripped and base64 comes back intact
        ByteArrayOutputStream blob = new ByteArrayOutputStream();
        blob.write(nonce);
        blob.write(ct);
        blob.write(raw);
        String body = SignedPayloadParser.base64Encode(blob.toByteArray());
        // The text is shaped like a TXT record split into two quoted strings after a pfx1 prefix;
        // substring(4) drops that prefix once sanitize has removed the quotes and the space.
        String txt = "\"pfx1" + body.substring(0, 10) + "\" \"" + body.substring(10) + "\"";
        assertArrayEquals(blob.toByteArray(), SignedPayloadParser.base64Decode(SignedPayloadParser.sanitize(txt).substring(4)));

        // every failure leaves parse as an IllegalArgumentException with its reason
        byte[] point = uncompressedPoint((ECPublicKey) kp.getPublic());
        // 40 bytes is fewer than the 80 bytes that the nonce and raw signature alone take up in
        // the blob built above.
        assertParseFails("bad-length", "pfx1" + SignedPayloadParser.base64Encode(new byte[40]), aesKey, point);
        // An empty reason matches any message, so this only checks that the test-signed text is
        // rejected with IllegalArgumentException.
        assertParseFails("", txt, aesKey, point);
        assertEquals("https://api1.example.org", SignedPayloadParser.normalizeUrl("api1.example.org/"));
        assertEquals(null, SignedPayloadParser.normalizeUrl("http://api1.example.org"));
    }

    @Test
    public void failureClassification() {
        assertEquals(BootstrapFail.DNS, BootstrapFail.classify(new UnknownHostException("boot.example.org")));
        assertEquals(BootstrapFail.REFUSED, BootstrapFail.classify(new ConnectException("Connection refused")));
        assertEquals(BootstrapFail.CONNECT_TIMEOUT, BootstrapFail.classify(new SocketTimeoutException("connect timed out")));
        // Both cases are SocketTimeoutException; only the message, connect versus read, separates
        // them.
        assertEquals(BootstrapFail.TIMEOUT, BootstrapFail.classify(new SocketTimeoutException("Read timed out")));
        assertEquals(BootstrapFail.CANCELED, BootstrapFail.classify(new IOException("Canceled")));
        assertEquals(BootstrapFail.TLS, BootstrapFail.classify(new IOException("x", new SSLHandshakeException("bad cert"))));
        assertEquals(BootstrapFail.OTHER, BootstrapFail.classify(new IOException("HTTP 500")));
        assertTrue(BootstrapFail.TLS.networkLevel());
        assertFalse(BootstrapFail.TIMEOUT.networkLevel());
    }

    private static void assertParseFails(String reason, String txt, byte[] aesKey, byte[] point) {
        try {
            SignedPayloadParser.parse("boot.example.org", txt, aesKey, point);
            fail("parsed");
        } catch (IllegalArgumentException e) {
            assertTrue(e.getMessage(), e.getMessage().startsWith(reason));
        }
    }

    private static byte[] uncompressedPoint(ECPublicKey key) {
        byte[] out = new byte[65];
        out[0] = 4;
        // Uncompressed point: a prefix byte of 4, then X and Y, each brought to exactly 32 bytes,
        // 65 bytes in all.
        System.arraycopy(fixed32(key.getW().getAffineX().toByteArray()), 0, out, 1, 32);
        System.arraycopy(fixed32(key.getW().getAffineY().toByteArray()), 0, out, 33, 32);
        return out;
    }

    /** DER (SEQUENCE of two INTEGERs) to raw r||s of 32 bytes each. */
    private static byte[] rawSignature(byte[] der) {
        // Reads the short-form DER layout 0x30 len 0x02 rLen r 0x02 sLen s. rLen is at index 3, r
        // starts at 4, sLen sits at 5 + rLen and s starts at 6 + rLen. For example, rLen 33 puts
        // sLen at 38 and s from 39.
        int rLen = der[3];
        byte[] r = Arrays.copyOfRange(der, 4, 4 + rLen);
        int sLen = der[5 + rLen];
        byte[] s = Arrays.copyOfRange(der, 6 + rLen, 6 + rLen + sLen);
        byte[] out = new byte[64];
        System.arraycopy(fixed32(r), 0, out, 0, 32);
        System.arraycopy(fixed32(s), 0, out, 32, 32);
        return out;
    }

    private static byte[] fixed32(byte[] v) {
        // Right-aligns the value's last bytes within 32. A 33-byte BigInteger with a leading zero
        // sign byte loses that byte, and a 31-byte one gains a leading zero.
        byte[] out = new byte[32];
        int n = Math.min(32, v.length);
        System.arraycopy(v, v.length - n, out, 32 - n, n);
        return out;
    }
}
