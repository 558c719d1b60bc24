package com.nortanex.imclient.model.body.wx.msg;

import java.util.List;

/**
 * extra.mixed
 *
 * <pre>
 *     "extra": {
 *         "mixed": {
 *             "text": "1234567小前后的\n忍女任女人日chao超超超超",
 *             "imgs": [
 *                 {
 *                     "id": 123123,
 *                     "width": 320,
 *                     "height": 240
 *                 }
 *             ],
 *             "blocks": [
 *                 {
 *                     "type": "text",
 *                     "index": 2,
 *                     "text": "1234567小前后的\n忍女任女人日chao超超超超"
 *                 },
 *                 {
 *                     "type": "newpara",
 *                     "index": 3
 *                 },
 *                 {
 *                     "type": "image",
 *                     "index": 1,
 *                     "id": 123123,
 *                     "width": 320,
 *                     "height": 240
 *                 }
 *             ]
 *         }
 *     }
 * </pre>
 */
public class InnerMsgMixed {
    /**
     * 文本拼装值，可以直接用来显示，也可以用于搜索
     */
    public String text;
    /**
     * 块集合
     */
    public List<Block> blocks;
    /**
     * 图片集合
     */
    public List<InnerMsgImage> imgs;

    /**
     * 实体类
     */
    public static class Block {
        /**
         * 块类型 text=文字块，image=图片块，newpara=新段落块
         */
        public String type;
        /**
         * 块索引
         */
        public int index;
        /**
         * 文本，当type=text时，有值
         */
        public String text;
        /**
         * 是否为文字块（type=text）
         */
        public boolean isText() {
            // Comparison is case-sensitive and null-safe: "Text" or a null type is not a text
            // block.
            return "text".equals(type);
        }
    }

    /**
     * 统计有多少文本块（type=text 且 text 非空白）。
     */
    public int countTextBlocks() {
        // A null list counts as zero rather than failing.
        if (blocks == null) return 0;
        int c = 0;
        for (Block b : blocks) {
            // Null entries and blocks whose text is only whitespace are skipped, so "  \n" does
            // not count.
            if (b != null && b.isText() && b.text != null && !b.text.trim().isEmpty()) c++;
        }
        return c;
    }
}
