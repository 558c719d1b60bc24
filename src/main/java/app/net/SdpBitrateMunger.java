/*
 * Adds a bitrate hint for one codec to an SDP text. It takes the payload type from the codec's
 * first a=rtpmap line, then extends that payload's first matching a=fmtp line, or inserts a new
 * one if none matches. When the codec has no rtpmap line, the input is returned unchanged.
 */
package app.net;

import com.nortanex.webrtclib.util.RTCLog;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SdpBitrateMunger {

    /**
     * 设置编码码率
     *
     * @param codec          编码名称
     * @param isVideoCodec   是否视频编码
     * @param sdpDescription SDP 文本
     * @param bitrateKbps    码率 (kbps)
     * @return 处理后的 SDP
     */
    public static String setCodecBitrate(String codec, boolean isVideoCodec,
                                         String sdpDescription, int bitrateKbps) {
        String[] lines = sdpDescription.split("\r\n");

        // The codec name goes into the pattern as regex text; with codec opus, the line
        // a=rtpmap:111 opus/48000/2 yields payload type 111.
        Pattern rtpmapPattern = Pattern.compile("^a=rtpmap:(\\d+) " + codec + "(/\\d+)+[\r]?$");
        int rtpmapLineIndex = 0;
        String codecPayloadType = null;
        // 查找 rtpmap
        for (; rtpmapLineIndex < lines.length; ++rtpmapLineIndex) {
            Matcher codecMatcher = rtpmapPattern.matcher(lines[rtpmapLineIndex]);
            if (codecMatcher.matches()) {
                codecPayloadType = codecMatcher.group(1);
                break;
            }
        }
        if (codecPayloadType == null) {
            RTCLog.w("No rtpmap for " + codec + " codec");
            return sdpDescription;
        }
        RTCLog.d("Found " + codec + " rtpmap " + codecPayloadType + " at " + lines[rtpmapLineIndex]);

        // 找到 fmtp
        boolean bFound = false;
        // Only a line whose first parameter has the form word=digits matches, such as a=fmtp:111
        // minptime=10;useinbandfec=1.
        Pattern fmtpPattern = Pattern.compile("^a=fmtp:" + codecPayloadType + " \\w+=\\d+.*[\r]?$");
        for (int i = 0; i < lines.length; ++i) {
            Matcher codecMatcher = fmtpPattern.matcher(lines[i]);
            if (codecMatcher.matches()) {
                RTCLog.d("Found " + codec + " " + lines[i]);
                if (isVideoCodec) {
                    lines[i] += "; x-google-start-bitrate=" + bitrateKbps;
                } else {
                    // Audio takes bits per second: with bitrateKbps 32, this appends ;
                    // maxaveragebitrate=32000.
                    lines[i] += "; maxaveragebitrate=" + (bitrateKbps * 1000);
                }
                RTCLog.d("Update remote SDP line: " + lines[i]);
                bFound = true;
                break;
            }
        }

        // 对 SDP 进行处理
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < lines.length; ++i) {
            builder.append(lines[i]).append("\r\n");

            // 没有 fmtp ，才在 rtpmap 的下一行添加 a=fmtp
            if (!bFound && (i == rtpmapLineIndex)) {
                String newLine;
                if (isVideoCodec) {
                    newLine = "a=fmtp:" + codecPayloadType + " x-google-start-bitrate=" + bitrateKbps;
                } else {
                    newLine = "a=fmtp:" + codecPayloadType + " maxaveragebitrate=" + (bitrateKbps * 1000);
                }
                RTCLog.d("Add remote SDP line: " + newLine);
                builder.append(newLine).append("\r\n");
            }
        }
        return builder.toString();
    }
}
