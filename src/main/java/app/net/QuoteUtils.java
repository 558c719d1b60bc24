/*
 * Encodes and decodes the quote marker that can prefix a message body: "[[QUOTE:", a JSON object
 * with the quoted message id, nickname, summary, optional count and thumbnail, "]]", then the
 * body. buildQuote writes it, parseQuote reads it into a QuoteInfo, and stripQuote removes stacked
 * markers. getPreview and summarize build the short label, type number and thumbnail for a message
 * being quoted, with pickCover, extractMediaPreview and endsWithAny sorting media links by file
 * suffix. A malformed marker is treated as plain text, not as an error.
 */
package app.net;

import com.jalnetra.michat.feature.session.common.adapter.msg.TioMsg;
import com.nortanex.imclient.model.body.wx.msg.InnerMsgAudio;
import com.nortanex.imclient.model.body.wx.msg.InnerMsgCall;
import com.nortanex.imclient.model.body.wx.msg.InnerMsgCard;
import com.nortanex.imclient.model.body.wx.msg.InnerMsgFaceEmotion;
import com.nortanex.imclient.model.body.wx.msg.InnerMsgFile;
import com.nortanex.imclient.model.body.wx.msg.InnerMsgGroupApply;
import com.nortanex.imclient.model.body.wx.msg.InnerMsgHistory;
import com.nortanex.imclient.model.body.wx.msg.InnerMsgImage;
import com.nortanex.imclient.model.body.wx.msg.InnerMsgLocation;
import com.nortanex.imclient.model.body.wx.msg.InnerMsgMixed;
import com.nortanex.imclient.model.body.wx.msg.InnerMsgRed;
import com.nortanex.imclient.model.body.wx.msg.InnerMsgTransAmount;
import com.nortanex.imclient.model.body.wx.msg.InnerMsgVideo;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

public class QuoteUtils {

    /**
     * Captures the value of the first "url" or "coverurl" string field; for {"coverurl":"a.png"}
     * group 1 is a.png. This avoids a full JSON parse.
     */
    private static final Pattern urlPattern = Pattern.compile("\"(?:cover)?url\"\\s*:\\s*\"([^\"]+)\"");
    /**
     * Compared against lowercased links with any query string cut off, so all suffixes are
     * lowercase.
     */
    private static final String[] videoSuffixes = {".mp4", ".mov", ".mkv", ".avi", ".3gp", ".webm", ".m4v", ".wmv", ".flv", ".rmvb", ".ts"};
    private static final String[] imageSuffixes = {".jpg", ".jpeg", ".png", ".gif", ".webp", ".bmp", ".heic", ".heif"};

    /**
     * text is the body after the marker, or the whole input when there is no valid marker; in that
     * case mid is empty and hasMid is false.
     */
    public static class QuoteInfo {
        public final String text;
        public final String mid;
        public final String nick;
        public final String summary;
        public final int count;
        public final String thumb;

        /**
         * Used for non-quotes: count 1 and no thumbnail.
         */
        public QuoteInfo(String text, String mid, String nick, String summary) {
            this(text, mid, nick, summary, 1, "");
        }

        /**
         * thumb is never null here, so callers can test its length directly.
         */
        public QuoteInfo(String text, String mid, String nick, String summary, int count, String thumb) {
            this.text = text;
            this.mid = mid;
            this.nick = nick;
            this.summary = summary;
            this.count = count;
            this.thumb = thumb == null ? "" : thumb;
        }

        public boolean hasMid() {
            return mid != null && mid.length() > 0;
        }

        public boolean hasThumb() {
            return thumb != null && thumb.length() > 0;
        }
    }

    /**
     * Label, type number and thumbnail for a message being quoted; text and thumb are never null.
     */
    public static class QuotePreview {
        public final String text;
        public final int type;
        public final String thumb;

        QuotePreview(String text, int type, String thumb) {
            this.text = text == null ? "" : text;
            this.type = type;
            this.thumb = thumb == null ? "" : thumb;
        }
    }

    /**
     * Reads a marker only at the very start. The JSON runs from index 8, just past the prefix, to
     * the first "]]". A missing "]]", unparsable JSON or an empty mid all return the whole input
     * as plain text. Example: "[[QUOTE:{"mid":"7","nick":"A","summary":"hi"}]]ok" gives mid 7,
     * nick A, summary hi, count 1 and text ok.
     */
    public static QuoteInfo parseQuote(String content) {
        if (content == null) content = "";
        if (!content.startsWith("[[QUOTE:")) {
            return new QuoteInfo(content, "", "", "");
        }

        int end = content.indexOf("]]", 8);
        if (end < 0) {
            return new QuoteInfo(content, "", "", "");
        }

        try {
            String json = content.substring(8, end);
            String text = content.substring(end + 2);
            JSONObject j = new JSONObject(json);
            String mid = j.optString("mid", "");
            if (mid.length() == 0) {
                return new QuoteInfo(content, "", "", "");
            }

            // A summary stored as raw JSON becomes a label here, and a media URL found in it may
            // become the thumbnail.
            String[] preview = extractMediaPreview(
                    j.optString("summary", ""),
                    j.optString("thumb", ""));
            return new QuoteInfo(
                    text,
                    mid,
                    j.optString("nick", ""),
                    preview[0],
                    j.optInt("ct", 1),
                    preview[1]
            );
        } catch (Exception e) {
            return new QuoteInfo(content, "", "", "");
        }
    }

    /**
     * Loops because a body can start with more than one marker. It stops, keeping the rest, at the
     * first marker that lacks "]]", fails to parse or has an empty mid. Null input gives an empty
     * string.
     */
    public static String stripQuote(String content) {
        if (content == null) content = "";
        String result = content;
        while (result.startsWith("[[QUOTE:")) {
            int end = result.indexOf("]]", 8);
            if (end < 0) break;

            String json = result.substring(8, end);
            try {
                JSONObject j = new JSONObject(json);
                String mid = j.optString("mid", "");
                if (mid.length() == 0) break;
                result = result.substring(end + 2);
            } catch (Exception e) {
                break;
            }
        }
        return result;
    }

    /**
     * Without a mid, no marker is written and the body is returned alone, with null as empty. ct
     * is written only for counts above 1; parseQuote reads a missing ct as 1, so counts of 0 or
     * below come back as 1.
     */
    public static String buildQuote(String mid, String nick, String summary, int count, String thumb, String body) {
        if (mid == null || mid.length() == 0) {
            return body == null ? "" : body;
        }

        try {
            JSONObject j = new JSONObject();
            j.put("mid", mid);
            j.put("nick", nick == null ? "" : nick);
            j.put("summary", summary == null ? "" : summary);
            if (count > 0 && count != 1) {
                j.put("ct", count);
            }
            if (thumb != null && thumb.length() > 0) {
                j.put("thumb", thumb);
            }
            return "[[QUOTE:" + j.toString().replace("]", "\\u005d") + "]]" + (body == null ? "" : body);
        } catch (Exception e) {
            return body == null ? "" : body;
        }
    }

    /**
     * Only a message that is not pending, with an id that is non-empty and neither "0" nor the
     * text "null", counts as having a valid id.
     */
    public static boolean hasValidId(TioMsg m) {
        if (m == null || m.isPending()) return false;
        String id = m.getId();
        return id != null && id.length() > 0 && !"0".equals(id) && !"null".equals(id);
    }

    /**
     * Falls back to the current user's stored name only for messages this user sent. Blank names
     * and the literal "null" count as missing, and the result is empty when nothing usable is
     * found.
     */
    public static String getDisplayName(TioMsg m) {
        if (m == null) return "";

        String name = m.getName();
        if (name != null && name.trim().length() > 0 && !"null".equals(name)) {
            return name;
        }

        if (m.isSendMsg()) {
            String myName = com.nortanex.db.dao.CurrUserCrud.getName();
            if (myName != null && myName.trim().length() > 0 && !"null".equals(myName)) {
                return myName;
            }
        }

        return "";
    }

    /**
     * Drops leading quote markers, turns each whitespace run into one space, trims, and keeps at
     * most the first 60 chars; "a\n\n  b" becomes "a b".
     */
    public static String summarize(String content) {
        if (content == null) return "";

        String normalized = stripQuote(content).replaceAll("\\s+", " ").trim();
        if (normalized.length() <= 60) return normalized;

        return normalized.substring(0, 60);
    }

    /**
     * Chooses by the runtime class of the parsed content. Each listed class gets a fixed bracketed
     * label and its own type number; images and mixed messages may also add a thumbnail. A null
     * message, or content of no listed class, uses type 1.
     */
    public static QuotePreview getPreview(TioMsg m) {
        if (m == null) {
            return new QuotePreview("", 1, "");
        }

        Object obj = m.getContentObj();

        if (obj instanceof InnerMsgImage) {
            InnerMsgImage image = (InnerMsgImage) obj;
            return new QuotePreview("[图片]", 6, pickCover(image.coverurl, image.url));
        }

        if (obj instanceof InnerMsgVideo) {
            InnerMsgVideo video = (InnerMsgVideo) obj;
            // Only the video's cover is offered, never the video URL itself.
            return new QuotePreview("[视频]", 5, pickCover(video.coverurl, null));
        }

        if (obj instanceof InnerMsgMixed) {
            InnerMsgMixed mixed = (InnerMsgMixed) obj;
            String text = summarize(mixed.text);
            String thumb = "";
            if (mixed.imgs != null && !mixed.imgs.isEmpty() && mixed.imgs.get(0) != null) {
                InnerMsgImage image = mixed.imgs.get(0);
                thumb = pickCover(image.coverurl, image.url);
            }
            // A mixed message whose text summarizes to nothing is labelled as an image.
            return new QuotePreview(text.length() > 0 ? text : "[图片]", 18, thumb);
        }

        if (obj instanceof InnerMsgAudio) {
            return new QuotePreview("[语音]", 4, "");
        }

        if (obj instanceof InnerMsgFile) {
            InnerMsgFile file = (InnerMsgFile) obj;
            String name = summarize(file.filename);
            return new QuotePreview(name.length() > 0 ? ("[文件] " + name) : "[文件]", 3, "");
        }

        if (obj instanceof InnerMsgCard) {
            return new QuotePreview("[名片]", 9, "");
        }

        if (obj instanceof InnerMsgCall) {
            return new QuotePreview("[通话]", 10, "");
        }

        if (obj instanceof InnerMsgRed) {
            return new QuotePreview("[红包]", 12, "");
        }

        if (obj instanceof InnerMsgGroupApply) {
            return new QuotePreview("[群申请]", 13, "");
        }

        if (obj instanceof InnerMsgLocation) {
            InnerMsgLocation location = (InnerMsgLocation) obj;
            String text = summarize(location.address);
            return new QuotePreview(text.length() > 0 ? ("[位置] " + text) : "[位置]", 14, "");
        }

        if (obj instanceof InnerMsgFaceEmotion) {
            return new QuotePreview("[表情]", 15, "");
        }

        if (obj instanceof InnerMsgTransAmount) {
            return new QuotePreview("[转账]", 16, "");
        }

        if (obj instanceof InnerMsgHistory) {
            return new QuotePreview("[聊天记录]", 17, "");
        }

        // Plain-text fallback: content that still starts with '{' after summarizing gets a generic
        // label instead of raw JSON.
        String summary = summarize(m.getContent());
        if (summary.startsWith("{")) {
            return new QuotePreview("[消息]", 1, "");
        }
        return new QuotePreview(summary, 1, "");
    }

    /**
     * Prefers the trimmed cover URL, then the trimmed original URL, and returns empty when both
     * are blank or the chosen link has a video suffix. Example: an empty cover and url " a.MP4?x=1
     * " give empty.
     */
    private static String pickCover(String coverUrl, String url) {
        String cover = coverUrl == null ? "" : coverUrl.trim();
        if (cover.length() == 0) {
            String originUrl = url == null ? "" : url.trim();
            cover = originUrl;
        }
        if (cover.length() == 0 || endsWithAny(cover, videoSuffixes)) {
            return "";
        }
        return cover;
    }

    /**
     * Returns a pair: index 0 is the summary text, index 1 the thumbnail. A plain summary passes
     * through unchanged; one starting with '{' is replaced by a label chosen from its first url or
     * coverurl value. An image link also serves as the thumbnail when none was given; a video link
     * never does.
     */
    private static String[] extractMediaPreview(String summary, String thumb) {
        String summaryText = summary == null ? "" : summary;
        String thumbValue = thumb == null ? "" : thumb;
        if (!summaryText.startsWith("{")) {
            return new String[]{summaryText, thumbValue};
        }

        Matcher matcher = urlPattern.matcher(summaryText);
        String url = matcher.find() ? matcher.group(1) : "";
        if (url.length() > 0 && endsWithAny(url, imageSuffixes)) {
            return new String[]{"[图片]", thumbValue.length() > 0 ? thumbValue : url};
        }
        if (url.length() > 0 && endsWithAny(url, videoSuffixes)) {
            return new String[]{"[视频]", thumbValue};
        }
        return new String[]{"[消息]", thumbValue};
    }

    /**
     * Case-insensitive, and only the part before the first '?' is checked, so "X.JPG?w=1" matches
     * ".jpg".
     */
    private static boolean endsWithAny(String value, String[] suffixes) {
        String lower = value.toLowerCase();
        int q = lower.indexOf('?');
        if (q >= 0) {
            lower = lower.substring(0, q);
        }
        for (String suffix : suffixes) {
            if (lower.endsWith(suffix)) {
                return true;
            }
        }
        return false;
    }
}
